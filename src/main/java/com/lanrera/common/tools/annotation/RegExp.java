/*
 * Field annotation holding a regular expression in value, which must be given since it has no
 * default, plus an error message.
 */
package com.lanrera.common.tools.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * 正则表达式校验（注意校验类型是String类型元素）
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface RegExp {
	String errorMsg() default "not fix the regexp.";
	String value();
}
