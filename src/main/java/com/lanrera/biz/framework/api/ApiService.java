package com.lanrera.biz.framework.api;

import com.alibaba.fastjson.JSONObject;

/**
 * 
 * 标准API
 */
public interface ApiService {
	/**
	 * 获取Api对象
	 */
	public abstract IApi<ApiResponse, ApiRequest> getApi(String namespace,  String apiVersion,String osType,String apiName);

	/**
	 * 执行
	 * @param session  用户会话
	 */
	public abstract ApiResponse execute(String namespace,String apiName,
			String apiVersion,  String osType,String session);

	/**
	 * 执行
	 */
	public abstract ApiResponse execute(String namespace,String apiName,
			String apiVersion, String osType,JSONObject request);

}
