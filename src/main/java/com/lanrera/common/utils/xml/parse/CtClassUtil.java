/*
 * Helpers over Javassist that add fields with generated setters and getters to a CtClass, resolve
 * type names in the default pool, and write changed classes back to the directory they were loaded
 * from. Checked Javassist and I/O errors leave as IllegalArgumentException.
 */
package com.lanrera.common.utils.xml.parse;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javassist.CannotCompileException;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtField;
import javassist.CtMethod;
import javassist.CtNewMethod;
import javassist.NotFoundException;

public class CtClassUtil {

	/**
	 * Accessor names raise the field's first letter, so field "id" gets setId and getId. The
	 * CtClass is changed in place and returned, so calls can be chained.
	 */
	public static CtClass addFieldSetGet(CtClass ctClass, String fieldType, String fieldName) {
		try {
			CtClass fieldCtClass = getCtClass(fieldType);
			CtField field = new CtField(fieldCtClass, fieldName, ctClass);
			ctClass.addField(field);

			String setterName = "set" + XmlStringUtil.firstToUpper(fieldName);
			String getterName = "get" + XmlStringUtil.firstToUpper(fieldName);

			CtMethod setter = CtNewMethod.setter(setterName, field);
			CtMethod getter = CtNewMethod.getter(getterName, field);
			ctClass.addMethod(setter);
			ctClass.addMethod(getter);

			return ctClass;
		} catch (CannotCompileException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Applies the single-field version to each attribute in order; an empty array leaves the class
	 * unchanged.
	 */
	public static CtClass addFieldSetGet(CtClass ctClass, ClassAttribute[] attributes) {
		try {
			for (ClassAttribute attr : attributes) {
				String fieldName = attr.getName();
				String fieldType = attr.getType();
				addFieldSetGet(ctClass, fieldType, fieldName);
			}
			return ctClass;
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Only the short name "String" is expanded to java.lang.String. Any other type is looked up
	 * exactly as given, so it must be a name the pool knows.
	 */
	public static CtClass getCtClass(String type) {
		if (type.equals("String")) {
			type = "java.lang." + type;
		}
		try {
			return ClassPool.getDefault().get(type);
		} catch (NotFoundException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * stopPruning keeps the class data usable after writeFile, and defrost lets the class be
	 * changed again afterwards.
	 */
	public static void writeFile(CtClass ctClass) {
		try {
			ctClass.stopPruning(true);
			String className = ctClass.getName();
			String classDirectory = getClassDirectory(className);
			ctClass.writeFile(classDirectory);
			ctClass.defrost();
		} catch (CannotCompileException e) {
			throw new IllegalArgumentException(e);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Strips the class's resource path from its file path, so class com.x.A found at
	 * "/app/classes/com/x/A.class" gives "/app/classes/".
	 */
	public static String getClassDirectory(String className) {
		try {
			String resource = className.replace('.', '/') + ".class";
			// The class file must be visible to the system class loader as a plain file URI; the
			// decoded path turns percent escapes such as %20 back into the file's own characters.
			URI uri = ClassLoader.getSystemResource(resource).toURI();
			return uri.getPath().substring(0,
					uri.getPath().length() - resource.length());
		} catch (URISyntaxException e) {
			e.printStackTrace();
			throw new IllegalArgumentException(e);
		}
	}
}
