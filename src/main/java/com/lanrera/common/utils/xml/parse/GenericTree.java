/*
 * A multimap from string keys to lists of values, with keysList holding each key once, in the
 * order it was first added. Most reads and writes first pass the key through delKeyName, which
 * returns it as is and can be overridden to normalize keys. addKey and delKey change keysList
 * alone. The add(T) and edit(T) forms use the value's simple class name as the key.
 */
package com.lanrera.common.utils.xml.parse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenericTree<T> {
	/** 键值集合 */
	protected Map<String, List<T>> values = new HashMap<String, List<T>>();
	/** 存取所有键的数组 */
	protected List<String> keysList = new ArrayList<String>();

	public void addKey(String key) {
		if (!keysList.contains(key))
			keysList.add(key);
	}

	public void delKey(String key) {
		if (keysList.contains(key))
			keysList.remove(key);
	}

	/**
	 * Returns the stored list itself, so changes made through it show up in the tree.
	 */
	public List<T> getAll(String key) {
		key = delKeyName(key);
		if (values.containsKey(key))
			return values.get(key);
		return null;
	}

	/**
	 * If a key's list was stored empty through edit(key, List), get(0) throws
	 * IndexOutOfBoundsException.
	 */
	public T getFirst(String key) {
		key = delKeyName(key);
		T obj = null;
		if (values.containsKey(key)) {
			List<T> list = values.get(key);
			obj = list.get(0);
		}
		return obj;
	}

	public String delKeyName(String key) {
		return key;
	}

	public List<String> getChildKeys() {
		return keysList;
	}

	public void add(String key, T value) {
		key = delKeyName(key);
		List<T> list = null;

		if (values.containsKey(key))
			list = values.get(key);
		else
			list = new ArrayList<T>();

		list.add(value);
		values.put(key, list);
		addKey(key);
	}

	/**
	 * Appends to any existing list instead of replacing it; edit(key, List) is the form that
	 * replaces.
	 */
	public void add(String key, List<T> valueList) {
		key = delKeyName(key);
		List<T> list = null;

		if (values.containsKey(key))
			list = values.get(key);
		else
			list = new ArrayList<T>();

		list.addAll(valueList);
		values.put(key, list);
		addKey(key);
	}

	public void delete(String key) {
		delete(key, 0);
	}

	public void deleteAll(String key) {
		key = delKeyName(key);
		if (values.containsKey(key)) {
			values.remove(key);
		}
		delKey(key);
	}

	public void edit(String key, T value) {
		key = delKeyName(key);
		// edit replaces the whole list and registers a new key in keysList, as add does.
		List<T> list = new ArrayList<T>();
		list.add(value);
		values.put(key, list);
		addKey(key);
	}

	public void edit(String key, List<T> valueList) {
		key = delKeyName(key);
		values.put(key, valueList);
		addKey(key);
	}

	public void edit(T t) {
		String className = t.getClass().getSimpleName();
		edit(className, t);
	}

	/**
	 * An index outside the list removes nothing. A list left empty drops its key from both values
	 * and keysList, so deleting the only value of a key, as delete(key) does at index 0, removes
	 * the key.
	 */
	public void delete(String key, int index) {
		key = delKeyName(key);
		List<T> list = null;
		if (values.containsKey(key)) {
			list = values.get(key);
			if (!list.isEmpty() && list.size() > index)
				list.remove(index);
			if (!list.isEmpty())
				values.put(key, list);
			else {
				values.remove(key);
				delKey(key);
			}
		}
	}

	public void add(T t) {
		String className = t.getClass().getSimpleName();
		add(className, t);
	}
}
