/*
 * Validates the values of a JSON object against validation annotations on the fields of a target
 * object's class and its superclasses. validate(T, JSONObject) collects the declared fields
 * through listDeclaredFields, looks up each field name in the JSON object, and passes each present
 * value to validate(Field, Object), which runs the filter chain. The first filter that fails
 * throws DataFormatException and ends the whole validation. One shared instance is created lazily
 * under a static lock, and it holds only the fixed filter chain.
 */
package com.lanrera.common.tools.data;

import com.alibaba.fastjson.JSONObject;
import com.lanrera.common.tools.annotation.Length;
import com.lanrera.common.tools.annotation.NotBlank;
import com.lanrera.common.tools.annotation.NotNull;
import com.lanrera.common.tools.annotation.RegExp;
import com.lanrera.common.tools.exception.DataFormatException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Common data format validation tool .
 *
 */
public final class DataFormatUtils {

    /**
     * Order matters: the regex filter runs before the length filter, so a value that breaks both
     * reports the regex message.
     */
    private final DataFormatFilter[] dataFormatChain = new DataFormatFilter[]{new RegExpFilter(), new LengthFilter()};

    private static DataFormatUtils instance;

    /**
     * A zero-length array used only as the monitor for getInstance.
     */
    private final static byte[] lock = new byte[0];

    private interface DataFormatFilter {
        void filter(Field field, Object value) throws DataFormatException;
    }

    private class NotNullFilter implements DataFormatFilter {
        @Override
        public void filter(Field field, Object value) throws DataFormatException {
            if (field.isAnnotationPresent(NotNull.class)) {
                if (value == null) {
                    NotNull notNull = field.getAnnotation(NotNull.class);
                    throw new DataFormatException(notNull.errorMsg());
                }
            }
        }
    }

    private class NotBlankFilter implements DataFormatFilter {
        @Override
        public void filter(Field field, Object value) throws DataFormatException {
            if (field.isAnnotationPresent(NotBlank.class)) {
                if (value == null || "".equals(((String) value).trim())) {
                    NotBlank notBlank = field.getAnnotation(NotBlank.class);
                    throw new DataFormatException(notBlank.errorMsg());
                }
            }
        }
    }

    private class LengthFilter implements DataFormatFilter {
        @Override
        public void filter(Field field, Object value) throws DataFormatException {
            // Bounds are inclusive and measured on toString(): with min 2 and max 4, "abc" passes
            // and "abcde" throws; a null value skips the check.
            Length len = field.getAnnotation(Length.class);
            if (null != len) {
                if (null != value) {
                    int min = len.min();
                    int max = len.max();
                    int length = value.toString().length();
                    if (length < min || length > max) {
                        throw new DataFormatException(len.errorMsg());
                    }
                }
            }
        }
    }

    private class RegExpFilter implements DataFormatFilter {
        @Override
        public void filter(Field field, Object value) throws DataFormatException {
            if (field.isAnnotationPresent(RegExp.class)) {
                RegExp regexp = field.getAnnotation(RegExp.class);
                // Pattern.matches requires the whole string to match the trimmed pattern. The
                // exception carries the untrimmed pattern as its format and prefixes the message
                // with the bracketed value, e.g. "[12a] " plus errorMsg. The value must be
                // non-null here.
                if (!Pattern.matches(regexp.value().trim(), value.toString())) {
                    throw new DataFormatException(regexp.value(), "[" + value + "] " + regexp.errorMsg());
                }

            }
        }
    }

    private DataFormatUtils(){

    }

    public static DataFormatUtils getInstance() {
        // Locking on every call means concurrent first calls still create only one instance.
        synchronized (lock) {
            if(instance == null) {
                instance = new DataFormatUtils();
            }
        }
        return instance;
    }

    /**
     * Only JSON keys named exactly like a field are checked; absent, null or empty values skip
     * every filter. An IllegalArgumentException, such as an invalid @RegExp pattern, is printed and
     * thrown again as a DataFormatException.
     */
    public <T> void validate(T clazzType, JSONObject jsonObject) throws DataFormatException {
        // Includes fields inherited from superclasses, so annotations declared on a parent class
        // are checked too.
        List<Field> fields = listDeclaredFields(clazzType);
        try {
            for (Field field : fields) {
                // 忽略final修饰的字段，final字段不能赋值
                if (field.toString().contains(" final ")) continue;
                field.setAccessible(true);
                Object val = jsonObject.get(field.getName());
                if (null != val) {
                    if (!StringUtils.equalsIgnoreCase(val.toString(), "")) {
                        validate(field, val);
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new DataFormatException(e.getMessage(), e);
        }

    }

    /**
     * Stops at the first filter that throws. Callers passing a value directly must pass it
     * non-null, because the regex filter calls toString on it.
     */
    public void validate(Field field, Object value) throws DataFormatException {
        for (DataFormatFilter filter : dataFormatChain) {
            filter.filter(field, value);
        }
    }

    /**
     * 获取整个类层次结构中所有定义的属性
     *
     */
    private  static <T> List<Field> listDeclaredFields(T clazz){
        List<Field> list = new ArrayList<Field>();
        getDeclaredFields(list, clazz, 0);
        return list;
    }

    private static <T> void getDeclaredFields(List<Field> list, T clazz, int counter){
        // the first call passes an instance, the recursive calls pass the superclass itself
        Class<?> type = clazz instanceof Class ? (Class<?>) clazz : clazz.getClass();
        CollectionUtils.addAll(list, type.getDeclaredFields());
        Class<?> superClass = type.getSuperclass();
        // Compares by class name. Calls with counter 0 through 5 each add one class, so the
        // object's class and at most five superclasses are searched.
        if(!superClass.getName().equals(Object.class.getName()) && counter < 5){
            ++counter;
            getDeclaredFields(list, superClass, counter);
        }
    }

}
