package com.obvarix.app.review;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.obvarix.app.AppTestBase;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.view.activity.ToyDetailActivity;

import org.junit.Before;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import host.Host;

/** Steps the review, article, shop and approval tests share. */
abstract class ReviewBase extends AppTestBase {

    @Before
    public void resetPickerGuard() throws ReflectiveOperationException {
        // The picker's double-tap guard keeps the time of a tap in an earlier test, whose clock ran further.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    String token() {
        return MyApplication.getIntense().getSp().query("token_key", String.class);
    }

    /** The seed reviewer (business role 5) logged in by SMS code, as the app's code login stores it. */
    UserBean reviewer() {
        String phone = "13800000005";
        String codeid = call("/checkcode/send", new JSONObject().fluentPut("target", phone), null).getString("codeid");
        String token = call("/checkcode/login", new JSONObject().fluentPut("target", phone).fluentPut("codeid", codeid)
                .fluentPut("code", server.smsCode(phone)), null).getString("token");
        UserBean user = call("/userinfo", new JSONObject(), token).toJavaObject(UserBean.class);
        MyApplication.getIntense().getSp().save("token_key", token);
        MyApplication.getIntense().getSp().save("user_info_key", user);
        return user;
    }

    /** The screen the app opens once its call has answered. */
    <T extends Activity> T opened(Class<T> type) {
        waitUntil(() -> shadowOf(MyApplication.getIntense()).peekNextStartedActivity() != null);
        return next(type);
    }

    /** The detail screen of a wiki toy, once its detail has loaded. */
    ToyDetailActivity toy(String id) {
        ToyBean bean = new ToyBean();
        bean.setId(id);
        ToyDetailActivity detail = open(ToyDetailActivity.class, new Intent().putExtra("toy", bean));
        waitUntil(() -> detail.getToyDetailBean() != null);
        return detail;
    }

    /** Taps a button of the toy detail's "+" sheet. */
    void sheet(ToyDetailActivity detail, int button) {
        click(detail, R.id.toyDetailAdd);
        waitUntil(() -> detail.getWindow().getDecorView().findViewById(button) != null);
        click(detail, button);
    }

    /** Shows tab i of the toy detail (0 info ... 2 reviews, 3 articles, 4 buy) and gives its fragment. */
    <T> T tab(ToyDetailActivity detail, int i, Class<T> type) {
        detail.viewPagerContent.setCurrentItem(i, false);
        waitUntil(() -> Host.fragment(detail, type) != null);
        return Host.fragment(detail, type);
    }

    /** The laid-out row of a list holding this text, once the list has it. */
    View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Host.texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Answers the gallery the app opened (a device part) with this many picked PNG photos. */
    void pick(int count) {
        waitUntil(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null);
        started(); // the gallery screen the app opened is the device's part: answered here
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(MyApplication.getIntense().getCacheDir(), "photo" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.BLUE);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            media.setCutPath(file.getPath());
            media.setMimeType("image/png");
            media.setWidth(8);
            media.setHeight(8);
            picked.add(media);
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener = null;
        // the user's next tap comes later than the picker's 600 ms double-tap guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
