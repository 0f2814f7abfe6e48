/*
 * Plain holder for one generated class; the attribute list is kept by reference, so changes made
 * to it after setAttributes show through getAttributes.
 */
package com.lanrera.common.utils.xml.parse;

import java.util.List;

/**
 * What ClassFactory generates for one element: the class name, its table name and its fields.
 */
public class ClassModel {
	private String className;
	private String tableName;
	private List<ClassAttribute> attributes;

	public void setClassName(String className) {
		this.className = className;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public List<ClassAttribute> getAttributes() {
		return attributes;
	}

	public void setAttributes(List<ClassAttribute> attributes) {
		this.attributes = attributes;
	}
}
