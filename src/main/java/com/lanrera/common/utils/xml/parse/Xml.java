/*
 * Builds an XML string from a tree of nodes, each holding a tag name, a map of simple-typed
 * attribute values, optional text, and child nodes filed by tag name in the GenericTree base.
 * Attributes are added one by one with put(name, value), or taken from a bean by put(Object),
 * which reads the bean's getter-backed simple fields and skips names already registered as
 * filtered. Children are added either as ready Xml nodes or as beans, which addChild wraps in new
 * nodes. toXml then walks the tree recursively and writes each node's attributes sorted by name.
 */
package com.lanrera.common.utils.xml.parse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Xml extends GenericTree<Xml> {

	/**
	 * This map is the only attribute store that toXml reads; its key order does not matter because
	 * names are sorted at output time.
	 */
	private Map<String, Object> attributes = new HashMap();
	private List<String> attributeNames = new ArrayList();// 属性名称列表
	private List<String> filterAttributeNames = new ArrayList();// 要过滤掉的属性名称列表
	private String rootTagName = null;
	private String textNode = null;

	/**
	 * Tag name is "objectName.methodName", for example ("user", "save") gives "user.save".
	 */
	private Xml(String objectName, String methodName) {
		rootTagName = objectName + "." + methodName;
	}

	private Xml(String objectName) {
		this.rootTagName = objectName;
	}

	public void setRootTagName(Class objectClass, String methodName) {
		String className = objectClass.getSimpleName();
		rootTagName = XmlStringUtil.firstToLower(className) + "." + methodName;
	}

	public void setRootTagName(String rootTagName) {
		this.rootTagName = rootTagName;
	}

	public String getTextNode() {
		return textNode;
	}

	public void setTextNode(String textNode) {
		this.textNode = textNode;
	}

	/**
	 * Null values and non-simple types are rejected with IllegalArgumentException, whose message
	 * is the name or the value in parentheses; putting a name again overwrites the earlier value.
	 */
	public void put(String name, Object value) {
		if (value == null) {
			throw new IllegalArgumentException("(" + name + ")");
		}
		if (SimpleTypeFactory.isSimpleType(value.getClass())) {
			getAttributeNames().add(name);
			getAttributes().put(name, value);
		} else {
			throw new IllegalArgumentException("(" + value + ")");
		}
	}

	public int getChildSize() {
		return getChildren().size();
	}

	/**
	 * Flattens the children tag by tag, in the order GenericTree returns its keys; getChildSize
	 * builds this whole list just to count it.
	 */
	private List<Xml> getChildren() {
		List<Xml> result = new ArrayList<Xml>();
		List<String> tagNames = getChildKeys();
		for (String tagName : tagNames) {
			List<Xml> children = getAll(tagName);
			result.addAll(children);
		}
		return result;
	}

	public void addChildrens(List list) {
		for (Object object : list) {
			addChild(object);
		}
	}

	@SuppressWarnings("rawtypes")
	public void addChildrens(String tagName, List list) {
		for (Object object : list) {
			addChild(tagName, object);
		}
	}

	/**
	 * The tag is the simple class name as it stands, e.g. a class Issue gives "Issue", with no
	 * lowercasing as build(Class) does.
	 */
	private void addChild(Object object) {
		Class objectClass = object.getClass();
		String tagName = objectClass.getSimpleName();
		addChild(tagName, object);
	}

	/**
	 * The child is filed under its own root tag name; null is silently ignored.
	 */
	public void add(Xml t) {
		if (t == null) {
			return;
		}
		super.add(t.getRootTagName(), t);
	}

	/**
	 * The object must be a non-simple type; it becomes a new node named tagName, and because that
	 * node has no filtered names, every getter-backed simple field of the object turns into an
	 * attribute.
	 */
	public void addChild(String tagName, Object object) {
		Class objectClass = object.getClass();
		if (!SimpleTypeFactory.isSimpleType(object.getClass())) {
			Xml child = new Xml(tagName);
			child.put(object);
			super.add(tagName, child);
		} else {
			throw new IllegalArgumentException("" + objectClass.getName() + "");
		}
	}

	/**
	 * The value must be non-null and non-simple; names come from getAllGetFieldNames and each
	 * value is read through its getter, then all are merged into the attribute map at once.
	 */
	public void put(Object value) {
		Map<String, Object> result = new HashMap();
		if (SimpleTypeFactory.isSimpleType(value.getClass())) {
			throw new IllegalArgumentException("(" + value + ")");
		}
		Class objectClass = value.getClass();
		List<String> getNames = XmlReflectUtil.getAllGetFieldNames(value.getClass());
		for (String fieldName : getNames) {
			if (isFilterAttributeName(fieldName)) {
				continue;
			}
			Field field = XmlReflectUtil.getField(fieldName, objectClass);
			if (SimpleTypeFactory.isSimpleType(field.getType())) {
				Object attValue = XmlReflectUtil.attributeValue(value, fieldName);
				result.put(fieldName, attValue);
			}
		}
		getAttributeNames().addAll(result.keySet());
		getAttributes().putAll(result);
	}

	/**
	 * Filters only affect later put(Object) calls; attributes already stored stay.
	 */
	public void addFilterAttributeName(String name) {
		filterAttributeNames.add(name);
	}

	public void addFilterAttributeName(Collection<String> names) {
		filterAttributeNames.addAll(names);
	}

	public void addFilterAttributeName(String[] names) {
		for (String name : names) {
			filterAttributeNames.add(name);
		}
	}

	public boolean isFilterAttributeName(String name) {
		return filterAttributeNames.contains(name);
	}

	public String toXml() {
		return toXml(this);
	}

	/**
	 * Writes the open tag, the sorted attributes, then either the text, "/>" for a childless node,
	 * or the children recursively followed by the closing tag.
	 */
	private static String toXml(Xml xmlBuilder) {
		StringBuffer result = new StringBuffer();
		String tagName = xmlBuilder.getRootTagName();
		result.append("<" + tagName + "");

		List<String> keys = xmlBuilder.getAttributeNames();
		// Sorting gives stable output regardless of HashMap order, e.g. keys "b","a" are written
		// a="..." b="..."; the list is a fresh copy, so the map is untouched.
		Collections.sort(keys, new Comparator<String>() {
			public int compare(String o1, String o2) {
				return o1.compareTo(o2);
			}
		});
		for (String key : keys) {

			Object value = xmlBuilder.getAttributes().get(key);
			value = SimpleTypeFactory.replaceSpecChar(value);
			// An attribute named "text" is never written.
			if (key.equals("text")) {

			} else {
				result.append(" " + key + "=\"" + value + "\"");
			}
		}
		String textNode = xmlBuilder.getTextNode();
		// The text is appended as given, with no escaping and no CDATA wrapping.
		if (textNode != null) {
			result.append(">" + textNode + "</" + tagName + ">");
		}
		if (textNode == null) {
			if (xmlBuilder.getChildSize() == 0) {
				result.append("/>");
			} else {
				result.append(">");
				List<Xml> children = xmlBuilder.getChildren();
				for (Xml child : children) {
					String childXml = toXml(child);
					result.append(childXml);
				}
				result.append("</" + tagName + ">");
			}
		} else {
			// A node with text must not have children; this check runs after the text has been
			// written and throws IllegalArgumentException.
			List<Xml> children = xmlBuilder.getChildren();
			if (children.size() > 0) {
				throw new IllegalArgumentException("(" + tagName + "");
			}
		}

		return result.toString();
	}

	public List<String> getAttributeNames() {// 属性名称列表
		// A new list is built from the map keys on each call.
		return new ArrayList(getAttributes().keySet());
	}

	public String getRootTagName() {
		return rootTagName;
	}

	public String toString() {
		return toXml();
	}

	/**
	 * Root tag comes from the class name (see build(Class)); attributes come from the object's
	 * getters.
	 */
	public static Xml build(Object object) {
		Xml xmlBuilder = Xml.build(object.getClass());
		xmlBuilder.put(object);
		return xmlBuilder;
	}

	public static Xml build(String rootTagName) {
		return new Xml(rootTagName);
	}

	public static Xml build(String objectName, String methodName) {
		return new Xml(objectName, methodName);
	}

	/**
	 * The first letter is lowercased, e.g. UserProfile gives "userProfile"; with a methodName,
	 * ("query") gives "userProfile.query".
	 */
	public static Xml build(Class type) {
		String rootTagName = XmlStringUtil.firstToLower(type.getSimpleName());
		return new Xml(rootTagName);
	}

	public static Xml build(Class type, String methodName) {
		String objectName = XmlStringUtil.firstToLower(type.getSimpleName());
		return new Xml(objectName, methodName);
	}

	/**
	 * Demo: a nested tree in which ticket carries one attribute and three childless children, each
	 * printed self-closing.
	 */
	public static void main(String[] args) {
		Xml root = Xml.build("body");
		Xml lotteryRequest = Xml.build("lotteryRequest");
		Xml ticket = Xml.build("ticket");
		ticket.put("username", "tset");
		Xml issue = Xml.build("issue");
		Xml userProfile = Xml.build("userProfile");
		Xml anteCode = Xml.build("anteCode");

		root.add(lotteryRequest);
		lotteryRequest.add(ticket);
		ticket.add(issue);
		ticket.add(userProfile);
		ticket.add(anteCode);
		System.out.println(root.toXml());
	}

	public Map<String, Object> getAttributes() {
		return attributes;
	}
}
