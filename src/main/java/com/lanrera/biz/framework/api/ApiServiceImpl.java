/*
 * Finds an api bean in the map from ApiContextUtil by the key apiName_version_osType. It runs the
 * bean with or without a request built from JSON, then writes namespace, api name and version onto
 * the response it returns.
 */
package com.lanrera.biz.framework.api;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.springframework.core.GenericTypeResolver;

/**
 * 
 * 标准API实现：按名称、版本、系统类型找到Api并执行
 * 
 */
public class ApiServiceImpl extends ApiContextUtil implements ApiService {

	private static final String ALL_OS_TYPE = "ALL";

	/**
	 * 获取Api对象，先按系统类型查找，找不到时使用ALL
	 */
	public IApi<ApiResponse, ApiRequest> getApi(String namespace, String apiVersion, String osType, String apiName) {
		Map<String, IApi<ApiResponse, ApiRequest>> apis = getApiMap();
		// The namespace takes no part in the key; hello 1.0 android first looks for
		// hello_1.0_android and, missing that, for hello_1.0_ALL.
		IApi<ApiResponse, ApiRequest> api = apis.get(ApiUtils.getApiName(apiName, apiVersion, osType));
		if (api == null) {
			api = apis.get(ApiUtils.getApiName(apiName, apiVersion, ALL_OS_TYPE));
		}
		return api;
	}

	public ApiResponse execute(String namespace, String apiName, String apiVersion, String osType, String session) {
		ApiResponse response = findApi(namespace, apiName, apiVersion, osType).execute();
		// Only this overload copies the session onto the response.
		response.setSession(session);
		return named(response, namespace, apiName, apiVersion);
	}

	/**
	 * 请求对象的类型是Api声明的请求类型(N)
	 */
	public ApiResponse execute(String namespace, String apiName, String apiVersion, String osType,
			JSONObject request) {
		IApi<ApiResponse, ApiRequest> api = findApi(namespace, apiName, apiVersion, osType);
		// Index 1 is the second type argument of IApi, the request type; for HelloDevice it
		// resolves to DeviceRequest, which the JSON is then converted into.
		Class<?> requestClass = GenericTypeResolver.resolveTypeArguments(api.getClass(), IApi.class)[1];
		ApiRequest apiRequest = (ApiRequest) ApiUtils.getRequestObject(requestClass, request);
		return named(api.execute(apiRequest), namespace, apiName, apiVersion);
	}

	private IApi<ApiResponse, ApiRequest> findApi(String namespace, String apiName, String apiVersion,
			String osType) {
		IApi<ApiResponse, ApiRequest> api = getApi(namespace, apiVersion, osType, apiName);
		if (api == null) {
			// The message names the key with the requested os type, such as hello_2.0_android, not
			// the ALL key tried second.
			throw new IllegalArgumentException("no api registered under "
					+ ApiUtils.getApiName(apiName, apiVersion, osType));
		}
		return api;
	}

	private static ApiResponse named(ApiResponse response, String namespace, String apiName, String apiVersion) {
		response.setNamespace(namespace);
		response.setApiName(apiName);
		response.setApiVersion(apiVersion);
		return response;
	}
}
