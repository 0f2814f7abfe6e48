/*
 * Reflection helpers that read and write bean properties by JavaBean naming, where a name "x" maps
 * to getX, setX and the field x. Method and field lookups start at the given class and walk up its
 * superclasses until they reach Object. Writing goes through copyAttribute, which checks that a
 * setter exists, and then attributeValue(object, name, value), which converts simple-typed values
 * from their string form and calls the setter. copy combines getAllGetFieldNames with these to
 * move properties from one object to another.
 */
package com.lanrera.common.utils.xml.parse;

import com.lanrera.common.utils.xml.valueconvert.ValueConvertFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class XmlReflectUtil {

	/**
	 * Calls the no-argument getter, e.g. "userName" calls getUserName().
	 */
	public static Object attributeValue(Object object, String name) {
		String methodName = "get" + XmlStringUtil.firstToUpper(name);
		Class objectClass = object.getClass();
		Class[] parameterTypes = new Class[0];
		Object[] parameterValues = new Object[0];
		return XmlReflectUtil.invokeMethod(object, objectClass, methodName, parameterTypes, parameterValues);
	}

	public static Object invokeMethod(Object object, String methodName) {
		Class[] parameterTypes = new Class[0];
		Object[] parameterValues = new Object[0];
		return XmlReflectUtil.invokeMethod(object, methodName, parameterTypes, parameterValues);
	}

	public static Object invokeMethod(Object object, String methodName, Class paramClass, Object paramValue) {
		Class objectClass = object.getClass();
		Class[] parameterTypes = { paramClass };
		Object[] parameterValues = { paramValue };
		return XmlReflectUtil.invokeMethod(object, objectClass, methodName, parameterTypes, parameterValues);
	}

	public static Object invokeMethod(Object object, String methodName, Class[] parameterTypes, Object[] parameterValues) {
		Class objectClass = object.getClass();
		return XmlReflectUtil.invokeMethod(object, objectClass, methodName, parameterTypes, parameterValues);
	}

	/**
	 * getDeclaredMethod needs exact parameter types, so a setter taking int is not found with
	 * Integer.class; on a miss the superclass is searched, and reaching Object throws a message
	 * such as "setAge(int)--com.x.User".
	 */
	public static Object invokeMethod(Object object, Class objectClass, String methodName, Class[] parameterTypes,
			Object[] parameterValues) {
		Exception exception = null;
		try {
			Method method = objectClass.getDeclaredMethod(methodName, parameterTypes);
			return method.invoke(object, parameterValues);
		} catch (NoSuchMethodException e) {
			Class superClass = objectClass.getSuperclass();
			if (superClass.equals(Object.class)) {

				StringBuffer result = new StringBuffer(methodName + "(");
				for (Class paramClass : parameterTypes) {
					result.append(paramClass.getSimpleName() + ",");
				}
				if (parameterTypes.length != 0) {
					result.deleteCharAt(result.length() - 1);
				}
				result.append(")");
				throw new IllegalArgumentException(result.toString() + "--" + object.getClass().getName());
			} else {
				return XmlReflectUtil.invokeMethod(object, superClass, methodName, parameterTypes, parameterValues);
			}
		} catch (Exception e) {
			exception = e;
		}
		throw new IllegalArgumentException(exception);
	}

	/**
	 * Returns without error when no such field exists in the hierarchy; for a simple-typed field
	 * the value is turned into a string and converted, e.g. "12" into an int, while other types
	 * are passed to the setter unchanged.
	 */
	public static void attributeValue(Object object, String name, Object value) {
		Class objectClass = object.getClass();
		if (!XmlReflectUtil.containerField(objectClass, name)) {
			return;
		}
		Field field = getField(name, objectClass);
		Class fieldType = field.getType();
		Object paramValue = value;// 要保留原来的类型，不能改为字符串
		if (SimpleTypeFactory.isSimpleType(fieldType)) {
			String s = String.valueOf(value);
			paramValue = ValueConvertFactory.get(fieldType).convert(s);
		}
		String methodName = "set" + XmlStringUtil.firstToUpper(name);
		Class[] parameterTypes = { fieldType };
		Object[] parameterValues = { paramValue };
		XmlReflectUtil.invokeMethod(object, objectClass, methodName, parameterTypes, parameterValues);
	}

	/**
	 * Keeps simple-typed fields whose own class declares a method named getX with any parameters,
	 * subclass names first, recursing until Object returns an empty list.
	 */
	public static List<String> getAllGetFieldNames(Class objectClass) {
		List<String> result = new ArrayList();
		if (objectClass.equals(Object.class)) {
			return result;
		}
		for (Field field : objectClass.getDeclaredFields()) {
			Class fieldType = field.getType();
			if (!SimpleTypeFactory.isSimpleType(fieldType)) {// 不是简单类型
				continue;
			}
			String methodName = "get" + XmlStringUtil.firstToUpper(field.getName());
			if (XmlReflectUtil.containerMethod(objectClass, methodName)) {
				if (!result.contains(field.getName())) {
					result.add(field.getName());
				}
			}
		}
		List<String> superAttribute = getAllGetFieldNames(objectClass.getSuperclass());
		result.addAll(superAttribute);
		return result;
	}

	/**
	 * Like getAllGetFieldNames, but fields of any type qualify as long as a method named setX
	 * exists.
	 */
	public static List<String> getAllSetFieldNames(Class objectClass) {
		List<String> result = new ArrayList();
		if (objectClass.equals(Object.class)) {
			return result;
		}
		for (Field field : objectClass.getDeclaredFields()) {
			String methodName = "set" + XmlStringUtil.firstToUpper(field.getName());
			if (XmlReflectUtil.containerMethod(objectClass, methodName)) {
				if (!result.contains(field.getName())) {
					result.add(field.getName());
				}
			}
		}
		List<String> superAttribute = getAllSetFieldNames(objectClass.getSuperclass());
		result.addAll(superAttribute);
		return result;
	}

	/**
	 * Searches the class and then its superclasses; a field missing everywhere throws
	 * IllegalArgumentException with "ClassName--(name)".
	 */
	public static Field getField(String name, Class objectClass) {
		Exception exception = null;
		try {
			Field field = objectClass.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (SecurityException e) {
			exception = e;
		} catch (NoSuchFieldException e) {
			if (objectClass.getSuperclass().equals(Object.class)) {
				throw new IllegalArgumentException(objectClass.getName() + "--(" + name + ")");
			}
			return getField(name, objectClass.getSuperclass());
		}
		throw new IllegalArgumentException(exception);
	}

	/**
	 * Any lookup exception counts as absent.
	 */
	public static boolean containerField(Class c, String fieldName) {
		try {
			Field field = getField(fieldName, c);
			if (field == null) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Matches by name only, and only among methods declared on c itself, so inherited methods are
	 * not seen.
	 */
	public static boolean containerMethod(Class c, String methodName) {
		for (Method method : c.getDeclaredMethods()) {
			if (method.getName().equals(methodName)) {
				return true;
			}
		}
		return false;
	}

	public static <T> T copy(Object src, Class<T> destClass) {
		Exception exception = null;
		try {
			T dest = destClass.newInstance();
			XmlReflectUtil.copy(src, dest);
			return dest;
		} catch (Exception e) {
			exception = e;
		}
		throw new IllegalArgumentException(exception);
	}

	/**
	 * Null source values are skipped; any exception is printed and stops the remaining fields.
	 */
	public static void copy(Object src, Object dest) {
		try {
			List<String> names = getAllGetFieldNames(src.getClass());
			Class destClass = dest.getClass();
			for (String attName : names) {
				Object value = XmlReflectUtil.attributeValue(src, attName);
				XmlReflectUtil.copyAttribute(dest, attName, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When setX is not declared on the object's own class, the name is rewritten by
	 * NameUtil.delAttributeName and that setter is tried; if neither exists the value is dropped.
	 */
	public static void copyAttribute(Object object, String attName, Object value) {
		if (value == null) {
			return;
		}
		Class objectClass = object.getClass();
		String methodName = "set" + XmlStringUtil.firstToUpper(attName);
		if (XmlReflectUtil.containerMethod(objectClass, methodName)) {
			XmlReflectUtil.attributeValue(object, attName, value);
		} else {
			String delAttName = delAttributeName(attName);
			methodName = "set" + XmlStringUtil.firstToUpper(delAttName);
			if (XmlReflectUtil.containerMethod(objectClass, methodName)) {
				XmlReflectUtil.attributeValue(object, delAttName, value);
			}
		}
	}

	public static Class forName(String className) {
		try {
			return Class.forName(className);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static String delAttributeName(String attributeName) {
		return NameUtil.delAttributeName(attributeName);
	}

	/**
	 * Only public constructors are found; any failure is printed and null is returned.
	 */
	public static <T> T newObject(Class<T> clazz, Class[] paramClasss, Object[] paramValues) {
		T result = null;
		try {
			Constructor<T> con = clazz.getConstructor(paramClasss);
			result = con.newInstance(paramValues);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static <T> T newObject(Class<T> clazz) {
		return newObject(clazz, new Class[] {}, new Object[] {});
	}

}
