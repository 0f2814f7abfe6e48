/*
 * Describes one field by name and type, and renders Java source text for its declaration and
 * accessors. The name is used exactly as given, so name "id" with type "String" gives "private
 * String id;" and "public void setid(String id){this.id=id;}".
 */
package com.lanrera.common.utils.xml.parse;

public class ClassAttribute {
	private String name;
	private String type;
	private Object value;

	public ClassAttribute() {
	}

	public ClassAttribute(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public String makeFieldDeclare() {
		return "private " + this.type + " " + this.name + ";";
	}

	public String makeSetDeclare() {
		StringBuffer result = new StringBuffer();
		result.append("public void set" + this.name + "(" + this.type + " " + this.name + "){");
		result.append("this." + this.name + "=" + this.name + ";");
		result.append("}");
		return result.toString();
	}

	public String makeGetDeclare() {
		StringBuffer result = new StringBuffer();
		result.append("public " + this.type + " get" + this.name + "(){");
		result.append("return this." + this.name + ";");
		result.append("}");
		return result.toString();
	}

}
