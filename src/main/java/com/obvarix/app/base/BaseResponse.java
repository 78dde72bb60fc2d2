/*
 * Generic envelope each converted response is parsed into. The converter reads code and message,
 * and data carries the payload of type T.
 */
package com.obvarix.app.base;

/**
 * 服务端统一返回 {code, message, data}，code 为 0 表示成功
 */
public class BaseResponse<T> {
    /**
     * Stays 0 if never set, which the converter treats as success.
     */
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
