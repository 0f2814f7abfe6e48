/*
 * String constants for REST parameter keys, kept in one place for shared use.
 */
package com.lanrera.biz.framework.api;

/**
 * REST 参数常量
 * 
 * 
 */
public class RestParams {

    public static final String TID = "tid";

    public static final String SESSION = "session";

    public static final String LOGON_ID = "logon_id";

}
