/*
 * Unchecked exception the converter attaches as the cause for nonzero codes other than 401,
 * carrying the server message.
 */
package com.obvarix.app.api.exception;

/**
 * 服务端返回非 0 的 code，message 为给用户看的提示
 */
public class ServerResponseException extends RuntimeException {
    public ServerResponseException(String message) {
        super(message);
    }
}
