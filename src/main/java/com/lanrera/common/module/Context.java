/*
 * Per-call context for reading the request body, headers and parsed request, and for setting
 * headers, cookies and the response object that out writes. CHARSET_UTF8 is the charset the module
 * uses for body bytes.
 */
package com.lanrera.common.module;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public interface Context {

    public static final Charset CHARSET_UTF8 = Charset.forName("UTF-8");

    String getResponseData();

    String getRequestData();

    RequestObject getRequestObject() throws IOException;
    
    RequestData getRequestDataObject() throws IOException;

    Map<String, String> getRequestHeaders();

    void setHeader(String name, String value);

    void setResponseObject(ResponseObject responseObject);

    ResponseObject getResponseObject();

    void out() throws IOException;

    void destory();
    
    void addCookie(String name, String value);
    
    void setHttpServletResponse(HttpServletResponse response);

}
