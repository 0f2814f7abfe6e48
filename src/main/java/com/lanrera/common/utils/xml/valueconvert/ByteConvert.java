/*
 * Parses decimal text into a Byte; text outside -128..127 throws NumberFormatException.
 */
package com.lanrera.common.utils.xml.valueconvert;

public class ByteConvert implements ValueConvert<Byte> {

    @Override
    public Byte convert(String value) {
        return Byte.parseByte(value);
    }
}
