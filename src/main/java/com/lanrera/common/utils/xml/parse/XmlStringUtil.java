/*
 * String helpers for the XML classes: changing a first letter to build tag, getter and setter
 * names, counting and locating separator characters, joining separated names into camel case, and
 * blank checks.
 */
package com.lanrera.common.utils.xml.parse;

public class XmlStringUtil {

	// com.lanrera.common.xml 包路径 转为 文件路径（/com/lanrera/common/xml)
	public static String parsePackageToFilePath(String packageName) {
		String[] pathes = packageName.split("\\.");
		StringBuffer result = new StringBuffer();
		for (String path : pathes) {
			result.append("/" + path);
		}
		return result.toString();
	}

	// 返回text中splitChar出现的次数
	public static int countCharIn(String text, char splitChar) {
		int charCount = 0;
		int start = 0;
		int index = text.indexOf(splitChar, start);// 第一个出现的位置
		while (index != -1) {// 如果存在
			charCount++;
			start = index + 1;// 紧跟在这个字符后找
			index = text.indexOf(splitChar, start);// 继续找下一个
		}
		return charCount;
	}

	// 返回 第startIndex 个字符splitChar到第endIndex个字符splitChar之间的字符
	public static String splitCharBetween(String text, int startIndex, int endIndex, char splitChar) {
		// For "a_b_c" with '_', indexes 0,1 give "a" and 1,2 give "b".
		int start = charIndex(text, startIndex, splitChar);
		int end = charIndex(text, endIndex, splitChar) - 1;// 不包括分隔符
		return text.substring(start, end);
	}

	// 返回第sequence个字符c之后的位置(sequence为0时返回0)
	public static int charIndex(String text, int sequence, char c) {
		int index = 0;
		for (int i = 0; i < sequence; i++) {
			index = text.indexOf(c, index) + 1;
		}
		return index;
	}

	/**
	 * The text must be non-empty, since charAt(0) on an empty buffer throws.
	 */
	public static String firstToLower(String text) {// 首字母小写
		StringBuffer result = new StringBuffer();
		result.append(text);
		char lower = Character.toLowerCase(result.charAt(0));
		result.setCharAt(0, lower);
		return result.toString();
	}

	public static String firstToUpper(String text) {// 首字母大写
		StringBuffer result = new StringBuffer();
		result.append(text);
		char upper = Character.toUpperCase(result.charAt(0));
		result.setCharAt(0, upper);
		return result.toString();
	}

	/**
	 * Joins the parts between separators with each later part capitalized, e.g. "a_b_c" with '_'
	 * gives "aBC"; the last part runs from after the final separator to the end.
	 */
	public static String delName(String name, char splitChar) {
		StringBuffer result = new StringBuffer();
		int countChar = countCharIn(name, splitChar);
		if (countChar == 0) {
			return name;
		}
		for (int i = 0; i <= countChar; i++) {
			String part = i < countChar ? splitCharBetween(name, i, (i + 1), splitChar)
					: name.substring(charIndex(name, i, splitChar));
			if (i == 0) {
				result.append(part);
			} else {
				part = firstToUpper(part);
				result.append(part);
			}
		}
		return result.toString();
	}

	/**
	 * The split argument is a regular expression.
	 */
	public static String getFirstPartBySplit(String text, String split) {
		return text.split(split)[0];
	}

	/**
	 * "com.x.Foo" gives "Foo".
	 */
	public static String getLastPart(String className) {
		String[] parts = className.split("\\.");
		return parts[parts.length - 1];
	}

	/**
	 * Whitespace-only text also counts as null.
	 */
	public static boolean checkNull(String text) {
		if (text == null || text.trim().equals("")) {
			return true;
		} else {
			return false;
		}
	}

	public static String checkValue(String text) {// 如果为null,返回空字符串
		if (text == null) {
			return "";
		}
		if (text.trim().equals("")) {
			return "";
		}
		// The literal text "null" is also treated as empty; other text is returned untrimmed.
		if (text.trim().equals("null")) {
			return "";
		}
		return text;
	}
}
