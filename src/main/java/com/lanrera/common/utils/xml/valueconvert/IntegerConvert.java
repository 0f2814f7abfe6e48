/*
 * Parses text into an Integer, mapping null and the literal text "null" to 0.
 */
package com.lanrera.common.utils.xml.valueconvert;

public class IntegerConvert implements ValueConvert<Integer> {

    @Override
    public Integer convert(String value) {
        if (value == null || value.equals("null")) {
            return 0;
        }
        // Other text goes to Integer.parseInt, so "42" gives 42 and "4.2" throws
        // NumberFormatException.
        return Integer.parseInt(value);
    }
}
