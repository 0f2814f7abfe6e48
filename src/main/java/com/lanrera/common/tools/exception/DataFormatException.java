/*
 * Unchecked exception for failed data validation that can carry the format the value broke, such
 * as a regex pattern.
 */
package com.lanrera.common.tools.exception;

/**
 * Data format exception definition
 *
 */
public class DataFormatException extends RuntimeException{

    private static final long serialVersionUID = 4740900079448234315L;

    private String format;

    /**
     * Leaves format null; the (message, cause) and (cause) constructors also leave it null.
     */
    public DataFormatException(String message){
        this(null, message);
    }

    public DataFormatException(String message,Throwable cause) {
        super(message, cause);
    }

    public DataFormatException(Throwable cause) {
        super(cause);
    }

    public DataFormatException(String format, String message) {
        super(message);
        this.format = format;
    }

    public final String getFormat() {
        return format;
    }

    public final void setFormat(String format) {
        this.format = format;
    }
}
