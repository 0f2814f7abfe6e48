/*
 * Mutable holder for a response's data part: namespace, api name and version, a JSON object of
 * params, a result code and an error message. Fields use underscore names while accessors use
 * camel case; for example getApiName reads api_name.
 */
package com.lanrera.common.module;

import com.alibaba.fastjson.JSONObject;

public class ResponseData {

    private String namespace;
    private String api_name;
    private String api_version;
    private JSONObject params;
    private String code;
    private String error_msg;

    private transient String str;

    public final String getNamespace() {
        return namespace;
    }

    public final void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public final String getApiName() {
        return api_name;
    }

    public final void setApiName(String api_name) {
        this.api_name = api_name;
    }

    public final String getApiVersion() {
        return api_version;
    }

    public final void setApiVersion(String api_version) {
        this.api_version = api_version;
    }

    /**
     * Returns the stored JSONObject itself, so changes made by the caller show up here.
     */
    public final JSONObject getParams() {
        return params;
    }

    public final void setParams(JSONObject params) {
        this.params = params;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getErrorMsg() {
        return error_msg;
    }

    public final void setErrorMsg(String error_msg) {
        this.error_msg = error_msg;
    }

}
