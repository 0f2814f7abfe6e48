/*
 * Turns a one-character string into a Character, rejecting longer strings with
 * IllegalArgumentException.
 */
package com.lanrera.common.utils.xml.valueconvert;

public class CharacterConvert implements ValueConvert<Character> {

    @Override
    public Character convert(String value) {
        if (value.length() > 1) {
            throw new IllegalArgumentException("(" + value + ")");
        }

        // An empty string passes the length check and fails here on charAt(0).
        return value.charAt(0);
    }
}
