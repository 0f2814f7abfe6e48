/*
 * Keeps the Spring ApplicationContext in a static field once Spring calls setApplicationContext,
 * then lets any code fetch beans by name through static methods. The class has to be registered as
 * a Spring bean for that callback to run.
 */
package com.lanrera.common.utils;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 实现spring的ApplicationContextAware接口, 得到ApplicationContext
 * 
 */
public class SpringContextUtil implements ApplicationContextAware {
	/**
	 * Shared by every caller, and null until the callback has run.
	 */
	private static ApplicationContext applicationContext; // Spring应用上下文环境

	/**
	 * 实现ApplicationContextAware接口的回调方法，设置上下文环境
	 */
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		SpringContextUtil.applicationContext = applicationContext;
	}

	/**
	 * @return ApplicationContext
	 */
	public static ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	/**
	 * 根据名称获取Bean，未定义时返回null
	 * 
	 */
	public static Object getBean(String beanName) {
		// Any failure, including the NullPointerException thrown when the context is not yet set,
		// is printed and turned into null, so null stands for every failed lookup.
		try {
			return applicationContext.getBean(beanName);
		} catch (Exception ex) {
			System.out.println(beanName + " is undefined !");
			return null;
		}
	}

	/**
	 * 通过名称和class获取Bean，未定义时返回null
	 */
	public static <T> T getBean(String beanName, Class<T> beanClass) {
		try {
			return applicationContext.getBean(beanName, beanClass);
		} catch (Exception ex) {
			System.out.println(beanName + " is undefined !");
			return null;
		}
	}
}
