/*
 * Singleton issuing ids as the MD5 hex of a per-JVM seed followed by a rising counter, so each id
 * is 32 hex characters.
 */
package com.lanrera.common.utils;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.util.DigestUtils;

/**
 * 唯一标识生成器（单例）
 */
public final class UniqID {

	private static final UniqID INSTANCE = new UniqID();

	/**
	 * Differs between JVMs; the counter makes every call within one JVM differ.
	 */
	private final String seed = System.currentTimeMillis() + ":" + new SecureRandom().nextLong() + ":";
	/**
	 * incrementAndGet gives each concurrent caller its own number.
	 */
	private final AtomicLong counter = new AtomicLong();

	private UniqID() {
	}

	public static UniqID getInstance() {
		return INSTANCE;
	}

	/**
	 * 生成新的唯一标识，32位十六进制的哈希串
	 */
	public String getUniqIDHashString() {
		return DigestUtils.md5DigestAsHex((seed + counter.incrementAndGet()).getBytes());
	}
}
