/*
 * Holds static number helpers and cannot be instantiated.
 */
package com.lanrera.common.tools.math;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Number helpers
 */
public final class Util {

	private Util() {
	}

	/**
	 * A random ten-digit number, so generated file names keep one length.
	 */
	public static long getRandomNumber() {
		// The upper bound is exclusive, so results run from 1000000000 to 9999999999.
		return ThreadLocalRandom.current().nextLong(1000000000L, 10000000000L);
	}
}
