/*
 * Checks text helpers: stop-mark search in StringUtil, HTML numeric entities and URL percent
 * coding in HtmlStringUtils, XML escaping in XMLUtil and the reflective toString of Base2String.
 */
package com.lanrera.common.tools;

import static org.junit.Assert.assertEquals;

import com.lanrera.common.tools.annotation.StringUtil;
import com.lanrera.common.tools.data.Base2String;
import com.lanrera.common.tools.fs.XMLUtil;
import com.lanrera.common.tools.web.HtmlStringUtils;

import org.junit.Test;

public class TextToolsTest {

	@Test
	public void stopWordsComeFromTheBundle() {
		String text = "今天下雨。我们在家！明天呢？";
		// Here 。 sits at 4, ！ at 9 and ？ at 13: searching back from 12 finds 9, and searching
		// forward from 0 finds 4 and from 5 finds 9; with no stop mark, forward gives the length
		// and back gives 0.
		assertEquals(9, StringUtil.getLastStop(text, 12));
		assertEquals(4, StringUtil.getNextStop(text, 0));
		assertEquals(9, StringUtil.getNextStop(text, 5));
		assertEquals(3, StringUtil.getNextStop("abc", 0));
		assertEquals(0, StringUtil.getLastStop("abc", 3));
	}

	@Test
	public void htmlEntitiesAndUrlCodingRoundTrip() {
		String html = HtmlStringUtils.getHtmlFromChinese("中文A");
		assertEquals("&#20013;&#25991;&#65;", html);
		assertEquals("中文A", HtmlStringUtils.getChineseFromHtml(html));
		assertEquals("中文", HtmlStringUtils.getChineseFromHtml("<p>&#20013;&#25991;</p>"));
		// A surrogate pair becomes one entity for its code point, not one entity per char.
		assertEquals("&#134071;", HtmlStringUtils.getHtmlFromChinese("\uD842\uDFB7"));
		assertEquals("\uD842\uDFB7", HtmlStringUtils.getChineseFromHtml("&#134071;"));
		String hex = HtmlStringUtils.getHexFromChinese("中 文");
		assertEquals("%E4%B8%AD+%E6%96%87", hex);
		assertEquals("中 文", HtmlStringUtils.getChineseFromHex(hex));
	}

	static class Point extends Base2String {
		private static final long serialVersionUID = 1L;
		int x = 1;
		String label = "a<b";
	}

	@Test
	public void xmlReservedCharactersAndReflectiveToString() {
		assertEquals("&lt;a href=&quot;x&quot;&gt;Tom &amp; Jerry&apos;s&lt;/a&gt;",
				XMLUtil.replaceXMLReserved("<a href=\"x\">Tom & Jerry's</a>"));
		assertEquals("TextToolsTest.Point[x=1,label=a<b]", new Point().toString());
	}
}
