/*
 * Runs CacheManager against a live memcached on loopback, using the port from the memcached.port
 * system property or 11211. It checks set, get, delete and prefix clearing through the Spring
 * wiring in MemcachedConfig.
 */
package com.lanrera.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrera.common.cache.memcached.XMemcachedClientWrapper;
import com.lanrera.common.module.context.SessionManager;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

public class CacheManagerTest {

	/** The wiring a user gives: the wrapper for the memcached on loopback, CacheManager, SessionManager. */
	@Configuration
	public static class MemcachedConfig {
		@Bean
		public XMemcachedClientWrapper xmemcachedClientWrapper() throws IOException {
			return new XMemcachedClientWrapper("127.0.0.1:" + System.getProperty("memcached.port", "11211"));
		}

		@Bean
		public CacheManager cacheManager() {
			return new CacheManager();
		}

		@Bean
		public SessionManager sessionManager() {
			return new SessionManager();
		}
	}

	private static AnnotationConfigApplicationContext context;
	private static CacheManager cache;
	/**
	 * The nanoTime stamp keeps this run's keys apart from any left by earlier runs, so the prefix
	 * clear touches only them.
	 */
	private static final String PREFIX = "cmt" + System.nanoTime() + "_";

	@BeforeClass
	public static void startContext() {
		context = new AnnotationConfigApplicationContext(MemcachedConfig.class);
		cache = context.getBean(CacheManager.class);
	}

	@AfterClass
	public static void closeContext() {
		context.close();
	}

	@Test
	public void storesReadsAndDeletes() throws Exception {
		assertTrue(cache.set(PREFIX + "a", 60, "apple"));
		assertEquals("apple", cache.get(PREFIX + "a"));
		// setInfo takes no expiry argument, unlike set.
		assertTrue(cache.setInfo(PREFIX + "b", 42));
		assertEquals(42, cache.getInfo(PREFIX + "b"));
		assertTrue(cache.deleteInfo(PREFIX + "b"));
		// After deleteInfo the value reads back as null.
		assertNull(cache.getInfo(PREFIX + "b"));
	}

	@Test
	public void clearKeyStartWithLeavesOtherKeys() throws Exception {
		cache.setInfo(PREFIX + "user_1", "u1");
		cache.setInfo(PREFIX + "user_2", "u2");
		cache.setInfo(PREFIX + "order_1", "o1");
		// Goes through the key listing of every available server, then deletes the two user keys,
		// while the order key must survive.
		cache.clearKeyStartWith(PREFIX + "user_");
		assertNull(cache.get(PREFIX + "user_1"));
		assertNull(cache.get(PREFIX + "user_2"));
		assertEquals("o1", cache.get(PREFIX + "order_1"));
	}
}
