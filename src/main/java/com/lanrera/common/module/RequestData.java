/*
 * Mutable holder for the fields of a request's data part, filled by fastjson when RequestObject
 * parses the POST body and reached by callers through getRequestDataObject. It does no checks of
 * its own, and any field absent from the JSON stays null.
 */
package com.lanrera.common.module;

public class RequestData {

    /**
     * Every field is a plain string; bizData and the others are kept as raw text and not parsed
     * further here.
     */
    private String namespace;
    private String busiType;
    private String apiName;
    private String apiVersion;
    private String session;

    private String digest;
    private String userAgent;
    private String bizData;

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getBusiType() {
        return busiType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getBizData() {
        return bizData;
    }

    public void setBizData(String bizData) {
        this.bizData = bizData;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

}
