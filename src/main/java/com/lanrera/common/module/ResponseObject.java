/*
 * Wraps a ResponseEnvelope and gives its toString text as UTF-8 bytes for Response to send.
 */
package com.lanrera.common.module;

/**
 * 接口调用响应数据对象
 */
public class ResponseObject implements BusinessObject {

    private final ResponseEnvelope responseEnvelope;
    private byte[] data;

    public ResponseObject(ResponseEnvelope responseEnvelope) {
        this.responseEnvelope = responseEnvelope;
    }

    @Override
    public byte[] getOriginData() {
        // Encoded once and cached; later changes to the envelope do not alter the bytes.
        if (null == this.data) {
            this.data = this.responseEnvelope.toString().getBytes(Context.CHARSET_UTF8);
        }
        return this.data;
    }

    public final ResponseEnvelope getResponseEnvelope() {
        return this.responseEnvelope;
    }

}
