/*
 * Annotation for type declarations, retained at runtime so code can find it by reflection. Its
 * optional string value has a default.
 */
package com.lanrera.biz.framework.hessian.tools;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Hessian标签
 * 
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface HessianService {

    String value() default "";
}
