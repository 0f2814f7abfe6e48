package com.lanrera.common.tools.web;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class HtmlStringUtils {
	/**
	 * 获取一个html字符串中的中文字符
	 */
	public static String getChineseFromHtml(String html) {
		// Only the "&#digits" entity that ends each piece is kept; other text, such as a tag
		// before it, is dropped.
		String[] src = html.split(";");
		String cnStr = "";
		for (int i = 0; i != src.length; i++) {
			int start = src[i].lastIndexOf("&#");
			if (src[i] != "" && start >= 0 && src[i].length() > start + 2) {
				// The number must be decimal, so a hex entity such as "&#x41" throws
				// NumberFormatException.
				int value = Integer.valueOf(src[i].substring(start + 2));
				cnStr += new String(Character.toChars(value));
			}
		}
		return cnStr;
	}

	/**
	 * 将一段中文字符串转换为Html中显示的(乱码)方式
	 */
	public static String getHtmlFromChinese(String chinese) {
		String htmlStr = "";
		for (int i = 0; i != chinese.length(); i = chinese.offsetByCodePoints(i, 1)) {
			int codePoint = chinese.codePointAt(i);
			// Each character, a surrogate pair too, becomes one decimal entity, for example "A"
			// gives "&#65;".
			htmlStr += "&#" + codePoint + ";";
		}
		return htmlStr;
	}

	/**
	 * 转码工具 把16进制的加码字符串转换为中文
	 */
	public static String getChineseFromHex(String hex) {
		try {
			// "UTF8" is an accepted charset alias, so the null return is not reached in practice.
			// "+" decodes to a space.
			return URLDecoder.decode(hex, "UTF8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	/**
	 * 转码工具 把中文转换为16进制的加码字符串
	 */
	public static String getHexFromChinese(String chinese) {
		try {
			// A space is encoded as "+", for example "a b" gives "a+b".
			return URLEncoder.encode(chinese, "UTF8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}
}
