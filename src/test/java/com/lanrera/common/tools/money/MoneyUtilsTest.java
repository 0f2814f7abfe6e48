/*
 * Checks MoneyUtils string arithmetic, whose results are cut rather than rounded, and its zero
 * test.
 */
package com.lanrera.common.tools.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MoneyUtilsTest {

	@Test
	public void resultsAreCutNotRounded() {
		assertEquals("3.50", MoneyUtils.add("1.25", "2.25"));
		assertEquals("0.54", MoneyUtils.add("0.01", "0.53"));
		assertEquals("10000000.00", MoneyUtils.add("9999999.99", "0.01"));
		assertEquals("1.0", MoneyUtils.sub("3.5", "2.5"));
		// 12.3456 cut to two places is 12.34, and 2 times 0.333 is 0.666, cut to 0.66; a null
		// operand is skipped and the other is returned as given.
		assertEquals("12.34", MoneyUtils.money("12.3456"));
		assertEquals("0.66", MoneyUtils.multiply("2", 0.333f));
		assertEquals("0.00", MoneyUtils.money("0"));
		assertEquals("2", MoneyUtils.add(null, "2"));
	}

	@Test
	public void zeroMeansNoAmountAtAll() {
		assertTrue(MoneyUtils.isZero("0.00"));
		assertFalse(MoneyUtils.isZero("0.50"));
		assertFalse(MoneyUtils.isZero("-0.5"));
	}
}
