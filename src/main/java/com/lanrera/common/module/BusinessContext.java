/*
 * Adapts one servlet request and response pair to the Context interface. The POST body is read at
 * most once and cached as text, then parsed on first use into a RequestObject whose envelope
 * carries the RequestData. A caller sets a ResponseObject, and out hands it to Response, which
 * writes it to the current servlet response; without one, out writes nothing.
 * setHttpServletResponse swaps the response that later setHeader, addCookie and out calls use.
 */
package com.lanrera.common.module;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BusinessContext implements Context {

    private static final Logger LOG = LoggerFactory.getLogger(BusinessContext.class);

    /**
     * Body cap of 2 MiB, that is 2,097,152 bytes.
     */
    private static final int MAX_POST_SIZE = 2 * 1024 * 1024;
    /**
     * Size of the read buffer and the starting capacity of the body buffer, 8 KiB.
     */
    private static final int CACHED_POST_LEN = 8 * 1024;

    private final HttpServletRequest request;
    private HttpServletResponse response;
    private String requestData;
    /**
     * Set before the first read so the stream, which can be consumed only once, is not read again
     * even when the result was null.
     */
    private boolean requestRead;
    private ResponseObject responseObject;
    /**
     * Parsed form of the body, filled on the first getRequestObject call.
     */
    private RequestObject cache;

    public BusinessContext(HttpServletRequest request, HttpServletResponse response) {
        this.request = request;
        this.response = response;
    }

    /**
     * The text the response object sends; null before one is set.
     */
    @Override
    public String getResponseData() {
        if (null == this.responseObject) {
            return null;
        }
        return new String(this.responseObject.getOriginData(), Context.CHARSET_UTF8);
    }

    /**
     * The POST body as UTF-8, read once. A body longer than MAX_POST_SIZE, or one that cannot be
     * read, is logged and gives null.
     */
    @Override
    public String getRequestData() {
        if (!this.requestRead) {
            this.requestRead = true;
            try {
                this.requestData = readBody();
            } catch (IOException e) {
                LOG.error("cannot read the request body", e);
            }
        }
        return this.requestData;
    }

    private String readBody() throws IOException {
        InputStream in = this.request.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream(CACHED_POST_LEN);
        byte[] buffer = new byte[CACHED_POST_LEN];
        int len;
        while ((len = in.read(buffer)) != -1) {
            body.write(buffer, 0, len);
            // Checked after each chunk is appended, so a body of exactly 2,097,152 bytes passes
            // while one of 2,097,153 bytes returns null.
            if (body.size() > MAX_POST_SIZE) {
                LOG.error("the request body is longer than {} bytes", MAX_POST_SIZE);
                return null;
            }
        }
        return new String(body.toByteArray(), Context.CHARSET_UTF8);
    }

    @Override
    public RequestObject getRequestObject() throws IOException {
        if (null == this.cache) {
            // When the body is null, formString returns null and the cache stays empty, so later
            // calls try again and get null again.
            this.cache = RequestObject.formString(getRequestData());
        }
        return this.cache;
    }

    /**
     * Null when the body held no request envelope.
     */
    @Override
    public RequestData getRequestDataObject() throws IOException {
        RequestObject requestObject = getRequestObject();
        if (null == requestObject || null == requestObject.getRequestEnvelope()) {
            return null;
        }
        return requestObject.getRequestEnvelope().getRequestData();
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> map = new HashMap<String, String>();
        Enumeration<String> headers = this.request.getHeaderNames();
        while (headers.hasMoreElements()) {
            String header = headers.nextElement();
            // For a header name sent more than once, getHeader yields only the first value.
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
        if (null == this.responseObject) {
            return;
        }
        // A new Response is built on each call from the current request and response fields.
        Response res = new Response(this.request, this.response);
        res.out(this.responseObject);
    }

    @Override
    public void destory() {
    }

	@Override
	public void addCookie(String name, String value) {
		Cookie cookie = new Cookie(name, value);
		// A negative max age keeps the cookie only until the browser exits.
		cookie.setMaxAge(-1);
		response.addCookie(cookie);
	}

	@Override
	public void setHttpServletResponse(HttpServletResponse response) {
		this.response = response;
	}

}
