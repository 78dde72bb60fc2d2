package com.obvarix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.model.entity.login.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.Server;
import host.Host;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Runs the app in Robolectric against the backend stand-in; helpers to drive its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static final AtomicInteger PHONES = new AtomicInteger();
    protected Server server;

    @Before
    public void startServer() {
        server = Host.server();
        MyApplication.getIntense().getSp().save("isAgreeProtocol", true);
    }

    @After
    public void closeScreens() {
        Host.closeAll();
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        return Host.launch(type, intent.setClass(MyApplication.getIntense(), type));
    }

    /** Opens the screen the app started last and checks it is of that type. */
    protected <T extends Activity> T next(Class<T> type) {
        Activity a = Host.launchNext();
        if (!type.isInstance(a)) throw new AssertionError("expected " + type.getSimpleName() + " but got " + a);
        return type.cast(a);
    }

    /** The intent of the screen the app started last, without opening it. */
    protected Intent started() {
        return shadowOf(MyApplication.getIntense()).getNextStartedActivity();
    }

    protected void waitUntil(BooleanSupplier condition) {
        Host.waitUntil(condition);
    }

    protected void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected <T> T dialog(FragmentActivity activity, Class<T> type) {
        waitUntil(() -> Host.fragment(activity, type) != null);
        return Host.fragment(activity, type);
    }

    protected void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) throw new AssertionError("no view " + id);
        v.performClick();
        idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    protected void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Waits for the latest toast to say this. */
    protected void toastSays(String expected) {
        waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A new phone number for each user a test creates. */
    protected String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet() + (System.nanoTime() % 1000) * 100000);
    }

    /**
     * Signs a new user up at the server (as the register screen does) and stores the session the way
     * the app's login stores it; returns the user.
     */
    protected UserBean loggedIn() {
        String phone = newPhone();
        String codeid = call("/checkcode/send", new JSONObject().fluentPut("target", phone), null).getString("codeid");
        JSONObject signup = new JSONObject().fluentPut("target", phone).fluentPut("codeid", codeid)
                .fluentPut("code", server.smsCode(phone)).fluentPut("password", "secret.txt1");
        String token = call("/checkcode/signup", signup, null).getString("token");
        UserBean user = call("/userinfo", new JSONObject(), token).toJavaObject(UserBean.class);
        MyApplication.getIntense().getSp().save("token_key", token);
        MyApplication.getIntense().getSp().save("user_info_key", user);
        return user;
    }

    /** A direct call to the backend stand-in (for what a test sets up before it drives the app). */
    protected JSONObject call(String path, JSONObject body, String token) {
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString()));
        if (token != null) request.header("token", token);
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JSONObject envelope = JSON.parseObject(response.body().string());
            if (envelope.getIntValue("code") != 0) throw new AssertionError(path + ": " + envelope);
            Object data = envelope.get("data");
            return data instanceof JSONObject ? (JSONObject) data : new JSONObject().fluentPut("data", data);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
