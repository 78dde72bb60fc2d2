/*
 * Unchecked exception the converter attaches as the cause for response code 401.
 */
package com.obvarix.app.api.exception;

/**
 * 服务端返回 code 401：身份信息过期
 */
public class AuthenticationException extends RuntimeException {
    public AuthenticationException(String message) {
        super(message);
    }
}
