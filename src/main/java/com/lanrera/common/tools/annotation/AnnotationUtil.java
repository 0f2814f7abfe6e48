/*
 * Collects the public methods of a class, inherited ones included, that carry a given annotation,
 * returning an empty list when none match.
 */
package com.lanrera.common.tools.annotation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Annotation工具。
 */
public final class AnnotationUtil {
	
	
	/**
	 * 对指定类的方法中，查找包含指定的annotation的全部方法，并将其放到一个集合中。
	 * @param targetClass 指定的类对象
	 * @param annotation 指定的annotation类型
	 */
	public static List<Method> getAnnotatedMethods(Class<?> targetClass, Class<? extends Annotation> annotation) {
		List<Method> result = new ArrayList<Method>();
		
		Method[] mtds = targetClass.getMethods();
		for (Method mtd : mtds) {
			// Only the method as returned is checked, so an annotation placed on an overridden
			// superclass version is not seen.
			if (mtd.isAnnotationPresent(annotation)) {
				result.add(mtd);
			}
		}
		
		return result;
	}
	
	
	/**
	 * 工具类，私有构造器。
	 */
	private AnnotationUtil() {
		super();
	}
}
