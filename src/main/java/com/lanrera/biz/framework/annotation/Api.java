/*
 * Marks a class as a Spring-scanned API handler; ApiBeanNameGenerator and ApiContextUtil read its
 * name, versions and OS types (default ALL) to name and register it.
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
public @interface Api {
	public String value();
	
	public String[] version();
	
	public String[] osType() default "ALL";
}
