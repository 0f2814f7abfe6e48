/*
 * Runtime, inherited class-level annotation with one string value, meta-annotated with @Component
 * so component scanning registers the classes it marks.
 */
package com.lanrera.biz.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Target({ ElementType.TYPE})  
@Retention(RetentionPolicy.RUNTIME)  
@Inherited 
@Component
public @interface Func {
	public String value();
}
