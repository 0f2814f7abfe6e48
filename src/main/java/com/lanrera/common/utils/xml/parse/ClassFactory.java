/*
 * Generates and caches Javassist classes for XML elements. makeElementClass builds a first class
 * from an element: a String field with accessors for each attribute, a text field, and XmlBean as
 * the superclass. The add methods extend a known class, either with a new subclass under a
 * randomly suffixed name or by rewriting its class file in place. The static classPool map is
 * separate from the Javassist pool despite the shared name; it holds the newest class per base
 * name, and put accepts a replacement only under its stated rules.
 */
package com.lanrera.common.utils.xml.parse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javassist.ClassPool;
import javassist.CtClass;

import org.dom4j.Attribute;
import org.dom4j.Element;

public class ClassFactory {
	/**
	 * Keyed by the base class name built from a tag; the value may be a generated subclass with a
	 * longer name. It is a plain HashMap, and ByteCodeUtil.toClass reaches it only inside a
	 * synchronized method.
	 */
	private static Map<String, Class> classPool = new HashMap<String, Class>();

	public static Class get(String className) {
		return classPool.get(className);
	}

	public static boolean containClassName(String className) {
		if (classPool.containsKey(className)) {
			return true;
		}
		return false;
	}

	public static void put(String className, Class type) {
		Class classValue = classPool.get(className);
		if (classValue != null) {
			// Storing the same class again is a no-op. A direct subclass, as produced by
			// addFieldsByInheriters, or another class named after className replaces the stored
			// class. Other classes end in an exception.
			if (type.equals(classValue)) {
				return;
			} else if (type.getSuperclass().equals(classValue)) {
				classPool.put(className, type);
				return;
			}
			if (type.getName().startsWith(className)) {
				classPool.put(className, type);
				return;
			}
			throw new IllegalArgumentException(type.getName() + ")---(" + className + ")");
		} else {
			classPool.put(className, type);
		}
	}

	/**
	 * Fields come from parseElement: one per attribute, plus textValue when the element has text.
	 * A text field is then always added, so <order id="1">abc</order> gives id, textValue and
	 * text. stopPruning keeps the CtClass data after toClass, and defrost lets later calls change
	 * the class again.
	 */
	public static Class makeElementClass(String className, Element element) {
		try {
			ClassPool classPool = ClassPool.getDefault();
			CtClass ctClass = classPool.makeClass(className);
			ctClass.stopPruning(true);

			ClassModel model = parseElement(element);

			ClassAttribute[] array = new ClassAttribute[model.getAttributes().size()];
			array = model.getAttributes().toArray(array);
			ctClass = CtClassUtil.addFieldSetGet(ctClass, array);

			ctClass = CtClassUtil.addFieldSetGet(ctClass, "String", "text");

			// XmlBean must be findable in the default pool, which the class path added in
			// ByteCodeUtil's static block allows.
			CtClass abstractBeanClass = classPool.get(XmlBean.class.getName());
			ctClass.setSuperclass(abstractBeanClass);

			Class result = ctClass.toClass();
			ctClass.defrost();
			return result;
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Gives a multiple of 1000 from 0 to 999000, as text.
	 */
	public static String randomNumber() {
		Random random = new Random();
		int number = random.nextInt(1000) * 1000;
		return number + "";
	}

	public static Class copyAddFieldsByInheriters(String srcClassName, ClassAttribute[] attributes) throws Exception {

		String destClassName = makeDestClassName(srcClassName);

		ClassPool classPool = ClassPool.getDefault();

		CtClass destCtClass = classPool.makeClass(destClassName);
		CtClass srcCtClass = classPool.get(srcClassName);

		CtClassUtil.addFieldSetGet(destCtClass, attributes);

		destCtClass.setSuperclass(srcCtClass);

		return destCtClass.toClass();
	}

	/**
	 * The source class is left as is. The result is a new subclass that inherits its members, adds
	 * a field with accessors for each attribute, and is loaded at once through toClass.
	 */
	public static Class addFieldsByInheriters(String srcClassName, ClassAttribute[] attributes) throws Exception {

		String destClassName = makeDestClassName(srcClassName);

		ClassPool classPool = ClassPool.getDefault();

		CtClass destCtClass = classPool.makeClass(destClassName);
		CtClass srcCtClass = classPool.get(srcClassName);

		CtClassUtil.addFieldSetGet(destCtClass, attributes);

		destCtClass.setSuperclass(srcCtClass);

		return destCtClass.toClass();
	}

	/**
	 * Changes the source class itself, writes its class file back to the directory it was loaded
	 * from through CtClassUtil.writeFile, then looks the class up by name.
	 */
	public static Class addFieldsByNewClass(String srcClassName, ClassAttribute[] attributes) throws Exception {

		ClassPool classPool = ClassPool.getDefault();
		CtClass srcCtClass = classPool.get(srcClassName);

		CtClassUtil.addFieldSetGet(srcCtClass, attributes);
		CtClassUtil.writeFile(srcCtClass);

		return Class.forName(srcClassName);
	}

	private static String makeDestClassName(String srcClassName) {
		// For example, "com.lanrera.common.code.xml.Order" becomes
		// "com.lanrera.common.code.xml.Order$42000". A name the class pool already holds is
		// drawn again, with a longer suffix once every multiple of 1000 is taken.
		String destClassName = srcClassName + "$" + randomNumber();
		while (ClassPool.getDefault().getOrNull(destClassName) != null) {
			destClassName += randomNumber();
		}
		return destClassName;
	}

	/**
	 * Shortcut for a single field through addFieldsByInheriters, so it also yields a suffixed
	 * subclass.
	 */
	public static Class addField(String srcClassName, String fieldType, String fieldName) throws Exception {
		ClassAttribute att = new ClassAttribute(fieldName, fieldType);
		return addFieldsByInheriters(srcClassName, new ClassAttribute[] { att });
	}

	/**
	 * Every attribute becomes a String field whose name has its first letter lowered. The class
	 * name and the table name both take the tag with its first letter raised, so tag "order" gives
	 * "Order".
	 */
	public static ClassModel parseElement(Element element) {
		String className = XmlStringUtil.firstToUpper(element.getName());
		List<ClassAttribute> list = new ArrayList<>();
		List<Attribute> attributes = element.attributes();
		for (Attribute att : attributes) {
			String name = XmlStringUtil.firstToLower(att.getName());
			String type = "String";
			list.add(new ClassAttribute(name, type));
		}

		String textValue = element.getTextTrim();
		if (!textValue.equals("")) {
			list.add(new ClassAttribute("textValue", "String"));
		}

		ClassModel model = new ClassModel();
		model.setClassName(className);
		model.setAttributes(list);
		model.setTableName(className);

		return model;
	}
}
