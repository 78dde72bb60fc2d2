/*
 * Checks how DefaultObserver treats each kind of reply by making a real Retrofit call to a local
 * JDK HttpServer. That server answers every path with the status and body the test last set.
 * call() stores the wanted reply in fields, clears received, builds a client on the server's port,
 * and subscribes an observer whose onSuccess records the data. Assertions then read received, the
 * latest toast and the next started activity.
 */
package com.obvarix.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.MyApplication;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.utils.RetrofitUtils;
import com.obvarix.app.view.activity.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** DefaultObserver's branches, through a real Retrofit call to a local server. */
@RunWith(RobolectricTestRunner.class)
public class DefaultObserverTest {
    /**
     * A single POST whose reply is typed as BaseResponse, so DefaultObserver sees the code,
     * message and data fields.
     */
    interface Api {
        @POST("/answer")
        Observable<BaseResponse<JSONObject>> answer(@Body JSONObject body);
    }

    private HttpServer http;
    /**
     * status and body are set by call() before each request and read by the server's handler.
     */
    private int status;
    private String body;
    /**
     * Whatever onSuccess delivered. null means nothing was delivered.
     */
    private Object received;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system choose a free port, and call() reads it back from getAddress().
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, not the character count, because the bodies
            // contain Chinese text.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
    }

    @After
    public void stop() {
        http.stop(0);
    }

    private void call(int status, String body) {
        this.status = status;
        this.body = body;
        // Cleared so that a reply which delivers nothing leaves null, not an earlier call's data.
        received = null;
        RetrofitUtils.getRetrofitBuilder("http://127.0.0.1:" + http.getAddress().getPort()).build().create(Api.class)
                .answer(new JSONObject()).subscribe(new DefaultObserver<BaseResponse<JSONObject>>() {
                    @Override
                    public void onSuccess(BaseResponse<JSONObject> data) {
                        received = data.getData();
                    }
                });
    }

    @Test
    public void successHandsTheDataOn() {
        call(200, "{\"code\":0,\"message\":\"ok\",\"data\":{\"name\":\"x\"}}");
        assertEquals("x", ((JSONObject) received).getString("name"));
    }

    @Test
    public void serverErrorsAreToastedAndNothingIsDelivered() {
        // HTTP 200 with a nonzero code: the message field is toasted and onSuccess is not reached.
        call(200, "{\"code\":7,\"message\":\"名称已存在\",\"data\":null}");
        assertNull(received);
        assertEquals("名称已存在", ShadowToast.getTextOfLatestToast());

        // A body cut off mid-JSON gets the parse-error toast.
        call(200, "{\"code\":0,\"data\":");
        assertEquals("解析错误", ShadowToast.getTextOfLatestToast());

        // A 500 status with an empty body gets the network-error toast.
        call(500, "");
        assertEquals("网络出错", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredSessionsGoToLoginButOnlyHttp401DropsTheToken() {
        MyApplication app = MyApplication.getIntense();
        app.getSp().save("token_key", "t1");

        // A 401 inside the body sends the user to login but keeps the saved token t1.
        call(200, "{\"code\":401,\"message\":\"expired\",\"data\":null}");
        assertEquals("身份信息过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("t1", app.getSp().query("token_key", String.class));

        // An HTTP 401 status also opens login, with a different toast, and this time the stored
        // token is removed.
        call(401, "");
        assertEquals("登录失效，重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app.getSp().query("token_key", String.class) == null);
    }
}
