/*
 * Serializes request objects to JSON bytes with fastjson and parses each response body into the
 * endpoint's full declared type. A response passes through only when its code is 0. Failures
 * surface as IOException, and the cause tells them apart: AuthenticationException for 401,
 * ServerResponseException otherwise.
 */
package com.obvarix.app.api.gson;

import com.alibaba.fastjson.JSON;
import com.obvarix.app.api.exception.AuthenticationException;
import com.obvarix.app.api.exception.ServerResponseException;
import com.obvarix.app.base.BaseResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 基于 fastjson 的转换器：请求体转成 JSON，响应按完整的 BaseResponse<X> 类型解析。
 * code 不为 0 时抛出 IOException，交给 DefaultObserver.onError 处理。
 */
public class Retrofit2ConverterFactory extends Converter.Factory {

    /**
     * Content type attached to every request body the factory builds.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    /**
     * Captures the full declared type, generics included, so data is parsed into its real type
     * argument.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                // The endpoint's declared type must be a BaseResponse type for this assignment to
                // hold.
                BaseResponse<?> response = JSON.parseObject(value.bytes(), type);
                if (response.getCode() == 0) {
                    return response;
                }
                String message = response.getMessage();
                // Code 401 gets the fixed message "401", and the server text travels only in the
                // cause: code 401 with message m gives IOException("401") caused by
                // AuthenticationException(m).
                if (response.getCode() == 401) {
                    throw new IOException("401", new AuthenticationException(message));
                }
                // Any other nonzero code, such as 500, uses the server message for both the
                // IOException and its cause.
                throw new IOException(message, new ServerResponseException(message));
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                // Whatever the parameter's type, fastjson writes the value as JSON bytes, labelled
                // with MEDIA_TYPE.
                return RequestBody.create(MEDIA_TYPE, JSON.toJSONBytes(value));
            }
        };
    }
}
