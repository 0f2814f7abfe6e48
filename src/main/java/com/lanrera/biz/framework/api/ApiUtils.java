/*
 * Static helpers that build API key strings from MessageFormat templates and convert between
 * fastjson objects and plain Java objects by reflection. getRequestObject fills a new instance
 * from a request JSONObject. jsonFromObject and jsonFromObject4DotNet turn an object back into
 * JSON; they differ in key annotation, null handling and text translation. All three walk fields
 * through getAllFields and recurse into nested objects, and the static map loaded once from
 * keywords_zh.json supplies jsonFromObject's String translation.
 */
package com.lanrera.biz.framework.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lanrera.biz.framework.annotation.DotNetName;
import com.lanrera.biz.framework.annotation.NickName;
import com.lanrera.common.tools.annotation.AllowBlank;
import com.lanrera.common.tools.annotation.Chinese;
import com.lanrera.common.tools.annotation.Ignore;
import com.lanrera.common.tools.log.LoggerUtils;
import com.lanrera.common.tools.math.DateUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.util.FileCopyUtils;

/**
 * 
 * API工具类
 * 
 */
public class ApiUtils {
	private static final Logger LOGGER = LoggerFactory.getLogger("api");

	// 接口名称格式(一)
	private static final String API_NAME_TEMPLATE_2 = "/{0}/{1}";
	// 接口名称格式(二)
	private static final String API_NAME_VERSION_TEMPLATE_1 = "{0}_{1}";
	// 接口名称格式(三)
	private static final String API_NAME_VERSION_TEMPLATE_2 = "/{0}_{1}";
	// 接口名称格式(四)
	private static final String API_NAME_VERSION_OSTYPE_TEMPLATE_1 = "{0}_{1}_{2}";
	// 接口名称格式(五)
	private static final String API_NAME_VERSION_OSTYPE_TEMPLATE_2 = "/{0}_{1}_{2}";
	/**
	 * 中文转换定义
	 */
	private static Map<String, String> map = new HashMap<String, String>();
	
