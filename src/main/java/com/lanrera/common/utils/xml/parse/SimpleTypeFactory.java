/*
 * Tells whether a class, field or value has a simple type: a primitive, its wrapper, String or
 * java.util.Date. It also escapes and unescapes the XML special characters in strings. The types
 * map is filled once in the static block, and only its keys matter for the checks.
 */
package com.lanrera.common.utils.xml.parse;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SimpleTypeFactory {
	/**
	 * Keyed by simple name, so any class whose simple name matches, such as a Date from another
	 * package, also counts as simple.
	 */
	private static Map<String, Class> types = new HashMap<String, Class>();
	static {
		put(boolean.class, boolean.class);
		put(Boolean.class, Boolean.class);
		put(byte.class, byte.class);
		put(Byte.class, Byte.class);
		put(short.class, short.class);
		put(Short.class, Short.class);
		put(int.class, int.class);
		put(Integer.class, Integer.class);
		put(float.class, float.class);
		put(Float.class, Float.class);
		put(double.class, double.class);
		put(Double.class, Double.class);
		put(long.class, long.class);
		put(Long.class, Long.class);
		put(char.class, char.class);
		put(Character.class, Character.class);
		put(String.class, String.class);
		put(Date.class, Date.class);
	}

	public static Object replaceSpecChar(Object object) {
		if (String.class.isInstance(object)) {
			String str = (String) object;
			// "&" goes first, so "a&b" becomes "a&amp;b" and an existing "&amp;" becomes
			// "&amp;amp;"; '"', '<' and '>' become "&quot;", "&lt;" and "&gt;".
			return str.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
		}
		return object;
	}

	public static Object resumeSpecChar(Object object) {
		if (String.class.isInstance(object)) {
			String str = (String) object;
			// The entities have no regex metacharacters, so replaceAll acts literally here and
			// undoes one level of replaceSpecChar. Non-strings pass through unchanged.
			return str.replaceAll("&quot;", "\"").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&amp;", "&");
		}
		return object;
	}

	/**
	 * The value class is stored but never read by the checks; put(int.class, int.class) adds the
	 * key "int".
	 */
	public static void put(Class name, Class type) {
		types.put(name.getSimpleName(), type);
	}

	public static boolean isSimpleType(Class type) {
		Class value = types.get(type.getSimpleName());
		if (value != null) {
			return true;
		}
		return false;
	}

	/**
	 * Only fields declared on objectClass itself are found; an inherited or missing field gives
	 * false.
	 */
	public static boolean isSimpleType(String fieldName, Class objectClass) {
		try {
			Field field = objectClass.getDeclaredField(fieldName);
			return isSimpleType(field);
		} catch (SecurityException e) {
			return false;
		} catch (NoSuchFieldException e) {
			return false;
		}
	}

	public static boolean isSimpleType(Field field) {
		try {
			Class<?> type = field.getType();
			return isSimpleType(type);
		} catch (SecurityException e) {
			return false;
		}
	}

	/**
	 * Null gives false. Otherwise the value's runtime class is checked, so an Integer passed as
	 * Object counts as simple.
	 */
	public static boolean isSimpleType(Object object) {
		if (object == null) {
			return false;
		}
		return isSimpleType(object.getClass());
	}
}
