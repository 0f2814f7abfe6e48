/*
 * Wraps one ResponseData; because the accessors are named getResponseData and setResponseData,
 * fastjson writes it under the key "responseData", as BusinessContextTest reads it.
 */
package com.lanrera.common.module;

import com.alibaba.fastjson.JSON;

/**
 * Top-level object sent by ResponseObject; the counterpart of RequestEnvelope.
 */
public class ResponseEnvelope {

    private ResponseData data;

    public final ResponseData getResponseData() {
        return data;
    }

    public final void setResponseData(ResponseData data) {
        this.data = data;
    }

    /**
     * The JSON text of this envelope, which ResponseObject sends as the body.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
