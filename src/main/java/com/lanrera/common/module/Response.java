/*
 * Writes a ResponseObject's bytes to the servlet response as UTF-8 JSON, gzip-compressed when the
 * client's Accept-Encoding mentions gzip. out is the only public entry and goes through outJSON to
 * doOut, which sets the headers first and then writes and closes the output stream, ending the
 * response.
 */
package com.lanrera.common.module;

import java.io.IOException;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Response {

    private static final String CONTENT_TYPE = "Content-type";
    private static final String CONTENT_TYPE_JSON = "application/json;charset=utf-8";
    private static final String ACCEPT_ENCODING = "Accept-Encoding";
    private static final String CONTENT_ENCODING = "Content-Encoding";
    private static final String GZIP = "gzip";

    private final HttpServletRequest request;
    private final HttpServletResponse response;

    public Response(HttpServletRequest request, HttpServletResponse response) {
        this.request = request;
        this.response = response;
    }

    public void out(ResponseObject responseObject) throws IOException {
        outJSON(responseObject);
    }

    private void outJSON(ResponseObject responseObject) throws IOException {
        doOut(responseObject, CONTENT_TYPE_JSON);
    }

    private void doOut(ResponseObject responseObject, String contentType) throws IOException {
        this.response.setCharacterEncoding(Context.CHARSET_UTF8.name());
        this.response.setHeader(CONTENT_TYPE, contentType);
        // Always the uncompressed byte count, so the client sees the original size even when the
        // body is gzipped.
        this.response.setHeader("X-OriginContentLength", String.valueOf(responseObject.getOriginData().length));

        ServletOutputStream os;

        String acceptEncoding = this.request.getHeader(ACCEPT_ENCODING);
        // Matched as a substring after lowercasing: a header of GZIP, deflate becomes gzip,
        // deflate and selects compression.
        if (null != acceptEncoding && acceptEncoding.toLowerCase(Locale.getDefault()).contains(GZIP)) {
            // Set before any bytes are written, since headers cannot change once the response is
            // committed.
            this.response.setHeader(CONTENT_ENCODING, GZIP);
            os = this.response.getOutputStream();
            GZIPOutputStream gzipOs = new GZIPOutputStream(os);
            gzipOs.write(responseObject.getOriginData());
            gzipOs.flush();
            // Closing the gzip stream writes the gzip trailer and also closes the servlet stream
            // beneath it.
            gzipOs.close();
        } else {
            os = this.response.getOutputStream();
            os.write(responseObject.getOriginData());
            os.flush();
            os.close();
        }
    }

}
