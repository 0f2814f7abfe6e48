/*
 * Top level of the parsed request body: the RequestData part and a fastjson JSONArray of logs,
 * each null when absent from the JSON.
 */
package com.lanrera.common.module;

import com.alibaba.fastjson.JSONArray;

public class RequestEnvelope {

    private RequestData data;

    private JSONArray logs;

    public final RequestData getRequestData() {
        return data;
    }

    public final void setRequestData(RequestData data) {
        this.data = data;
    }

    public final JSONArray getLogs() {
        return logs;
    }

    public final void setLogs(JSONArray logs) {
        this.logs = logs;
    }
}
