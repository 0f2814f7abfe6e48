package com.lanrera.common.tools.web;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class HtmlStringUtils {
	/**
	 * 获取一个html字符串中的中文字符
	 */
	public static String getChineseFromHtml(String html) {
		// Only pieces of the form "&#digits" are kept; other text between entities is dropped.
		String[] src = html.split(";");
		String cnStr = "";
		for (int i = 0; i != src.length; i++) {
			if (src[i] != "" && src[i].length() > 2 && src[i].startsWith("&#")) {
				// The number must be decimal, so a hex entity such as "&#x41" throws
				// NumberFormatException.
				int value = Integer.valueOf(src[i].substring(2));
				char c = (char) value;
				cnStr += "" + c;
			}
		}
		return cnStr;
	}

	/**
	 * 将一段中文字符串转换为Html中显示的(乱码)方式
	 */
	public static String getHtmlFromChinese(String chinese) {
		String htmlStr = "";
		for (int i = 0; i != chinese.length(); i++) {
			int codePoint = chinese.codePointAt(i);
			// Each char becomes one decimal entity, for example "A" gives "&#65;".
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
			String chsHex = URLDecoder.decode(hex, "UTF8");
			return chsHex;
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
			String hex = URLEncoder.encode(chinese, "UTF8");
			return hex;
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}
}
