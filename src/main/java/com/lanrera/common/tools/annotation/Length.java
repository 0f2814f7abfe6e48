/*
 * Field annotation read at runtime that bounds a value's length; the defaults 0 and
 * Integer.MAX_VALUE accept every length.
 */
package com.lanrera.common.tools.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 长度校验注解（按toString()的长度，上下限均包含）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface Length {
	int min() default 0;
	int max() default Integer.MAX_VALUE;
	// This message is used when the field gives no errorMsg.
	String errorMsg() default "length out of range.";
}
