package com.obvarix.app.api;

import com.alibaba.fastjson.JSONException;
import com.google.gson.JsonParseException;
import com.gsls.gt.GT;
import com.obvarix.app.MyApplication;
import com.obvarix.app.api.exception.AuthenticationException;
import com.obvarix.app.api.exception.ServerResponseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * Base observer. onFinish runs after each onNext and once after any error. onComplete does
 * nothing, so onFinish never runs a second time.
 */
public abstract class DefaultObserver<T> implements Observer<T> {

    public abstract void onSuccess(T data);

    @Override
    public void onSubscribe(Disposable d) { }

    @Override
    public void onNext(T value) {
        onSuccess(value);
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        GT.errs(e.getMessage());
         if (e instanceof HttpException) {
             HttpException httpException  = (HttpException) e;
             // Only HTTP 401 clears the stored token and sends the user to login. Every other HTTP
             // status is reported as a bad network.
             if (httpException.code() == 401){
                 MyApplication.getIntense().getSp().delete("token_key");
                 MyApplication.getIntense().getSp().commit();
                 MyApplication.getIntense().goToLoginActivity();
                 GT.toast("登录失效，重新登录！");
             }else {
                 onException(ExceptionReason.BAD_NETWORK);
             }
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR);
        } else if (e instanceof IOException){
            // The message is expected to hold a numeric status. A non-numeric or null message
            // falls into the catch and is reported as unknown. Unlike the HTTP 401 path, this one
            // does not delete the token.
            if (e.getCause() instanceof AuthenticationException){
                try{
                    if (Integer.valueOf(e.getMessage()).intValue() == 401){
                        GT.logs("身份信息过期，请重新登录");
                        onFail("身份信息过期，请重新登录");
                        MyApplication.getIntense().goToLoginActivity();
                    }else {
                        onException(ExceptionReason.UNKNOWN_ERROR);
                    }
                }catch (Exception exception){
                    onException(ExceptionReason.UNKNOWN_ERROR);
                }

            }else if (e.getCause() instanceof ServerResponseException){
                GT.toast_time(e.getCause().getMessage(), 3000L);
            }else {
                // Any IOException with a different cause is reported as unknown, as is any other
                // error below.
                onException(ExceptionReason.UNKNOWN_ERROR);
            }
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
        onFinish();
    }

    @Override
    public void onComplete() {
    }

    public void onFail(String errMsg){
        GT.toast(errMsg);
    }

    /**
     * onError never passes AUTH_ERROR. Subclasses may override this to replace the toasts.
     */
    public void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                GT.toast("连接错误");
                break;
            case CONNECT_TIMEOUT:
                GT.toast("连接超时");
                break;
            case BAD_NETWORK:
                GT.toast("网络出错");
                break;
            case PARSE_ERROR:
                GT.toast("解析错误");
                break;
            case AUTH_ERROR:
                GT.toast("验证错误");
                break;
            case UNKNOWN_ERROR:
            default:
                GT.toast("未知错误");
                break;
        }
    }

    public void onFinish() {
    }

    public enum ExceptionReason {
        PARSE_ERROR, BAD_NETWORK, CONNECT_ERROR, CONNECT_TIMEOUT, UNKNOWN_ERROR,AUTH_ERROR
    }
}
