/*
 * Common contract for converters that turn one text value into type T.
 */
package com.lanrera.common.utils.xml.valueconvert;

public interface ValueConvert<T> {
    T convert(String value);
}
