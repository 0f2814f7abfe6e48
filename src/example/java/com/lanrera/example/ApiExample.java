/*
 * Builds a Spring context from this class, which registers an ApiService bean and, through the
 * component scan, the nested @Api classes. main sends one call to that service and prints the
 * response as JSON. The two Hello classes share the api name "hello" and differ in version and os
 * type, so that pair decides which one runs. Each api class maps JSON keys onto its request fields
 * through @NickName and answers with a Greeting.
 */
package com.lanrera.example;

import com.alibaba.fastjson.JSON;
import com.lanrera.biz.framework.annotation.Api;
import com.lanrera.biz.framework.annotation.NickName;
import com.lanrera.biz.framework.api.ApiBeanNameGenerator;
import com.lanrera.biz.framework.api.ApiRequest;
import com.lanrera.biz.framework.api.ApiResponse;
import com.lanrera.biz.framework.api.ApiService;
import com.lanrera.biz.framework.api.ApiServiceImpl;
import com.lanrera.biz.framework.api.ApiUtils;
import com.lanrera.biz.framework.api.IApi;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Example: a Spring context scans this package for @Api beans, named by ApiBeanNameGenerator, and
 * ApiServiceImpl runs the one that matches the api name, version and os type of a call.
 * Arguments: api name, version, os type and the JSON request, e.g. hello 2.0 ios {"device":"iPhone"}
 */
@Configuration
@ComponentScan(nameGenerator = ApiBeanNameGenerator.class)
public class ApiExample {

	@Bean
	public ApiService apiService() {
		return new ApiServiceImpl();
	}

	public static class Greeting extends ApiResponse {
		private static final long serialVersionUID = 1L;
		private String greeting;

		public Greeting(String greeting) {
			this.greeting = greeting;
		}
	}

	public static class HelloRequest extends ApiRequest {
		private static final long serialVersionUID = 1L;
		/**
		 * The JSON key "user_name" fills userName, so {"user_name":"Li"} gives "hello Li".
		 */
		@NickName("user_name")
		private String userName;
	}

	public static class DeviceRequest extends ApiRequest {
		private static final long serialVersionUID = 1L;
		@NickName("device")
		private String deviceName;
	}

	// version 1.0 for every os type
	@Api(value = "hello", version = "1.0")
	public static class Hello implements IApi<Greeting, HelloRequest> {
		/**
		 * Used by the ApiService overload that takes a session instead of a request body.
		 */
		public Greeting execute() {
			return new Greeting("hello");
		}

		public Greeting execute(HelloRequest request) {
			return new Greeting("hello " + request.userName);
		}
	}

	// version 2.0 for ios only
	@Api(value = "hello", version = "2.0", osType = "ios")
	public static class HelloDevice implements IApi<Greeting, DeviceRequest> {
		public Greeting execute() {
			return new Greeting("hello, device");
		}

		public Greeting execute(DeviceRequest request) {
			return new Greeting("hello from " + request.deviceName);
		}
	}

	public static void main(String[] args) {
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(ApiExample.class)) {
			ApiService apiService = context.getBean(ApiService.class);
			// The namespace is always "example", and args must hold four entries. For hello 2.0
			// android no key matches, because 2.0 has no ALL entry, and the call throws
			// IllegalArgumentException.
			ApiResponse response = apiService.execute("example", args[0], args[1], args[2], JSON.parseObject(args[3]));
			System.out.println(ApiUtils.jsonFromObject(response, false));
		}
	}
}
