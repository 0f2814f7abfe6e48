/*
 * Checks three stores of a context: the RuntimeContext cache, which gives values back only once a
 * Session is set; its reflect data map, which drops null values and reads as null while it holds
 * nothing; and the InvokerContextHolder cache, which is kept per thread and emptied by clear.
 */
package com.lanrera.common.module.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;

import org.junit.Test;

public class RuntimeContextTest {

	@Test
	public void cacheIsReachableOnlyWithASession() {
		RuntimeContext context = new RuntimeContext();
		// Storing under the class name is what lets getCache(Integer.class) find this value once a
		// session is set.
		context.putCache(Integer.class.getName(), 7);
		context.putCache("name", "Li");
		context.putCache("nothing", null);
		assertNull(context.getCache(Integer.class));
		assertNull(context.getCache("name"));

		context.setSession(new Session("s1"));
		assertEquals(Integer.valueOf(7), context.getCache(Integer.class));
		assertEquals("Li", context.<String>getCache("name"));
		// A stored null reads the same as a key that was never put.
		assertNull(context.getCache("nothing"));
		context.clearCache("name");
		assertNull(context.getCache("name"));
	}

	@Test
	public void reflectDataDropsNullsAndIsNullWhenEmpty() {
		RuntimeContext context = new RuntimeContext();
		assertNull(context.getReflectData());
		context.addReflectData("a", null);
		context.addReflectDatas(Collections.<String, Object>emptyMap());
		assertNull(context.getReflectData());
		context.addReflectData("a", "0");
		context.addReflectDatas(Collections.<String, Object>singletonMap("b", "1"));
		assertEquals(2, context.getReflectData().size());
		context.resetRefectData();
		assertNull(context.getReflectData());
	}

	@Test
	public void invokerCacheBelongsToItsThreadUntilCleared() throws Exception {
		InvokerContextHolder.putCache("order", "A7");
		final Object[] seen = new Object[1];
		// The other thread writes into a one-element array because a lambda can only capture
		// effectively final locals; join makes that write visible before the assertion reads it.
		Thread other = new Thread(() -> seen[0] = InvokerContextHolder.getCache("order"));
		other.start();
		other.join();
		assertNull(seen[0]);
		assertEquals("A7", InvokerContextHolder.getCache("order"));
		InvokerContextHolder.clear();
		assertNull(InvokerContextHolder.getCache("order"));
	}
}
