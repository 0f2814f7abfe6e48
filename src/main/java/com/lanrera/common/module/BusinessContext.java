package com.lanrera.common.module;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds one servlet request and response. The request is fixed; the response can be replaced with
 * setHttpServletResponse.
 */
public class BusinessContext implements Context {

    private static final Logger LOG = LoggerFactory.getLogger(BusinessContext.class);

    private static final int MAX_POST_SIZE = 2 * 1024 * 1024;
    private static final int CACHED_POST_LEN = 8 * 1024;

    private final HttpServletRequest request;
    private HttpServletResponse response;
    private String requestData;
    private ResponseObject responseObject;
    private RequestObject cache;

    public BusinessContext(HttpServletRequest request, HttpServletResponse response) {
        this.request = request;
        this.response = response;
    }

    @Override
    public String getResponseData() {
        return null;
    }

    @Override
    public String getRequestData() {
        return null;
    }

    @Override
    public RequestObject getRequestObject() throws IOException {
        return null;
    }

    @Override
    public RequestData getRequestDataObject() throws IOException {
        return null;
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        // A new map is built on each call. getHeader returns only the first value, so repeated
        // headers keep one value. Keys keep the case the container reports.
        Map<String, String> map = new HashMap<String, String>();
        Enumeration<String> headers = this.request.getHeaderNames();
        while (headers.hasMoreElements()) {
            String header = headers.nextElement();
            map.put(header, this.request.getHeader(header));
        }
        return map;
    }

    @Override
    public void setHeader(String name, String value) {
        this.response.setHeader(name, value);
    }

    @Override
    public void setResponseObject(ResponseObject responseObject) {
        this.responseObject = responseObject;
    }

    @Override
    public ResponseObject getResponseObject() {
        return responseObject;
    }

    @Override
    public void out() throws IOException {
        // Nothing is written, and no headers are set, until a response object has been supplied.
        if (null == this.responseObject) {
            return;
        }
        // Response reads Accept-Encoding from the request to decide on gzip.
        Response res = new Response(this.request, this.response);
        res.out(this.responseObject);
    }

    @Override
    public void destory() {
    }

	@Override
	public void addCookie(String name, String value) {
		Cookie cookie = new Cookie(name, value);
		// A negative max age makes this a session cookie, so the browser drops it when it closes.
		cookie.setMaxAge(-1);
		response.addCookie(cookie);
	}

	@Override
	public void setHttpServletResponse(HttpServletResponse response) {
		// Later setHeader, addCookie and out calls write to this response.
		this.response = response;
	}

}
