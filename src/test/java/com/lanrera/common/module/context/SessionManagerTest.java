/*
 * Runs SessionManager in a Spring context built from CacheManagerTest.MemcachedConfig and checks,
 * through the same CacheManager, how sessions are bound to owners. A new session records its owner
 * in the cache under the session id plus "_uid_tag". validateSession gives the stored session back
 * only to that owner and a new session to anyone else. getSession does the same when asked to
 * create, and throws when it is not. The context is built once for the class, so all tests share
 * one cache.
 */
package com.lanrera.common.module.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanrera.common.cache.CacheManager;
import com.lanrera.common.cache.CacheManagerTest;

import java.io.Serializable;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class SessionManagerTest {

	private static AnnotationConfigApplicationContext context;
	private static SessionManager sessions;
	private static CacheManager cache;

	@BeforeClass
	public static void startContext() {
		context = new AnnotationConfigApplicationContext(CacheManagerTest.MemcachedConfig.class);
		sessions = context.getBean(SessionManager.class);
		cache = context.getBean(CacheManager.class);
	}

	@AfterClass
	public static void closeContext() {
		context.close();
	}

	@Test
	public void aStoredSessionIsFoundAgainByItsOwner() throws Exception {
		Session created = sessions.newSession("alice");
		String id = created.getSessionId();
		assertEquals("alice", cache.get(id + "_uid_tag"));
		HashMap<String, Serializable> data = new HashMap<String, Serializable>();
		data.put("cart", "3 items");
		// Session data is written straight to the cache under the bare id, beside the owner tag,
		// and the next lookup by the owner reads it back into the session.
		cache.setInfo(id, data);

		Session found = sessions.validateSession("alice", id);
		assertEquals(id, found.getSessionId());
		assertEquals("3 items", found.getUnmodifiableSessionData().get("cart"));
		assertEquals(id, sessions.getSession("alice", id, false).getSessionId());
		// another owner never gets alice's data
		assertNotEquals(id, sessions.getSession("bob", id, true).getSessionId());
		try {
			sessions.getSession("bob", id, false);
			fail("bob read alice's session");
		} catch (RuntimeException expected) {
		}

		// another owner gets a fresh session, tagged with that owner
		Session other = sessions.validateSession("bob", id);
		assertNotEquals(id, other.getSessionId());
		assertEquals("bob", cache.get(other.getSessionId() + "_uid_tag"));
	}

	@Test
	public void emptyOrUnknownIdsGiveNewSessions() {
		// An empty id and an unknown id both end in a fresh, empty session, and the two calls give
		// different ids.
		Session fromEmpty = sessions.validateSession("carol", "");
		Session fromUnknown = sessions.validateSession("carol", "no-such-session");
		assertNotEquals("no-such-session", fromUnknown.getSessionId());
		assertNotEquals(fromEmpty.getSessionId(), fromUnknown.getSessionId());
		assertTrue(fromUnknown.getUnmodifiableSessionData().isEmpty());
		assertNotEquals("no-such-session", sessions.getSession("carol", "no-such-session", true).getSessionId());
	}

	@Test(expected = RuntimeException.class)
	public void unknownIdIsRefusedWhenNotCreating() {
		sessions.getSession("carol", "no-such-session", false);
	}
}
