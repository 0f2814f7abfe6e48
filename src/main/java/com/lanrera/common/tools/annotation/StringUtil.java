/*
 * Finds stop-word boundaries in text, with the stop words loaded once in a static block from the
 * comma-separated "stopwords" key of the stopwords resource bundle; contains is a plain linear
 * array search.
 */
package com.lanrera.common.tools.annotation;

import java.util.ResourceBundle;

/**
 * 字符串工具。
 */
public final class StringUtil {
	
	
	/**
	 * 停词。
	 */
	private static String[] STOPWORDS;
	static {
		// 从stopwords资源文件中获取停词配置。
		ResourceBundle bundle = ResourceBundle.getBundle("stopwords");
		if (null != bundle) {
			if (bundle.containsKey("stopwords")) {
				STOPWORDS = (bundle.getString("stopwords")).split(",");
			}
		}
	}
	

	/**
	 * 判断传入数组内是否包含指定元素
	 * <br/>当数组或元素是<code>null</code>时，总是返回<code>false</code>。
	 * @param array 数组
	 * @param target 元素
	 * @return 如果包含指定元素，则返回<code>true</code>，否则返回<code>false</code>。
	 */
	public static boolean contains(String[] array, String target) {
		if (null == array || null == target) {
			return false;
		}
		for (String temp : array) {
			if (temp.equals(target)) {
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * 在endIndex之前查找最后一个停词出现的位置，没有找到时返回0。
	 */
	public static int getLastStop(String info, int endIndex) {
		String value = info.substring(0, endIndex);
		int stop = 0;
		for (String stopWord : STOPWORDS) {
			int pos = value.lastIndexOf(stopWord);
			// Position 0 also means none found; e.g. "ab,cd,ef" with endIndex 7 searches
			// "ab,cd,e", and lastIndexOf(",") gives 5.
			if (pos > stop) {
				stop = pos;
			}
		}
		return stop;
	}
	
	
	/**
	 * 从startIndex开始查找下一个停词出现的位置，没有找到时返回字符串末尾。
	 */
	public static int getNextStop(String info, int startIndex) {
		String value = info.substring(startIndex);
		int stop = value.length();
		for (String stopWord : STOPWORDS) {
			int pos = value.indexOf(stopWord);
			if (pos != -1 && pos < stop) {
				stop = pos;
			}
		}
		// Adds startIndex back so the result indexes info; e.g. "ab,cd" from 3 searches "cd",
		// finds nothing, and returns 2 + 3 = 5.
		return stop + startIndex;
	}
	
	
	/**
	 * 工具类，私有构造器。
	 */
	private StringUtil() {
		super();
	}
}
