/*
 * Loads the "configuration" bundle once, in the static initializer, and serves its string values
 * by key.
 */
package com.lanrera.common.tools.fs;

import java.util.ResourceBundle;

/**
 * Reads values from the "configuration" resource bundle
 *
 */
public final class ConfigurationUtil {
    
    private static ResourceBundle bundle;
    
    private ConfigurationUtil() {}
    
    static {
        try {
            bundle = ResourceBundle.getBundle("configuration");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public static String getValue(String key) {
        // ResourceBundle.getString throws MissingResourceException for an unknown key.
        return bundle.getString(key);
    }
}
