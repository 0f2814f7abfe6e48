/*
 * Parses text into a Double with Double.parseDouble; null throws NullPointerException.
 */
package com.lanrera.common.utils.xml.valueconvert;

public class DoubleConvert implements ValueConvert<Double> {

    @Override
    public Double convert(String value) {
        return Double.parseDouble(value);
    }
}
