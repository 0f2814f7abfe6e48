/*
 * Parses decimal text into a Short; text outside -32768..32767 throws NumberFormatException.
 */
package com.lanrera.common.utils.xml.valueconvert;

public class ShortConvert implements ValueConvert<Short> {

    @Override
    public Short convert(String value) {
        return Short.parseShort(value);
    }
}
