/*
 * Checks ApiUtils in both directions: building request objects from JSON with type conversion, and
 * writing objects to JSON under the rules set by field and class annotations. It also covers the
 * api-name templates and ApiResponse's page count.
 */
package com.lanrera.biz.framework.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanrera.biz.framework.annotation.DotNetName;
import com.lanrera.biz.framework.annotation.NickName;
import com.lanrera.common.tools.annotation.AllowBlank;
import com.lanrera.common.tools.annotation.Chinese;
import com.lanrera.common.tools.annotation.Ignore;
import com.lanrera.common.tools.math.DateUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ApiUtilsTest {

	public static class Address {
		public String city;
	}

	public static class Order extends ApiRequest {
		private static final long serialVersionUID = 1L;
		@NickName("order_no")
		public String orderNo;
		public long amount;
		public int count;
		public double rate;
		public boolean paid;
		public Address address;
	}

	@Test
	public void requestObjectReadsNickNamesNestedObjectsAndBadNumbers() {
		// Values that cannot be parsed as numbers or booleans leave the field at its default, 0 or
		// false, instead of failing.
		Order order = ApiUtils.getRequestObject(Order.class, JSON.parseObject(
				"{\"order_no\":\"A7\",\"amount\":\"x\",\"count\":\"y\",\"rate\":\"w\",\"paid\":\"z\",\"address\":{\"city\":\"Wuhan\"},"
						+ "\"tid\":\"t1\",\"logon_id\":\"u1\"}"));
		assertEquals("A7", order.orderNo);
		assertEquals(0L, order.amount);
		assertEquals(0, order.count);
		assertEquals(0D, order.rate, 0D);
		assertFalse(order.paid);
		assertEquals("Wuhan", order.address.city);
		// ApiRequest's own fields are read under the RestParams keys
		assertEquals("t1", order.getTid());
		assertEquals("u1", order.getLogonId());
	}

	public static class Parcel {
		public String code;
		public Float weight;
		public List<Address> stops;
		public Date sent;
		public Address address;
		public Map<String, String> extras;
	}

	@Test
	public void requestValuesAreConvertedToTheFieldTypes() {
		Parcel parcel = ApiUtils.getRequestObject(Parcel.class, JSON.parseObject(
				"{\"code\":5,\"weight\":1.5,\"stops\":[{\"city\":\"Wuhan\"}],\"sent\":\"2017-03-05\",\"address\":null,\"extras\":{\"gift\":\"yes\"}}"));
		// The number 5 lands in a String field as "5", and the list elements become Address
		// objects.
		assertEquals("5", parcel.code);
		assertEquals(Float.valueOf(1.5F), parcel.weight);
		assertEquals("Wuhan", parcel.stops.get(0).city);
		// A date string is parsed like DateUtils.getDate, and the number 0 below is read as epoch
		// milliseconds.
		assertEquals(DateUtils.getDate("2017-03-05"), parcel.sent);
		// An explicit JSON null leaves the field null.
		assertNull(parcel.address);
		assertEquals("yes", parcel.extras.get("gift"));
		assertEquals(new Date(0), ApiUtils.getRequestObject(Parcel.class, JSON.parseObject("{\"sent\":0}")).sent);
	}

	@Chinese
	public static class Person {
		@NickName("state")
		public String status = "success";
		public String name = "Tom";
		@Ignore
		public String password = "secret";
		public String nothing;
		@AllowBlank
		public List<String> tags = Collections.emptyList();
		public List<Integer> scores = Arrays.asList(5, null, 7);
	}

	@Test
	public void jsonFromObjectTranslatesIgnoresAndKeepsBlanks() {
		JSONObject json = ApiUtils.jsonFromObject(new Person(), false);
		assertEquals("成功", json.getString("state"));
		assertEquals("Tom", json.getString("name"));
		// @Ignore drops password, and the null field nothing is left out.
		assertFalse(json.containsKey("password"));
		assertFalse(json.containsKey("nothing"));
		// @AllowBlank keeps the empty tags list as [].
		assertEquals(0, json.getJSONArray("tags").size());
		// Null list elements are dropped and the integers are written as strings.
		assertEquals(Arrays.asList("5", "7"), json.getJSONArray("scores"));
		// A null object gives null rather than an empty JSON object.
		assertNull(ApiUtils.jsonFromObject(null, false));
	}

	@AllowBlank
	public static class Blank {
		@AllowBlank
		public String remark;
	}

	@Test
	public void allowBlankWritesNullAsEmpty() {
		// With @AllowBlank on both class and field, the null remark is written as an empty string.
		assertEquals("{\"remark\":\"\"}", ApiUtils.jsonFromObject(new Blank(), false).toJSONString());
	}

	public static class DotNet {
		@DotNetName("OrderNo")
		@NickName("order_no")
		public String orderNo = "A7";
		public String empty;
		public Address address = new Address();
	}

	@Test
	public void jsonFromObject4DotNetUsesDotNetNames() {
		JSONObject json = ApiUtils.jsonFromObject4DotNet(new DotNet());
		// @DotNetName wins over @NickName in the .NET form; the null field empty is omitted and
		// the blank Address becomes {}.
		assertEquals(JSON.parseObject("{\"OrderNo\":\"A7\",\"address\":{}}"), json);
	}

	@Test
	public void apiNamesFollowTheirTemplates() {
		// The templates are /namespace/name, with _version and _osType appended, and name_version
		// without a namespace.
		assertEquals("/user/login", ApiUtils.getDefaultApiName("user", "login"));
		assertEquals("/user/login_1.0", ApiUtils.getApiNameByType("user", "login", "1.0"));
		assertEquals("/user/login_1.0_ios", ApiUtils.getApiNameByType("user", "login", "1.0", "ios"));
		assertEquals("login_1.0", ApiUtils.getApiName("login", "1.0"));
	}

	@Test
	public void pageCountRoundsUp() {
		ApiResponse response = new ApiResponse();
		response.setPageSize(10);
		response.setTotalCount(20);
		// The page count is rounded up, so 21 items at 10 per page give 3, and zero items still
		// count as one page.
		assertEquals(Integer.valueOf(2), response.getPageCount());
		response.setTotalCount(21);
		assertEquals(Integer.valueOf(3), response.getPageCount());
		response.setTotalCount(0);
		assertEquals(Integer.valueOf(1), response.getPageCount());
	}
}
