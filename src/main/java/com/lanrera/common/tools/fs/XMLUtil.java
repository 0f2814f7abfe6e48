package com.lanrera.common.tools.fs;

/**
 * XML utilities
 *
 */
public class XMLUtil {
    
    private static final String[] XML_RESERVED_REPLACED = { "&amp;", "&lt;", "&gt;", "&quot;", "&apos;" };
    
    private static final String[] XML_RESERVED = { "&", "<", ">", "\"", "'" };
    
    /**
     * <pre>
     * <item name='xml_reserved_replaced'>'&amp;amp;'、'&amp;lt;'、'&amp;gt;'、'&amp;quot;'、'&amp;apos;'</item>
     * </pre>
     * 
     * @param data source string
     * @return replace xml reserved
     */
    public static String replaceXMLReserved(String data) {
        // "&" is replaced first; otherwise "<" would become "&amp;lt;" instead of "&lt;". Null
        // data throws NullPointerException.
        for (int i = 0; i < XML_RESERVED.length; i++) {
            data = data.replaceAll(XML_RESERVED[i], XML_RESERVED_REPLACED[i]);
        }
        return data;
    }
}