	/**
	 * 初始化英文对应中文Map
	 */
	static {
		// Runs once when the class loads; a missing or unreadable resource prints the stack trace
		// and leaves map as the empty HashMap, so no translation happens.
		try {
			Resource r = new ClassPathResource("keywords_zh.json");
			EncodedResource enc = new EncodedResource(r, "UTF-8"); // 处理中文
			String content = FileCopyUtils.copyToString(enc.getReader());
			System.out.println("keywords_zh:" + content);
			// fastjson parses a top-level object into a JSONObject, which is a Map: each key is a
			// text to replace and each value its replacement.
			map = (Map<String, String>) JSON.parse(content);
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("英文 TO 中文 转换Map映射初始化!");
	}
	
	
	/**
	 * 获取默认API名称
	 */
	public static String getDefaultApiName(String type, String method) {
		return MessageFormat.format(API_NAME_TEMPLATE_2, type, method);
	}

	/**
	 * 获取API名称
	 */
	public static String getApiNameByType(String type, String method,
			String version) {
		// Type and method are first joined with a slash, so user, login, 1.0 gives
		// /user/login_1.0.
		return MessageFormat.format(API_NAME_VERSION_TEMPLATE_2, type + "/"
				+ method, version);
	}

	public static String getApiNameByType(String type, String method,
			String version, String osType) {
		return MessageFormat.format(API_NAME_VERSION_OSTYPE_TEMPLATE_2, type
				+ "/" + method, version, osType);
	}

	/**
	 * 获取API名称
	 */
	public static String getApiName(String apiName, String version) {
		return MessageFormat.format(API_NAME_VERSION_TEMPLATE_1, apiName,
				version);
	}

	/**
	 * For example, login, 1.0, IOS gives login_1.0_IOS, the same key ApiContextUtil stores each
	 * handler under.
	 */
	public static String getApiName(String apiName, String version,
			String osType) {
		return MessageFormat.format(API_NAME_VERSION_OSTYPE_TEMPLATE_1,
				apiName, version, osType);
	}

	/**
	 * Creates clazz through its no-arg constructor and copies matching JSON entries onto its
	 * fields. requestJson must be non-null. An instantiation or access failure is logged and
	 * yields null.
	 */
	public static <T> T getRequestObject(Class<T> clazz, JSONObject requestJson) {
		try {
			T t = clazz.newInstance();

			if (requestJson.size() > 0) {

				// 获取父类
				List<Field> fields = getAllFields(clazz);

				// Final fields never appear in this list, so they keep their initialised values.
				for (Field f : fields) {

					// 设置默认名称
					String key = f.getName();

					// 如果有昵称
					if (f.isAnnotationPresent(NickName.class)) {
						// 获取注解
						key = f.getAnnotation(NickName.class).value();

					}

					// 如果包含名称，进行设值
					if (requestJson.containsKey(key)) {
						f.setAccessible(true);
						// Number and boolean types are tried before the generic branch so that the
						// conversion errors caught here fall back to 0L, false, 0 or 0D instead of
						// stopping the whole binding.
						if (isLongType(f.getType())) {
							try {
								f.set(t, requestJson.getLong(key));
							} catch (JSONException e) {
								f.set(t, 0L);

							}
						} else if (isBooleanType(f.getType())) {
							try {
								f.set(t, requestJson.getBoolean(key));
							} catch (JSONException e) {
								f.set(t, false);

							}
						} else if (isIntegerType(f.getType())) {
							try {
								f.set(t, requestJson.getInteger(key));
							} catch (JSONException | NumberFormatException e) {
								f.set(t, 0);

							}

						} else if (isDoubleType(f.getType())){
							try {
								f.set(t, requestJson.getDouble(key));
							} catch (JSONException | NumberFormatException e) {
								f.set(t, 0D);
							}

						}else if (isSimpleType(f.getType()) || f.getType() == Map.class
								|| !(requestJson.get(key) instanceof JSONObject)) {
							// String, BigDecimal and the other simple types, Map, and values that are
							// no JSON object (an array, a date's text or number, null), are converted
							// by fastjson to the field's declared type.
							f.set(t, requestJson.getObject(key, f.getGenericType()));
						} else {

							// A JSON object for any other type is a nested object, built
							// recursively.
							Object obj = getRequestObject(f.getType(),
									requestJson.getJSONObject(key));
							// A nested type that cannot be instantiated comes back as null from
							// the recursion, and that null is assigned.
							f.set(t, obj);

						}

					}

				}

			}

			return t;
		} catch (InstantiationException e) {
			LoggerUtils.error(LOGGER, e);
		} catch (IllegalAccessException e) {
			LoggerUtils.error(LOGGER, e);
		}

		return null;
	}


	/**
	 * 获取所有字段，包含父类的字段
	 */
	public static List<Field> getAllFields(Class<?> clazz) {

		// Walks from clazz up the superclass chain, stopping before Object, so subclass fields
		// come first. A name already seen lower down is skipped, so a subclass field hides a
		// parent field of the same name: if B extends A and both declare id, only B.id is kept.
		// Only the final modifier is filtered, so non-final static fields are included.
		List<Field> fields = new ArrayList<Field>();
		List<String> fieldNames = new ArrayList<String>();
		Class<?> currentClazz = clazz;

		while (!currentClazz.equals(Object.class)) {// 向上层查找父类

			Field[] fs = currentClazz.getDeclaredFields();
			for (Field f : fs) {
				if (!fieldNames.contains(f.getName())) {
					if (!Modifier.isFinal(f.getModifiers())) {
						fields.add(f);
						fieldNames.add(f.getName());
					}
				}
			}
			currentClazz = currentClazz.getSuperclass();
		}

		return fields;
	}

	private static boolean isBooleanType(Class<?> type) {
		return Boolean.class == type || boolean.class == type;
	}

	private static boolean isLongType(Class<?> type) {
		return Long.class == type || long.class == type;
	}

	private static boolean isIntegerType(Class<?> type) {
		return Integer.class == type || int.class == type;
	}
	
	private static boolean isDoubleType(Class<?> type) {
		return Double.class == type || double.class == type;
	}


	private static boolean isJsonValue(Object value) {
		return value instanceof JSONObject || value instanceof JSONArray;
	}

	/**
	 * 是否简单类型，包括String，Boolean,Integer,Long,Double,Float,BigDecimal
	 */
	private static boolean isSimpleType(Class<?> type) {
		// Covers the wrapper and primitive forms of these types only; Short, Byte, Character and
		// Date are excluded, so callers handle Date separately.
		return String.class == type || Boolean.class == type ||

		Integer.class == type || Long.class == type || Double.class == type
				|| Float.class == type || BigDecimal.class == type

				|| boolean.class == type || int.class == type
				|| long.class == type || double.class == type
				|| float.class == type;
	}


	/** 将对象转换为JSON
	 * @param obj
	 * @param isClassChinese 转换类是否使用中文
	 * @return
	 */
	public static JSONObject jsonFromObject(Object obj,boolean isClassChinese) {
		// Returns null for a null obj and otherwise a new JSONObject with one entry per converted
		// field; any exception is logged, and the entries added before it are returned.
		JSONObject json = new JSONObject();
		try {
			if (obj == null) {
				return null;
			}
			// Translation applies when the class carries @Chinese or the caller asks for it; null
			// fields go on only when the class carries @AllowBlank.
			Class<? extends Object> ownerClass = obj.getClass();
			//--类自定义为需转为中文
			boolean isChinese=(ownerClass.isAnnotationPresent(Chinese.class) || isClassChinese) ;
			//--类自定义为可为空
			boolean allowBlank = ownerClass.isAnnotationPresent(AllowBlank.class);
			List<Field> list = getAllFields(ownerClass);
			for (Field field : list) {
				if (field.getAnnotation(Ignore.class) != null) {
					continue;
				}

				if (!field.isAccessible()) {
					field.setAccessible(true);
				}
				//--属性可为空
				boolean fieldAllowBlank = field.isAnnotationPresent(AllowBlank.class);
				Object value = null;
				// The branches below compare this declared type exactly, so a field declared as
				// HashMap or ArrayList is not treated as Map or List and falls through to the
				// recursive branch.
				Class<?> type = field.getType();

				Object objValue = field.get(obj);

				//--值为null且类未定义允许为空（allowBlank）则跳过该字段
				if (objValue == null && !allowBlank) {
					continue;
				}

				// A String with a map entry is replaced by that entry and otherwise written
				// unchanged; a null String is never written.
				if (isChinese && type == String.class) {
					if (objValue != null) {
						value = String.valueOf(objValue);
						if(map.containsKey(value)){//转换中文
							value=map.get(value);
						}
					}
				} else if (type == Map.class) {

					Map<String, String> mapObj = (Map<String, String>) objValue;
					// A null or empty map is skipped even under @AllowBlank; otherwise its entries
					// are copied into a JSONObject.
					if (mapObj == null || mapObj.isEmpty()) {
						continue;
					}
					JSONObject object = new JSONObject();
					object.putAll(mapObj);
					value = object;
				} else if (type == List.class) {

					List<?> listObjs = (List<?>) objValue;
					// An empty list is written as itself only if the field carries @AllowBlank; a
					// null list under both annotations leaves value null and so is not written.
					if (CollectionUtils.isEmpty(listObjs) && !fieldAllowBlank) {
						continue;
					}

					JSONArray jsonArray = new JSONArray();

					if (CollectionUtils.isEmpty(listObjs)) {
						// 返回
						value = listObjs;
					} else {
						// 列表
						for (Object listObj : listObjs) {
							// 如果 listObj 为null
							// 则跳过
							if (listObj == null) {
								continue;
							}

							// Simple elements are written as text, so 5 becomes "5". Other
							// elements recurse with the caller's isClassChinese, not this class's
							// @Chinese result.
							if (isSimpleType(listObj.getClass())) {

								jsonArray.add(String.valueOf(listObj));
							} else {
								jsonArray
										.add(jsonFromObject(listObj, isClassChinese));
							}

						}

						// 返回
						value = jsonArray;
					}

				} else if (type == Date.class) {
					if (objValue != null) {
						value = DateUtils.getDateString((Date) objValue);
					}
				} else if (isSimpleType(type)) {
					if (objValue != null) {
						value = String.valueOf(objValue);
					} else if (objValue == null && fieldAllowBlank) {
						// A null simple field reaches here only when the class carries
						// @AllowBlank, and it becomes an empty string only if the field carries
						// @AllowBlank too.
						value = "";
					}
				} else if (isJsonValue(objValue)) {
					value = objValue;
				} else {
					// Any other object is converted recursively into a nested JSONObject.
					value = jsonFromObject(objValue,isClassChinese);
				}

				if (null != value) {

					String key = field.getName();

					// 如果有昵称
					if (field.isAnnotationPresent(NickName.class)) {

						NickName nickNameAnnotation = field
								.getAnnotation(NickName.class);

						String nickName = nickNameAnnotation.value();

						// A blank @NickName value keeps the field name as the key.
						if (StringUtils.isNotBlank(nickName)) {
							key = nickName;
						}
					}

					json.put(key, value);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			LoggerUtils.error(LOGGER, e);
		}
		return json;
	}

	/** 将对象转换为JSON
	 * @param obj
	 * @return
	 */
	public static JSONObject jsonFromObject4DotNet(Object obj) {
		// Works like jsonFromObject but without translation or @AllowBlank: null fields, empty
		// maps and empty lists are always skipped, and keys come from @DotNetName. Nested objects
		// and list elements go through jsonFromObject with translation off, so their keys use
		// @NickName instead. A null obj throws inside the try and yields an empty JSONObject after
		// logging.
		JSONObject json = new JSONObject();

		try {

			Class<? extends Object> ownerClass = obj.getClass();
			List<Field> list = getAllFields(ownerClass);

			for (Field field : list) {

				if (field.getAnnotation(Ignore.class) != null) {
					continue;
				}

				if (!field.isAccessible()) {
					field.setAccessible(true);
				}

				Object value = null;
				Class<?> type = field.getType();

				Object objValue = field.get(obj);

				if (objValue == null) {
					continue;

				}

				if (type == Map.class) {

					Map<String, String> mapObj = (Map<String, String>) objValue;
					if (mapObj.isEmpty()) {
						continue;
					}
					JSONObject object = new JSONObject();
					object.putAll(mapObj);
					value = object;
				} else if (type == List.class) {

					List<?> listObjs = (List<?>) objValue;
					if (listObjs.isEmpty()) {
						continue;
					}

					JSONArray jsonArray = new JSONArray();

					// 列表
					for (Object listObj : listObjs) {
						// 如果 listObj 为null
						// 则跳过
						if (listObj == null) {
							continue;
						}

						if (isSimpleType(listObj.getClass())) {

							jsonArray.add(String.valueOf(listObj));
						} else {

							jsonArray.add(jsonFromObject(listObj, false));
						}

					}

					// 返回
					value = jsonArray;
				} else if (type == Date.class) {
					if (objValue != null) {
						value = DateUtils.getDateString((Date) objValue);
					}
				} else if (isSimpleType(type)) {
					if (objValue != null) {
						value = String.valueOf(objValue);
					}
				} else if (isJsonValue(objValue)) {
					value = objValue;
				} else {
					value = jsonFromObject(objValue, false);

				}

				if (null != value) {

					String key = field.getName();

					// 如果有昵称
					if (field.isAnnotationPresent(DotNetName.class)) {

						DotNetName dotNameAnnotation = field
								.getAnnotation(DotNetName.class);

						String nickName = dotNameAnnotation.value();

						if (StringUtils.isNotBlank(nickName)) {

							key = nickName;
						}
					}

					json.put(key, value);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			LoggerUtils.error(LOGGER, e);
		}

		return json;
	}

}
