/*
 * Exercises small shared helpers: flash messages keyed by session, static bean lookup through
 * SpringContextUtil, annotated-method search, user rights, configuration, invoker codes and the
 * thread-tagged logging of LoggerUtils.
 */
package com.lanrera.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.lanrera.common.tools.annotation.AnnotationUtil;
import com.lanrera.common.tools.exception.ExceptionCodeEnum;
import com.lanrera.common.tools.exception.HttpInvokerException;
import com.lanrera.common.tools.fs.ConfigurationUtil;
import com.lanrera.common.tools.log.LoggerUtils;
import com.lanrera.common.tools.msg.FlashMessageConstants;
import com.lanrera.common.tools.msg.FlashMessageContext;
import com.lanrera.common.tools.user.UserRight;
import com.lanrera.common.utils.SpringContextUtil;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.slf4j.Logger;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

public class CommonToolsTest {

	@Test
	public void flashMessagesAreReadOncePerSession() {
		Map<String, Object> messages = Collections.<String, Object>singletonMap(FlashMessageConstants.ADD_SUCCESS, "ok");
		FlashMessageContext.registerMessages("s1", messages);
		// A different session finds nothing, and the owning session gets the same map instance
		// exactly once.
		assertNull(FlashMessageContext.consumeMessages("s2"));
		assertSame(messages, FlashMessageContext.consumeMessages("s1"));
		assertNull(FlashMessageContext.consumeMessages("s1"));
	}

	@Configuration
	public static class Beans {
		/**
		 * Registering SpringContextUtil as a bean is what lets the static getBean calls below see
		 * this context.
		 */
		@Bean
		public SpringContextUtil springContextUtil() {
			return new SpringContextUtil();
		}

		@Bean
		public String greeting() {
			return "hello";
		}

		@Deprecated
		public void annotated() {
		}

		@Deprecated
		void hidden() {
		}
	}

	@Test
	public void beansAreFoundByNameAndAnnotatedMethodsListed() throws Exception {
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(Beans.class)) {
			assertEquals("hello", SpringContextUtil.getBean("greeting"));
			assertEquals("hello", SpringContextUtil.getBean("greeting", String.class));
			// Unknown names and mismatched types both give null instead of throwing.
			assertNull(SpringContextUtil.getBean("undefined"));
			assertNull(SpringContextUtil.getBean("greeting", Integer.class));
		}
		List<Method> methods = AnnotationUtil.getAnnotatedMethods(Beans.class, Deprecated.class);
		// Only the public annotated method is listed; the package-private hidden one is not.
		assertEquals(Collections.singletonList(Beans.class.getMethod("annotated")), methods);
	}

	@Test
	public void rightsConfigurationAndInvokerCodes() {
		// 777 maps to ADMIN, and 1, matching no right, gives null.
		assertEquals(UserRight.ADMIN, UserRight.getCorrespondingRight(777));
		assertEquals(999, UserRight.SUPERADMIN.getRight());
		assertNull(UserRight.getCorrespondingRight(1));
		assertEquals(24, ConfigurationUtil.getValue("JPUSH_APP_KEY").length());
		assertEquals(ExceptionCodeEnum.READ_TIMEOUT.getCode(),
				new HttpInvokerException(ExceptionCodeEnum.READ_TIMEOUT).getMessage());
	}

	@Test
	public void logLinesAreThreadTaggedUntilSwitchedOff() {
		final List<String> lines = new ArrayList<String>();
		// Proxy for an SLF4J Logger: every is…Enabled check answers true and getName answers
		// "api". Any other call records its method name and first argument.
		Logger logger = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(), new Class<?>[] { Logger.class },
				(proxy, method, args) -> {
					if (method.getName().startsWith("is")) {
						return true;
					}
					if (method.getName().equals("getName")) {
						return "api";
					}
					lines.add(method.getName() + " " + args[0]);
					return null;
				});
		String thread = "[" + Thread.currentThread().getId() + "]";
		// Messages are joined without separators, so "a" and 1 log as "a1", each prefixed by the
		// thread id in brackets.
		LoggerUtils.info(logger, "a", 1);
		// Passing a class adds its simple name in brackets, while logging with a throwable adds
		// the logger's name instead.
		LoggerUtils.info(CommonToolsTest.class, logger, "b");
		LoggerUtils.error(logger, new RuntimeException(), "c");
		// logSwitch is static and shared, so the finally block turns it back on even if a call
		// throws.
		LoggerUtils.logSwitch = false;
		try {
			LoggerUtils.info(logger, "silenced");
			LoggerUtils.error(logger, "silenced");
		} finally {
			LoggerUtils.logSwitch = true;
		}
		// Only the three calls made before the switch was turned off were recorded.
		assertEquals(3, lines.size());
		assertEquals("info " + thread + "a1", lines.get(0));
		assertEquals("info " + thread + "[CommonToolsTest]b", lines.get(1));
		assertEquals("error " + thread + "[api]c", lines.get(2));
	}
}
