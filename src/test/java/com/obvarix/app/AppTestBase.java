package com.obvarix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fm.rfidverify.ArrayUtils;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.SignBean;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.SearchProductActivity;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.dialog.CardSwipingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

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
    /** Calls (path, id, token) made after the test: what it bound is given back, so the seeded chips stay free. */
    private final List<String[]> giveBack = new ArrayList<>();

    @Before
    public void startServer() {
        server = Host.server();
        MyApplication.getIntense().getSp().save("isAgreeProtocol", true);
        // The gallery drops a tap within 600 ms (SystemClock) of its last one; that time is static and
        // outlives a test, whose clock starts again.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -600L);
    }

    @After
    public void giveBackAndClose() {
        for (String[] b : giveBack) {
            try {
                call(b[0], new JSONObject().fluentPut("id", b[1]), b[2]);
            } catch (AssertionError alreadyGiven) {
                // the test gave it back or passed it on itself
            }
        }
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

    /** Waits for the app to start a screen; its intent, not launched. */
    protected Intent startedLater() {
        return Host.waitFor(this::started);
    }

    /** The screen the app opens once its call has answered. */
    protected <T extends Activity> T opened(Class<T> type) {
        waitUntil(() -> shadowOf(MyApplication.getIntense()).peekNextStartedActivity() != null);
        return next(type);
    }

    protected void waitUntil(BooleanSupplier condition) {
        Host.waitUntil(condition);
    }

    protected void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The first added fragment of that type that passes the test, searching child fragments too, once there is one. */
    protected <T> T fragment(FragmentActivity activity, Class<T> type, Predicate<T> which) {
        return Host.waitFor(() -> Host.fragment(activity, type, which));
    }

    protected <T> T dialog(FragmentActivity activity, Class<T> type) {
        return fragment(activity, type, f -> true);
    }

    /** Taps the view until the fragment of that type opens (it opens once its options have arrived). */
    protected <T extends Fragment> T picker(FragmentActivity activity, int id, Class<T> type) {
        return Host.waitFor(() -> {
            T f = Host.fragment(activity, type);
            if (f == null) click(activity, id);
            return f != null && f.getView() != null ? f : null;
        });
    }

    /** The content of the popup window shown last. */
    protected View popup() {
        return shadowOf(MyApplication.getIntense()).getLatestPopupWindow().getContentView();
    }

    /** Opens home and taps one of its bottom tabs. */
    protected MainActivity home(int tabId) {
        MainActivity main = open(MainActivity.class);
        click(main, tabId);
        return main;
    }

    /** Hands the result of the finished screen back to the screen that started it, as the system does. */
    protected void returnTo(Activity caller, Activity done) {
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Types keyword in the search screen the app opened with this intent and presses search; the screen. */
    protected SearchProductActivity search(Intent opened, String keyword) {
        SearchProductActivity screen = open(SearchProductActivity.class, opened);
        screen.searchEditText.setText(keyword);
        screen.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return screen;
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

    /** Asks the server for an SMS code to phone; its codeid. */
    protected String code(String phone) {
        return call("/checkcode/send", new JSONObject().fluentPut("target", phone), null).getString("codeid");
    }

    /** Signs phone up at the server (as the register screen does) with the password as the app sends it; the token. */
    protected String signUp(String phone, String storedPassword) {
        return call("/checkcode/signup", new JSONObject().fluentPut("target", phone).fluentPut("codeid", code(phone))
                .fluentPut("code", server.smsCode(phone)).fluentPut("password", storedPassword), null).getString("token");
    }

    /** Signs a new user up at the server and stores the session the way the app's login stores it; returns the user. */
    protected UserBean loggedIn() {
        return as(signUp(newPhone(), "secret.txt1"));
    }

    /** The same, a user with this nickname; its token. */
    protected String loggedIn(String nickname) {
        String token = signUp(newPhone(), "secret.txt1");
        call("/api/account/update", new JSONObject().fluentPut("nickname", nickname), token);
        as(token);
        return token;
    }

    /** Logs the seed reviewer (business role 5) in by SMS code at the server; its token (the app's session is kept). */
    protected String reviewer() {
        String phone = "13800000005";
        return call("/checkcode/login", new JSONObject().fluentPut("target", phone).fluentPut("codeid", code(phone))
                .fluentPut("code", server.smsCode(phone)), null).getString("token");
    }

    /** Makes the user of this token the app's user, stored as the app's login stores it; returns the user. */
    protected UserBean as(String token) {
        UserBean user = call("/userinfo", new JSONObject(), token).toJavaObject(UserBean.class);
        MyApplication.getIntense().getSp().save("token_key", token);
        MyApplication.getIntense().getSp().save("user_info_key", user);
        return user;
    }

    /** The token the app stored at login. */
    protected static String token() {
        return MyApplication.getIntense().getSp().query("token_key", String.class);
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
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The detail screen of a wiki toy, once its detail has loaded. */
    protected ToyDetailActivity toy(String id) {
        ToyBean bean = new ToyBean();
        bean.setId(id);
        ToyDetailActivity detail = open(ToyDetailActivity.class, new Intent().putExtra("toy", bean));
        waitUntil(() -> detail.getToyDetailBean() != null);
        idle();
        return detail;
    }

    /** Taps a button of the toy detail's "+" sheet. */
    protected void sheet(ToyDetailActivity detail, int button) {
        click(detail, R.id.toyDetailAdd);
        waitUntil(() -> detail.getWindow().getDecorView().findViewById(button) != null);
        click(detail, button);
    }

    /** The number of a seeded toy nobody owns (order OB2026000n, chip 04A1B2C3D4E50n) as "toy", with its order signed. */
    protected JSONObject freeToy() {
        for (int i = 1; i <= 5; i++) {
            JSONObject sign = call("/checknfc/doSingleother", new JSONObject().fluentPut("code", "OB2026000" + i), null);
            if (!call("/public/app/nfc/showinfoEx", sign, token()).getBooleanValue("bindstate")) return sign.fluentPut("toy", i);
        }
        throw new AssertionError("no free toy");
    }

    /** Binds a free toy to the user of the token (as authenticating by order number does; its toy life starts); the toy. */
    protected JSONObject bindFreeToy(String token) {
        JSONObject toy = call("/public/app/nfc/bind", freeToy(), token);
        unbindLater(toy.getString("id"), token);
        return toy;
    }

    protected void unbindLater(String entityId, String token) {
        later("/public/app/nfc/unbind", entityId, token);
    }

    /** Calls path with this id after the test. */
    protected void later(String path, String id, String token) {
        giveBack.add(new String[]{path, id, token});
    }

    /** What the chip and the server answer together: the challenge, the chip's reply, the tokens. */
    protected JSONObject chipSign(String chip) {
        call("/v1/rfid/auth/init", new JSONObject().fluentPut("code", chip), null);
        return call("/v1/rfid/auth/doSingle", new JSONObject().fluentPut("code", chip).fluentPut("actAuthToken", chip), null);
    }

    /** A phone with NFC, switched on or off. */
    protected static void nfc(Activity activity, boolean on) {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(on);
    }

    /** Taps start on this NFC screen and holds a tag with this UID to the phone; the swipe dialog. */
    protected CardSwipingDialog hold(FragmentActivity nfcScreen, String uid) {
        click(nfcScreen, R.id.startButton);
        CardSwipingDialog dialog = dialog(nfcScreen, CardSwipingDialog.class);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(nfcScreen);
        waitUntil(() -> shadowOf(adapter).isInReaderMode());
        shadowOf(adapter).dispatchTagDiscovered(Tag.createMockTag(ArrayUtils.HexString2Btyes(uid), new int[0], new Bundle[0], 0));
        idle();
        return dialog;
    }

    /**
     * Holds the chip to the phone: the app reads the tag and asks the server for the challenge; the tag
     * here has no radio, so the chip's answer and the tokens are the server's, handed to the dialog as
     * the app does when signing succeeds. The dialog, once it has closed.
     */
    protected CardSwipingDialog swipe(FragmentActivity nfcScreen, String chip) {
        CardSwipingDialog dialog = hold(nfcScreen, chip);
        dialog.setNfcSignBean(chipSign(chip).toJavaObject(SignBean.class));
        dialog.setState(CardSwipingDialog.STATE_SUCCESS);
        waitUntil(() -> !dialog.isAdded());
        return dialog;
    }

    /** Answers the gallery the app opened (a device part) with this many picked PNG photos. */
    protected void pick(int count) {
        waitUntil(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null);
        started(); // the gallery screen the app opened is answered here
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(MyApplication.getIntense().getCacheDir(), "photo" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            LocalMedia media = LocalMedia.generateLocalMedia(file.getPath(), "image/png");
            media.setCutPath(file.getPath());
            media.setWidth(8);
            media.setHeight(8);
            picked.add(media);
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener = null;
        // the user's next tap comes later than the gallery's guard against double taps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lays a list out tall enough to show all its rows. */
    protected static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** The rows of a list once it has some, laid out. */
    protected List<View> rows(RecyclerView list) {
        return rows(list, 1);
    }

    /** The rows of a list once it has at least min, laid out. */
    protected List<View> rows(RecyclerView list, int min) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= min);
        layout(list);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(list.findViewHolderForAdapterPosition(i).itemView);
        return out;
    }

    /** The texts of each row of a list once it shows at least min rows. */
    protected List<List<String>> texts(RecyclerView list, int min) {
        List<List<String>> out = new ArrayList<>();
        for (View row : rows(list, min)) out.add(Host.texts(row));
        return out;
    }

    /** The text of view id in each row. */
    protected List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) out.add(text(row, id));
        return out;
    }

    /** Row i of a list, once the list has laid it out. */
    protected View row(RecyclerView list, int i) {
        waitUntil(() -> {
            layout(list);
            return list.findViewHolderForAdapterPosition(i) != null;
        });
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The laid-out row of a list showing this text, once the list has it. */
    protected View row(RecyclerView list, String text) {
        return Host.waitFor(() -> {
            layout(list);
            View found = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Host.texts(list.getChildAt(i)).contains(text)) found = list.getChildAt(i);
            }
            return found;
        });
    }

    /** The shown TextView under root with this text, or null. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
