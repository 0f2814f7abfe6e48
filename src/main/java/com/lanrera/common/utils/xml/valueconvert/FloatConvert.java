/*
 * Parses text into a Float, mapping a null argument to 0.0f instead of throwing.
 */
package com.lanrera.common.utils.xml.valueconvert;

public class FloatConvert implements ValueConvert<Float> {

    @Override
    public Float convert(String value) {
        if (value == null) {
            return 0.0f;
        }
        return Float.parseFloat(value);
    }
}
