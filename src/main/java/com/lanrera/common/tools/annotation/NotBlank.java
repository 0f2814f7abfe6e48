/*
 * Field annotation for a non-blank check, kept at runtime so it can be read by reflection.
 */
package com.lanrera.common.tools.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 非空元素校验注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface NotBlank {
	String errorMsg() default "can not be blank.";
}
