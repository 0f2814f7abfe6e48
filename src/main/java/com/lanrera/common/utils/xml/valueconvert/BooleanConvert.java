/*
 * Converts text to a Boolean: only "true", in any letter case, gives true, and anything else, null
 * included, gives false.
 */
package com.lanrera.common.utils.xml.valueconvert;

public class BooleanConvert implements ValueConvert<Boolean> {

    @Override
    public Boolean convert(String value) {
        return Boolean.parseBoolean(value);
    }
}
