/*
 * Checks DataFormatUtils.validate, which matches values in a fastjson object against @RegExp and
 * @Length rules on the fields of a class, including fields inherited from a superclass, as Member
 * shows. A broken rule raises DataFormatException; failure returns it and fails the test when none
 * is raised.
 */
package com.lanrera.common.tools.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.lanrera.common.tools.annotation.Length;
import com.lanrera.common.tools.annotation.RegExp;
import com.lanrera.common.tools.exception.DataFormatException;

import org.junit.Test;

public class DataFormatUtilsTest {

	static class Account {
		@RegExp(value = "\\d{11}", errorMsg = "bad mobile")
		String mobile;
	}

	static class Member extends Account {
		@Length(min = 2, max = 4, errorMsg = "bad name")
		String name;
	}

	private static DataFormatException failure(String json) {
		try {
			DataFormatUtils.getInstance().validate(new Member(), JSON.parseObject(json));
		} catch (DataFormatException e) {
			return e;
		}
		fail(json);
		// fail always throws, so this return is here only because the method must end in one.
		return null;
	}

	@Test
	public void valuesThatKeepTheRulesPass() {
		DataFormatUtils.getInstance().validate(new Member(),
				JSON.parseObject("{\"mobile\":\"13800000000\",\"name\":\"Lily\"}"));
		// empty values skip every rule
		DataFormatUtils.getInstance().validate(new Member(), JSON.parseObject("{\"mobile\":\"\",\"name\":\"\"}"));
	}

	@Test
	public void aRegexMissCarriesThePatternAndMessage() {
		DataFormatException e = failure("{\"mobile\":\"138-0000\"}");
		// The message puts the rejected value in brackets before errorMsg, and getFormat gives the
		// pattern that was missed.
		assertEquals("[138-0000] bad mobile", e.getMessage());
		assertEquals("\\d{11}", e.getFormat());
	}

	@Test
	public void aLengthOutOfRangeCarriesItsMessage() {
		assertEquals("bad name", failure("{\"name\":\"L\"}").getMessage());
		assertEquals("bad name", failure("{\"name\":\"Lilith\"}").getMessage());
	}
}
