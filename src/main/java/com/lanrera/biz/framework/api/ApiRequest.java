/*
 * Parent of every request class, holding the request id, session and logon id, which
 * ApiUtils.getRequestObject fills from the request JSON under the RestParams keys named on each
 * field.
 */
package com.lanrera.biz.framework.api;

import com.lanrera.biz.framework.annotation.NickName;

import java.io.Serializable;

/**
 * 
 * 接口请求，各接口请求对象的父类
 * 
 */
public class ApiRequest implements Serializable {

	private static final long serialVersionUID = 2984720517463829146L;

	// 请求标识
	@NickName(RestParams.TID)
	private String tid;
	// 用户会话
	@NickName(RestParams.SESSION)
	private String session;
	// 当前登录ID
	@NickName(RestParams.LOGON_ID)
	private String logonId;

	public String getTid() {
		return tid;
	}

	public String getSession() {
		return session;
	}

	public String getLogonId() {
		return logonId;
	}

}
