/*
 * Abstract base for beans that also form an XML tree: subclass fields and getters hold the data,
 * an extra map holds values set by name, and children are kept in GenericTree under tag names.
 * attribute and attributeObject read through a getter first and fall back to the map. searchList
 * and searchFirst follow slash paths through first-matching children. copyTo pushes getter values
 * and then map values onto another object, and toXml writes non-null String fields as attributes
 * and recurses into the children.
 */
package com.lanrera.common.utils.xml.parse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class XmlBean extends GenericTree<XmlBean> {

	private Map<String, Object> attributes = new HashMap();

	public final <T> void attribute(String name, T value) {
		attributes.put(name, value);
	}

	/**
	 * Any failure inside the try falls back to the map, including a missing getter and a getter
	 * whose value is not a String, since the cast also happens inside the try.
	 */
	public final String attribute(String name) {
		try {
			return (String) XmlReflectUtil.attributeValue(this, name);
		} catch (Exception e) {
			return (String) attributes.get(name);
		}
	}

	public final Object attributeObject(String name) {
		try {
			return XmlReflectUtil.attributeValue(this, name);
		} catch (Exception e) {
			return attributes.get(name);
		}
	}

	public final void addKey(String key) {
		super.addKey(key);
	}

	public final List getAll(String tagName) {
		return super.getAll(tagName);
	}

	public final XmlBean getFirst(String tagName) {
		return super.getFirst(tagName);
	}

	/**
	 * The path must start with "/"; "/a/b/c" splits into "", "a", "b", "c", follows the first "a"
	 * child and then its first "b" child, and returns all "c" children there; an empty list comes
	 * back when a step is missing.
	 */
	public List<XmlBean> searchList(String express) {
		if (!express.startsWith("/")) {
			throw new IllegalArgumentException("");
		}
		String[] names = express.split("/");
		XmlBean father = this;
		for (int i = 1; i < names.length - 1; i++) {// 取出这个父节点
			String name = names[i];
			XmlBean child = father.getFirst(name);
			father = child;
			if (father == null) {
				break;
			}
		}
		if (father == null) {
			return new ArrayList();
		} else {
			// For "/c" the loop never runs and this node's own "c" children are returned.
			return father.getAll(names[names.length - 1]);
		}
	}

	/**
	 * Throws IllegalArgumentException carrying the path when nothing matches, instead of returning
	 * null.
	 */
	public XmlBean searchFirst(String express) {
		List<XmlBean> result = searchList(express);
		if (result == null) {
			throw new IllegalArgumentException(express);
		}
		if (result.size() == 0) {
			throw new IllegalArgumentException(express);
		}
		return result.get(0);
	}

	public final List<String> getChildKeys() {
		return super.getChildKeys();
	}

	public final void add(String tagName, XmlBean value) {
		super.add(tagName, value);
	}

	public final void add(String tagName, List<XmlBean> valueList) {
		super.add(tagName, valueList);
	}

	public final void add(XmlBean javaBean) {
		super.add(javaBean);
	}

	/**
	 * Cuts at the first "$" and uppercases, e.g. "item$1" and "item" both give "ITEM".
	 */
	public final String delKeyName(String tagName) {
		if (tagName.indexOf("$") == -1) {
			return tagName.toUpperCase();
		} else {
			int end = tagName.indexOf("$");
			String key = tagName.substring(0, end);
			return key.toUpperCase();
		}
	}

	/**
	 * Getter values are copied first and map values after, so a map entry overrides a getter value
	 * with the same name; null map values are skipped by copyAttribute.
	 */
	public void copyTo(Object object) {

		XmlReflectUtil.copy(this, object);
		for (String attName : attributes.keySet()) {
			Object value = attributes.get(attName);
			XmlReflectUtil.copyAttribute(object, attName, value);
		}
	}

	/**
	 * The type needs an accessible no-argument constructor; instantiation failures are rethrown as
	 * IllegalArgumentException.
	 */
	public <T> T copyTo(Class<T> type) {
		Exception exception = null;
		try {
			T object = type.newInstance();

			copyTo(object);
			return object;
		} catch (InstantiationException e) {
			exception = e;
		} catch (IllegalAccessException e) {
			exception = e;
		}
		throw new IllegalArgumentException(exception);
	}

	/**
	 * Collects declared fields of any visibility, subclass fields first, then each superclass up
	 * to but excluding Object.
	 */
	public void getAllFields(Class objectClass, List<Field> fieldList) {
		Field[] fields = objectClass.getDeclaredFields();
		for (Field field : fields) {
			fieldList.add(field);
		}
		Class superClass = objectClass.getSuperclass();
		if (!superClass.equals(Object.class)) {
			getAllFields(superClass, fieldList);
		}
	}

	/**
	 * The tag is the lowercased simple class name, cut at "$" so nested classes such as
	 * Outer$Inner give "outer"; only String fields with non-null values are written, in
	 * getAllFields order.
	 */
	public String toXml() {
		StringBuffer result = new StringBuffer();
		try {
			Class c = this.getClass();

			String tagName = XmlStringUtil.firstToLower(c.getSimpleName());
			if (tagName.indexOf("$") > -1) {
				tagName = tagName.substring(0, tagName.indexOf("$"));
			}
			result.append("<" + XmlStringUtil.firstToLower(tagName) + "");

			List<Field> fields = new ArrayList();
			getAllFields(c, fields);

			boolean hasChild = true;
			String text = null;
			for (Field field : fields) {
				Class fieldClass = field.getType();
				if (fieldClass.equals(String.class)) {
					// Needed to read private fields of subclasses.
					field.setAccessible(true);
					String fieldName = field.getName();// 属性名
					String value = (String) field.get(this);// 属性值
					if (value != null) {

						// A "text" field becomes CDATA content, written after every attribute, and
						// closes the element, so no children are written after it.
						if (fieldName.equals("text")) {
							text = value;
							hasChild = false;
						} else {
							// Attributes are escaped as Xml.toXml does; CDATA text stays raw.
							result.append(" " + fieldName + "=\"" + SimpleTypeFactory.replaceSpecChar(value) + "\"");
						}
					}
				}
			}
			if (hasChild) {
				result.append(">");

				// Children are written in key order and, within a key, in stored order.
				List<String> classNames = getChildKeys();
				for (String className : classNames) {
					List<XmlBean> subObjects = getAll(className);
					for (XmlBean object : subObjects) {
						result.append(object.toXml());
					}
				}
				result.append("</" + tagName + ">");
			} else {
				result.append("><![CDATA[" + text + "]]></" + tagName + ">");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result.toString();
	}

	public String toString() {
		return toXml();
	}
}
