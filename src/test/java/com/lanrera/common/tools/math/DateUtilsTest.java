/*
 * Checks DateUtils formatting, parsing, differences and month arithmetic; unparsable input gives
 * null rather than an exception.
 */
package com.lanrera.common.tools.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;

public class DateUtilsTest {

	@Test
	public void formatsAndParses() {
		Date date = DateUtils.getDateByFormat("2017-03-05 08:09:10");
		assertEquals("2017/03/05 08:09", DateUtils.getDateString(date, "yyyy/MM/dd HH:mm"));
		assertEquals("2017-03-05", DateUtils.getDateString(date));
		assertEquals("05.03.2017", DateUtils.getDateString("2017-03-05", "dd.MM.yyyy"));
		assertNull(DateUtils.getDateString("March", "dd.MM.yyyy"));
		assertNull(DateUtils.getDate("March"));
		assertEquals(1, DateUtils.compare_date("2017-03-05 08:09:11", "2017-03-05 08:09:10"));
	}

	@Test
	public void differencesDropLeftovers() {
		Date from = new Date(0);
		// 90061500 ms is one day, one hour, one minute, one second and 500 ms, and the 500 ms are
		// dropped; 47 hours is one whole day in either direction.
		assertEquals("1天1小时1分钟1秒", DateUtils.sub(from, new Date(90061500L)));
		assertEquals(1, DateUtils.subDays(from, new Date(47 * 3600 * 1000L)));
		assertEquals(-1, DateUtils.subDays(from, new Date(-47 * 3600 * 1000L)));
		assertEquals(Double.valueOf(1.0), DateUtils.getYear(DateUtils.getDate("2018-01-01"), DateUtils.getDate("2017-01-01")));
	}

	@Test
	public void monthArithmetic() {
		// Only year and month count and the sign is dropped: Jan 31 to Feb 1 gives 1 though a day
		// apart, and 2017-01 to 2018-02 gives 12 + 1 = 13.
		assertEquals(Integer.valueOf(1), DateUtils.getSubMonth("2017-01-31", "2017-02-01"));
		assertEquals(Integer.valueOf(13), DateUtils.getSubMonth("2018-02-01", "2017-01-01"));
		assertNull(DateUtils.getSubMonth("2017-01", "2017-02-01"));
		assertEquals("2017-03-01", DateUtils.getAddMonth("2017-01-01", 2));
		assertEquals("2017-02-28", DateUtils.getAddMonth("2017-01-31", 1));
	}
}
