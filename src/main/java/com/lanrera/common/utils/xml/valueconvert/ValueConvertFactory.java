/*
 * Keeps a shared static registry that maps a type's simple name to the converter for that type.
 * The static block fills it with converters for the boxed and primitive forms of boolean, byte,
 * char, short, int, float and double, plus String. Callers look up a converter with get and then
 * call convert on the text.
 */
package com.lanrera.common.utils.xml.valueconvert;

import java.util.HashMap;
import java.util.Map;

public class ValueConvertFactory {

    /**
     * Keys are simple names, so int and Integer get separate entries ("int" and "Integer").
     */
    public static Map<String, ValueConvert> makers = new HashMap<>();

    static {
        put(Boolean.TYPE, new BooleanConvert());
        put(Boolean.class, new BooleanConvert());
        put(Byte.class, new ByteConvert());
        put(Byte.TYPE, new ByteConvert());
        put(Character.TYPE, new CharacterConvert());
        put(Character.class, new CharacterConvert());
        put(Short.TYPE, new ShortConvert());
        put(Short.class, new ShortConvert());
        put(Integer.TYPE, new IntegerConvert());
        put(Integer.class, new IntegerConvert());
        put(Float.TYPE , new FloatConvert());
        put(Float.class, new FloatConvert());
        put(Double.TYPE , new DoubleConvert());
        put(Double.class, new DoubleConvert());
        put(String.class, new StringConvert());
    }

    /**
     * A later call with a type of the same simple name replaces the earlier entry.
     */
    public static void put(Class type, ValueConvert maker) {
        makers.put(type.getSimpleName(), maker);
    }

    /**
     * A type with no entry, such as Long.class, throws IllegalArgumentException.
     */
    public static <T> ValueConvert<T> get(Class<T> type) {
        ValueConvert<T> valueConvert = makers.get(type.getSimpleName());
        if (valueConvert == null) {
            throw new IllegalArgumentException("("+type+")");
        }
        return valueConvert;
    }
}
