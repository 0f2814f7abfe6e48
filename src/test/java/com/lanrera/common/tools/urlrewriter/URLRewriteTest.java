/*
 * Checks URL rewriting. URLRewriteEngine holds rules that each pair a from pattern with a to
 * pattern, and match rewrites a path by the first rule that fits. PermalinkManager turns a
 * GenericPermalinkDefinition into such a rule while auto-registering is on. URLRewriteListener
 * loads rules and definitions from initRules and initPDs when the servlet context starts, and
 * MyURLWrapper hands back the rewritten path as the servlet path. The engine and the manager are
 * shared singletons, so clearRules runs after every test and switches auto-registering back on.
 */
package com.lanrera.common.tools.urlrewriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lanrera.common.tools.urlrewriter.permalink.GenericPermalinkDefinition;
import com.lanrera.common.tools.urlrewriter.permalink.PermalinkManager;
import com.lanrera.common.tools.urlrewriter.permalink.PermalinkVariable;
import com.lanrera.common.tools.urlrewriter.servlet.MyURLWrapper;
import com.lanrera.common.tools.urlrewriter.servlet.listener.URLRewriteListener;

import java.util.Collections;
import java.util.Map;

import javax.servlet.ServletContextEvent;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletContext;

public class URLRewriteTest {

	public static class Post {
		final String category;
		final int id;

		Post(String category, int id) {
			this.category = category;
			this.id = id;
		}
	}

	/**
	 * Each variable gives the regular expression its %name% placeholder stands for, and the text
	 * that placeholder takes from a Post.
	 */
	static class Variable implements PermalinkVariable<Post> {
		private final String name;

		Variable(String name) {
			this.name = name;
		}

		public String pattern() {
			return "id".equals(name) ? "\\d+" : "[a-z]+";
		}

		public String encode(Post post) {
			return "id".equals(name) ? String.valueOf(post.id) : post.category;
		}

		public String getVariable() {
			return "%" + name + "%";
		}
	}

	/**
	 * The groups are numbered by where the placeholders stand in the template, not by argument
	 * order: %category% is $1 and %id% is $2, so /news/post-42.html rewrites to
	 * /post.do?id=42&c=news.
	 */
	static final GenericPermalinkDefinition POSTS = new GenericPermalinkDefinition(Post.class,
			"/%category%/post-%id%.html", "/post.do?id=$2&c=$1", new Variable("id"), new Variable("category"));

	public static class SiteListener extends URLRewriteListener {
		public Map<String, String> initRules() {
			return Collections.singletonMap("/about", "/page.do?name=about");
		}

		public Map<GenericPermalinkDefinition, String> initPDs() {
			return Collections.singletonMap(POSTS, POSTS.getTarget());
		}
	}

	private static String servletPath(String path) {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", path);
		request.setServletPath(path);
		return new MyURLWrapper(request, path, path).getServletPath();
	}

	@After
	public void clearRules() {
		URLRewriteEngine.getInstance().clearRules();
		PermalinkManager.getInstance().setAutoRegisterRewriteRule(true);
	}

	@Test
	public void listenerRegistersRulesAndPermalinksAtContextStart() {
		new SiteListener().contextInitialized(new ServletContextEvent(new MockServletContext()));
		assertEquals("/page.do?name=about", servletPath("/about"));
		assertEquals("/post.do?id=42&c=news", servletPath("/news/post-42.html"));
		// "x" does not fit \d+, so no rule applies and the path passes through unchanged.
		assertEquals("/news/post-x.html", servletPath("/news/post-x.html"));
		assertEquals("/news/post-42.html", POSTS.generatePermalink(new Post("news", 42)));
	}

	@Test
	public void permalinkDefinitionsBecomeRulesOnlyWhileAutoRegistering() {
		PermalinkManager.getInstance().setAutoRegisterRewriteRule(false);
		PermalinkManager.getInstance().register(POSTS);
		assertFalse(URLRewriteEngine.getInstance().match("/a/post-1.html").isMatch());
		PermalinkManager.getInstance().setAutoRegisterRewriteRule(true);
		PermalinkManager.getInstance().register(POSTS);
		assertEquals("/post.do?id=1&c=a", URLRewriteEngine.getInstance().match("/a/post-1.html").getMatchedURL());
		// literal parts of the definition are quoted: '.' matches only itself
		assertFalse(URLRewriteEngine.getInstance().match("/a/post-1xhtml").isMatch());
	}

	@Test
	public void aRuleWithTheSameFromReplacesTheOlderOne() {
		URLRewriteEngine engine = URLRewriteEngine.getInstance();
		engine.addRule("/item/(\\d+)", "/old.do?id=$1");
		engine.addRule("/item/.*", "/any.do");
		// Rules are tried in the order they are held and the first that fits wins, so where a
		// replacement lands decides the result.
		engine.addRule("/item/(\\d+)", "/new.do?id=$1");
		// the replaced rule moved behind "/item/.*"
		assertEquals("/any.do", engine.match("/item/5").getMatchedURL());
		engine.clearRules();
		engine.addRule("/item/(\\d+)", "/old.do?id=$1");
		engine.addRule("/item/(\\d+)", "/new.do?id=$1");
		assertEquals("/new.do?id=5", engine.match("/item/5").getMatchedURL());
	}

	@Test
	public void anOptionalGroupOutsideTheMatchRewritesToNothing() {
		URLRewriteEngine.getInstance().addRule("/item/(\\d+)(/edit)?", "/item.do?id=$1&op=$2");
		// Group 2 takes no part in matching /item/5, so $2 is replaced by an empty string.
		assertEquals("/item.do?id=5&op=", URLRewriteEngine.getInstance().match("/item/5").getMatchedURL());
	}

	@Test
	public void rulesChangeWhileRequestsMatch() throws Exception {
		URLRewriteEngine engine = URLRewriteEngine.getInstance();
		// One thread keeps adding and clearing rules while this one keeps matching; the test
		// passes only if no match throws while the rule list changes under it.
		Thread admin = new Thread(() -> {
			for (int i = 0; i < 20000; i++) {
				engine.addRule("/r" + (i % 50), "/x.do");
				if (i % 50 == 49) {
					engine.clearRules();
				}
			}
		});
		admin.start();
		while (admin.isAlive()) {
			engine.match("/none");
		}
		admin.join();
	}
}
