/*
 * Turns an XML string into a tree of XmlBean objects whose classes are generated at run time with
 * Javassist. Each tag name selects a class in com.lanrera.common.code.xml. The first time a tag is
 * seen, ClassFactory builds that class from the element's attributes; later elements with new
 * attributes get a generated subclass that adds them. Elements are converted depth first, each
 * child bean is added to its parent, and the root records its tag name.
 */
package com.lanrera.common.utils.xml.parse;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javassist.ClassClassPath;
import javassist.ClassPool;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;

public class ByteCodeUtil {

	static {
		// Lets the default Javassist pool find classes visible to this class's loader, such as
		// XmlBean, which makeElementClass uses as the superclass.
		ClassPool.getDefault().insertClassPath(new ClassClassPath(ByteCodeUtil.class));
	}

	public static XmlBean xmlToObject(Xml xml) {
		return xmlToObject(xml.toXml());
	}

	/**
	 * Any parse, generation or reflection failure comes back as an IllegalArgumentException
	 * wrapping the cause.
	 */
	public static XmlBean xmlToObject(String xml) {
		try {
			Document document = parseText(xml);
			Element element = document.getRootElement();

			XmlBean xmlBean = elementToBean(element);
			xmlBean.attribute("rootTagName", element.getName());

			return xmlBean;
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * External general and parameter entities and external DTDs are switched off, so the reader
	 * works only from the given text.
	 */
	private static Document parseText(String xml) throws Exception {
		SAXReader reader = new SAXReader();
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return reader.read(new InputSource(new StringReader(xml)));
	}

	private static XmlBean elementToBean(Element element) throws Exception {
		XmlBean result = xmlAttrToBeanAttr(element);

		List<Element> list = element.elements();
		for (Element child : list) {
			XmlBean childBean = elementToBean(child);
			result.add(childBean);
		}

		return result;
	}

	/**
	 * The class needs a public no-argument constructor, since it is created through newInstance.
	 * Attribute names get their first letter lowered before XmlReflectUtil.attributeValue sets
	 * them.
	 */
	private static XmlBean xmlAttrToBeanAttr(Element element) throws Exception {
		String tagName = element.getName();
		String packageName = "com.lanrera.common.code.xml";
		// For example, tag "order" maps to com.lanrera.common.code.xml.Order.
		String className = packageName + "." + XmlStringUtil.firstToUpper(tagName);
		Class elementClass = toClass(className, element);
		XmlBean result = (XmlBean) elementClass.newInstance();

		List<Attribute> attributes = element.attributes();
		for (Attribute att : attributes) {
			String name = XmlStringUtil.firstToLower(att.getName());
			String value = att.getValue();
			XmlReflectUtil.attributeValue(result, name, value);
		}

		// Whitespace-only text is skipped, so "<a> </a>" sets no text.
		String text = element.getTextTrim();
		if (!text.equals("")) {
			XmlReflectUtil.attributeValue(result, "text", text);
		}

		return result;
	}

	/**
	 * Synchronized, so that for concurrent callers the lookup and the store in ClassFactory's
	 * shared map happen as one step.
	 */
	private synchronized static Class toClass(String className, Element element) {
		Class elementClass = null;
		if (!ClassFactory.containClassName(className)) {
			elementClass = ClassFactory.makeElementClass(className, element);
			ClassFactory.put(className, elementClass);
		} else {
			elementClass = ClassFactory.get(className);
			elementClass = checkAttributes(element, elementClass);
			ClassFactory.put(className, elementClass);
		}
		return elementClass;
	}

	/**
	 * Collects, as a String field, each attribute that XmlReflectUtil.containerField does not
	 * report on the class. If there are any, a subclass holding them replaces the class; otherwise
	 * the class is returned unchanged.
	 */
	private static Class checkAttributes(Element element, Class c) {
		Class result = c;
		try {
			List<ClassAttribute> list = new ArrayList<ClassAttribute>();
			List<Attribute> attributes = element.attributes();
			for (Attribute att : attributes) {
				if (!XmlReflectUtil.containerField(c, att.getName())) {
					String fieldType = "java.lang.String";
					ClassAttribute classAttr = new ClassAttribute(att.getName(), fieldType);
					list.add(classAttr);
				}
			}
			if (list.size() != 0) {
				ClassAttribute[] array = new ClassAttribute[list.size()];
				array = list.toArray(array);
				result = ClassFactory.addFieldsByInheriters(c.getName(), array);
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException(e);
		}
	}

}
