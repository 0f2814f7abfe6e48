/*
 * Drives BusinessContext with Spring's mock servlet request and response. It covers parsing a POST
 * body into RequestData and rejecting bodies that are not an envelope or are too long. It also
 * checks that the response is written plain or gzipped, with headers and cookies.
 */
package com.lanrera.common.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.util.zip.GZIPInputStream;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.alibaba.fastjson.JSON;

public class BusinessContextTest {

	/**
	 * bizData is itself JSON carried as an escaped string inside requestData.
	 */
	private static final String BODY = "{\"requestData\":{\"namespace\":\"shop\",\"apiName\":\"hello\","
			+ "\"apiVersion\":\"1.0\",\"session\":\"s1\",\"bizData\":\"{\\\"id\\\":7}\"},\"logs\":[]}";

	private static ResponseObject responseObject() {
		ResponseData data = new ResponseData();
		data.setApiName("hello");
		data.setCode("10000");
		data.setErrorMsg("成功");
		ResponseEnvelope envelope = new ResponseEnvelope();
		envelope.setResponseData(data);
		return new ResponseObject(envelope);
	}

	@Test
	public void aPostBodyBecomesRequestData() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/api");
		request.setContent(BODY.getBytes(Context.CHARSET_UTF8));
		BusinessContext context = new BusinessContext(request, new MockHttpServletResponse());

		RequestData data = context.getRequestDataObject();
		assertEquals("shop", data.getNamespace());
		assertEquals("hello", data.getApiName());
		assertEquals("s1", data.getSession());
		assertEquals("{\"id\":7}", data.getBizData());
		// The raw text and the original bytes of the body are both kept alongside the parsed data.
		assertEquals(BODY, context.getRequestData());
		assertEquals(BODY, new String(context.getRequestObject().getOriginData(), Context.CHARSET_UTF8));
	}

	@Test
	public void bodiesWithoutAnEnvelopeOrTooLongGiveNull() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/api");
		request.setContent("not json".getBytes(Context.CHARSET_UTF8));
		BusinessContext context = new BusinessContext(request, new MockHttpServletResponse());
		// Text that is not JSON yields no RequestData, yet the raw text is still returned.
		assertNull(context.getRequestDataObject());
		assertEquals("not json", context.getRequestData());

		MockHttpServletRequest tooLong = new MockHttpServletRequest("POST", "/api");
		// One byte over 2 MiB, 2097153 bytes, makes the body text and the request object null.
		tooLong.setContent(new byte[2 * 1024 * 1024 + 1]);
		BusinessContext longContext = new BusinessContext(tooLong, new MockHttpServletResponse());
		assertNull(longContext.getRequestData());
		// A second call also gives null.
		assertNull(longContext.getRequestData());
		assertNull(longContext.getRequestObject());
	}

	@Test
	public void responseGoesOutGzippedWhenAccepted() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/api");
		// The encoding list is matched without regard to case, so "GZIP" among other encodings
		// turns compression on.
		request.addHeader("Accept-Encoding", "deflate, GZIP");
		MockHttpServletResponse response = new MockHttpServletResponse();
		BusinessContext context = new BusinessContext(request, response);
		// Nothing is rendered before out runs.
		assertNull(context.getResponseData());
		context.setResponseObject(responseObject());
		context.out();

		String json = context.getResponseData();
		assertEquals("成功", JSON.parseObject(json).getJSONObject("responseData").getString("errorMsg"));
		assertEquals("gzip", response.getHeader("Content-Encoding"));
		// X-OriginContentLength carries the byte length of the uncompressed UTF-8 JSON.
		assertEquals(String.valueOf(json.getBytes(Context.CHARSET_UTF8).length), response.getHeader("X-OriginContentLength"));
		// Unzipping the body must give back exactly the JSON text.
		byte[] unzipped = new GZIPInputStream(new ByteArrayInputStream(response.getContentAsByteArray())).readAllBytes();
		assertEquals(json, new String(unzipped, Context.CHARSET_UTF8));
	}

	@Test
	public void responseGoesOutPlainWithHeadersAndCookies() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/api");
		request.addHeader("X-Client", "ios");
		MockHttpServletResponse response = new MockHttpServletResponse();
		BusinessContext context = new BusinessContext(request, response);
		context.setHeader("X-Trace", "t1");
		context.addCookie("sid", "s1");
		context.setResponseObject(responseObject());
		context.out();

		// Request headers are readable by name through getRequestHeaders.
		assertEquals("ios", context.getRequestHeaders().get("X-Client"));
		assertEquals("t1", response.getHeader("X-Trace"));
		assertEquals("s1", response.getCookie("sid").getValue());
		// A max age of -1 makes sid a cookie that lasts only for the browser session.
		assertEquals(-1, response.getCookie("sid").getMaxAge());
		// Without Accept-Encoding the body goes out uncompressed and equals the rendered text.
		assertNull(response.getHeader("Content-Encoding"));
		assertEquals(context.getResponseData(), response.getContentAsString(Context.CHARSET_UTF8));
	}
}
