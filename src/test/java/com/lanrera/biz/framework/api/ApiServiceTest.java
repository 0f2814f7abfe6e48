/*
 * Starts the ApiExample context once for the class and checks how ApiServiceImpl dispatches: exact
 * version and os type, fallback to ALL, the session-only overload, the error for an unknown key,
 * and the bean names ApiBeanNameGenerator gives.
 */
package com.lanrera.biz.framework.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.lanrera.biz.framework.annotation.Api;
import com.lanrera.example.ApiExample;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.AnnotatedGenericBeanDefinition;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class ApiServiceTest {

	private static AnnotationConfigApplicationContext context;
	private static ApiServiceImpl apiService;

	@BeforeClass
	public static void startContext() {
		context = new AnnotationConfigApplicationContext(ApiExample.class);
		// Cast to the implementation so the test can call getApi and the map accessors.
		apiService = (ApiServiceImpl) context.getBean(ApiService.class);
	}

	@AfterClass
	public static void closeContext() {
		context.close();
	}

	private static String greeting(ApiResponse response) {
		// Greeting has no getter, so its field is read back from the response's JSON form.
		return ApiUtils.jsonFromObject(response, false).getString("greeting");
	}

	@Test
	public void runsTheMatchingVersionAndFallsBackToAll() {
		ApiResponse ios = apiService.execute("shop", "hello", "2.0", "ios", JSON.parseObject("{\"device\":\"iPhone\"}"));
		assertEquals("hello from iPhone", greeting(ios));
		assertEquals("shop", ios.getNamespace());
		assertEquals("hello", ios.getApiName());
		assertEquals("2.0", ios.getApiVersion());

		// 1.0 is registered for ALL only, so android reaches it through the fallback
		ApiResponse android = apiService.execute("shop", "hello", "1.0", "android", JSON.parseObject("{\"user_name\":\"Li\"}"));
		assertEquals("hello Li", greeting(android));
	}

	@Test
	public void executeWithoutRequestCarriesTheSession() {
		ApiResponse response = apiService.execute("shop", "hello", "1.0", "ios", "s-1");
		assertEquals("hello", greeting(response));
		assertEquals("s-1", response.getSession());
		assertEquals("1.0", response.getApiVersion());
	}

	@Test
	public void unknownApiNamesTheKeyLookedFor() {
		// Version 2.0 exists only for ios, and with no hello_2.0_ALL the fallback also misses.
		assertNull(apiService.getApi("shop", "2.0", "android", "hello"));
		try {
			apiService.execute("shop", "hello", "2.0", "android", JSON.parseObject("{}"));
			fail();
		} catch (IllegalArgumentException e) {
			// The message names the key with the requested os type, not the ALL key tried second.
			assertTrue(e.getMessage(), e.getMessage().contains("hello_2.0_android"));
		}
	}

	@Test
	public void beansAreNamedAndVersionsMerged() {
		assertTrue(context.containsBean("hello_1.0_ALL"));
		assertTrue(context.containsBean("hello_2.0_ios"));
		// getApiMap runs before the version and os-type maps are read; ApiExample registers hello
		// under 1.0 for ALL and 2.0 for ios.
		apiService.getApiMap();
		assertEquals(new HashSet<String>(Arrays.asList("1.0", "2.0")), apiService.getVersionMap().get("hello"));
		assertEquals(new HashSet<String>(Arrays.asList("ALL", "ios")), apiService.getOsTypeMap().get("hello"));
	}

	/**
	 * Used only to feed the name generator; it implements no IApi.
	 */
	@Api(value = "login", version = { "1.0", "2.0" }, osType = { "ios", "android" })
	static class Login {
	}

	@Test
	public void severalVersionsAndOsTypesGoIntoOneName() {
		String name = new ApiBeanNameGenerator().generateBeanName(new AnnotatedGenericBeanDefinition(Login.class),
				new DefaultListableBeanFactory());
		// Several versions or os types are joined with ", " inside their part of the name.
		assertEquals("login_1.0, 2.0_ios, android", name);
	}
}
