/*
 * Holds the Spring context and uses it to index every IApi bean by the @Api on its class.
 * getApiMap is the only method that fills the three maps, so it must run before getVersionMap and
 * getOsTypeMap return anything. The maps are instance fields and keep their entries across calls,
 * so repeated calls add to them.
 */
package com.lanrera.biz.framework.api;

import com.lanrera.biz.framework.annotation.Api;
import com.lanrera.common.tools.log.LoggerUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 
 * 上下文工具类
 * 
 */
public class ApiContextUtil implements ApplicationContextAware {
	protected static final Logger API_LOGGER = LoggerFactory
			.getLogger(ApiContextUtil.class);

	// Spring上下文
	protected ApplicationContext applicationContext;
	// Api映射表
	protected final Map<String, IApi<ApiResponse, ApiRequest>> apiMap = new HashMap<String, IApi<ApiResponse, ApiRequest>>();
	// 版本映射表
	protected final Map<String, Set<String>> versionMap = new HashMap<String, Set<String>>();
	// 系统类型映射表
	protected final Map<String, Set<String>> osTypeMap = new HashMap<String, Set<String>>();

	public void setApplicationContext(ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}

	/**
	 * 获取Api的容器
	 */
	public Map<String, IApi<ApiResponse, ApiRequest>> getApiMap() {
		// 找到接口类型
		String[] beanNames = applicationContext
				.getBeanNamesForType(IApi.class);

		for (String beanName : beanNames) {
			@SuppressWarnings("unchecked")
			IApi<ApiResponse, ApiRequest> iApi = (IApi<ApiResponse, ApiRequest>) applicationContext
					.getBean(beanName);

			if (iApi != null) {
				// The annotation is read from the bean's runtime class, so each IApi bean must
				// carry @Api there.
				Api _api = iApi.getClass().getAnnotation(Api.class);
				String apiName = _api.value();
				List<String> version = Arrays.asList(_api.version());
				List<String> osType = Arrays.asList(_api.osType());

				// Beans that share one API name have their versions merged into one set, so
				// duplicates collapse.
				if (versionMap.containsKey(apiName)) {
					versionMap.get(apiName).addAll(version);
				} else {
					Set<String> versions = new HashSet<String>();
					versions.addAll(version);
					versionMap.put(apiName, versions);
				}
				if (osTypeMap.containsKey(apiName)) {
					osTypeMap.get(apiName).addAll(osType);
				} else {
					Set<String> osTypes = new HashSet<String>();
					osTypes.addAll(osType);
					osTypeMap.put(apiName, osTypes);
				}

				// Each bean is registered once per OS type and version pair: value login, versions
				// 1.0 and 2.0 and osType ALL give login_1.0_ALL and login_2.0_ALL. A later bean
				// with an identical key replaces the earlier one.
				for (String os : osType) {
					for (String v : version) {
						String _apiName = ApiUtils.getApiName(apiName, v, os);
						apiMap.put(_apiName, iApi);
						LoggerUtils.info(API_LOGGER, "scan api ",
								iApi.getClass(), " with name ", _apiName);
					}
				}

			}

		}
		return apiMap;
	}

	public Map<String, Set<String>> getVersionMap() {
		return versionMap;
	}

	public Map<String, Set<String>> getOsTypeMap() {
		return osTypeMap;
	}

}
