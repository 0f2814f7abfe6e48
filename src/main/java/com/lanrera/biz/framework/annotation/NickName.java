/*
 * Field annotation giving the JSON key used in place of the field name when ApiUtils binds
 * requests or writes JSON.
 */
package com.lanrera.biz.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 
 * 自定义注解
 */  
@Target(ElementType.FIELD)  
@Retention(RetentionPolicy.RUNTIME)  
public @interface NickName {  
      
    String value() ;  
      
}
