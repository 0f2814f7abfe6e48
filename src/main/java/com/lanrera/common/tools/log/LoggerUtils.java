/*
 * Formats log lines and writes them through an SLF4J logger passed in by the caller. Each line
 * starts with the current thread id in brackets; the class-aware variants add a second bracketed
 * tag before the joined arguments. The public static logSwitch is checked by every logging method,
 * so turning it off silences them all at once.
 */
package com.lanrera.common.tools.log;

import org.slf4j.Logger;

public final class LoggerUtils {
	public final static String COMMON_LOGGER = "common";
	public final static String HTTP_LOGGER = "http";
	public final static String UTILS_LOGGER = "utils";
	public final static String TIMER_LOGGER = "timer";
	public final static String DB_LOGGER = "db";
	public final static String SERVICE_LOGGER = "service";
	public final static String WEB_LOGGER = "web";
	public final static String API_LOGGER = "api";
	/**
	 * Mutable global flag shared by all threads; the error methods test only this flag, while
	 * debug and info also need the logger's level to be enabled.
	 */
	public static boolean logSwitch = true;
	
	private static final char THREAD_RIGHT_TAG = ']';
	private static final char THREAD_LEFT_TAG = '[';


	private LoggerUtils() {
	}

	/**
	 * Appends each argument with no separator, so a null becomes the text "null". Example: thread
	 * 12 with ("a", 1) gives "[12]a1".
	 */
	public static String getLogString(Object... obj) {
		StringBuilder log = new StringBuilder();
		log.append(THREAD_LEFT_TAG).append(Thread.currentThread().getId()).append(THREAD_RIGHT_TAG);
		for (Object o : obj) {
			log.append(o);
		}

		return log.toString();
	}

	public static void debug(Logger logger, Object... obj) {
		if (logSwitch && logger.isDebugEnabled()) {
			logger.debug(getLogString(obj));
		}
	}

	public static void info(Logger logger, Object... obj) {
		if (logSwitch && logger.isInfoEnabled()) {
			logger.info(getLogString(obj));
		}
	}

	public static void info(Class<?> logClass, Logger logger, Object... obj) {
		if (logSwitch && logger.isInfoEnabled()) {
			// The class tag and the joined arguments are passed as two items. Example: thread 12,
			// class Foo, objects ("x", 5) gives "[12][Foo]x5".
			logger.info(getLogString(THREAD_LEFT_TAG + logClass.getSimpleName() + THREAD_RIGHT_TAG, getObjsInfo(obj)));
		}
	}

	public static void error(Class<?> logClass, Logger logger, Throwable e, Object... obj) {
		if (logSwitch) {
			logger.error(getLogString(THREAD_LEFT_TAG + logClass.getSimpleName() + THREAD_RIGHT_TAG, getObjsInfo(obj)), e);
		}
	}

	public static void error(Logger logger, Throwable e, Object... obj) {
		if (logSwitch) {
			// Here the tag is the logger's name rather than a class's simple name, and the
			// throwable goes to SLF4J separately so its stack trace is kept.
			logger.error(getLogString(THREAD_LEFT_TAG + logger.getName() + THREAD_RIGHT_TAG, getObjsInfo(obj)), e);
		}
	}

	public static void error(Logger logger, Object... obj) {
		if (logSwitch) {
			logger.error(getLogString(obj));
		}
	}

	public static String getObjsInfo(Object... obj) {
		StringBuilder log = new StringBuilder();
		for (Object o : obj) {
			log.append(o);
		}

		return log.toString();
	}
}
