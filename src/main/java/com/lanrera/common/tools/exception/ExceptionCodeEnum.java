/*
 * Maps each invoker failure to its numeric string code, which HttpInvokerException carries as its
 * message.
 */
package com.lanrera.common.tools.exception;

/**
 * HTTP invoker exception codes
 *
 */
public enum ExceptionCodeEnum {
    CONNECT_FAILURE("20001"),
    READ_TIMEOUT("20002"),
    RESPONSE_ERROR("20003");

    private final String code;

    ExceptionCodeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
