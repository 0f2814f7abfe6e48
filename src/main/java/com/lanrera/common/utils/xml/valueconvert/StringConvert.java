/*
 * Passes text through unchanged, except that the literal text "null" becomes null.
 */
package com.lanrera.common.utils.xml.valueconvert;

public class StringConvert implements ValueConvert {

    @Override
    public Object convert(String value) {
        if (value.equals("null")) {
            return null;
        }
        return value;
    }
}
