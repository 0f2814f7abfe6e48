/*
 * Keeps a request body both as raw UTF-8 bytes and as a RequestEnvelope parsed by fastjson, and is
 * built only through formString.
 */
package com.lanrera.common.module;

import com.alibaba.fastjson.JSON;
import com.lanrera.common.tools.log.LoggerUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 接口调用请求数据对象
 */
public class RequestObject implements BusinessObject {

    private static final Logger LOG = LoggerFactory.getLogger(RequestObject.class);

    private byte[] originData;

    private RequestEnvelope requestEnvelope;

    @Override
    public byte[] getOriginData() {
        return originData;
    }

    public final RequestEnvelope getRequestEnvelope() {
        return this.requestEnvelope;
    }

    /**
     * 根据POST Body的文本字符串构建原始数据
     * 
     * @param requestData POST请求的RequestBody的文本字符串
     */
    public static final RequestObject formString(String requestData) {
        // A null body, as from a failed or oversized read, gives no object at all.
        if (null == requestData) {
            return null;
        }
        RequestObject requestObject = new RequestObject();
        // Raw bytes are stored before parsing, so they are there even when parsing fails.
        requestObject.originData = requestData.getBytes(Context.CHARSET_UTF8);

        try {
            requestObject.requestEnvelope = JSON.parseObject(requestData, RequestEnvelope.class);
        } catch (Exception ex) {
            LoggerUtils.error(LOG, ex, "客户端数据转换异常: [" + requestData + "]");
        }

        return requestObject;
    }

}
