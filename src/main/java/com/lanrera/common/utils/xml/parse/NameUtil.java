/*
 * Turns underscore-separated attribute names into camel case after lowering the whole name, so
 * "USER_NAME" becomes "userName".
 */
package com.lanrera.common.utils.xml.parse;

public class NameUtil {
	public static String delAttributeName(String str) {
		String attName = str.toLowerCase();
		// The first piece stays lower case; each later piece has its first letter raised by
		// XmlStringUtil.
		String[] names = attName.split("_");
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < names.length; i++) {
			String name = names[i];
			if (i == 0) {
				result.append(name);
			} else {
				name = XmlStringUtil.firstToUpper(name);
				result.append(name);
			}
		}
		return result.toString();
	}

	// 键名处理，目前原样返回
	public static String delKeyName(String name) {
		return name;
	}
}
