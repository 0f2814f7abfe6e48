/*
 * Unchecked exception whose message is an error code, given directly or taken from an
 * ExceptionCodeEnum constant.
 */
package com.lanrera.common.tools.exception;

/**
 * HTTP invoker exception definition
 *
 */
public class HttpInvokerException extends RuntimeException{

    private static final long serialVersionUID = -7453515036826240045L;

    public HttpInvokerException(String code){
        super(code);
    }
    public HttpInvokerException(ExceptionCodeEnum code){
        super(code.getCode());
    }
}
