package com.obvarix.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.view.activity.LoginActivity;
import com.obvarix.app.view.activity.LoginByCodeActivity;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.fragment.MySelfFragment;

import org.junit.Test;

import host.Host;

/** Logging in with phone and password, and with an SMS code. */
public class LoginTest extends AccountTestBase {

    /** The user the app caches after a login, once it has come. */
    private UserBean cachedUser() {
        return MyApplication.getIntense().getSp().query("user_info_key", UserBean.class);
    }

    @Test
    public void logInWithPhoneAndPassword() {
        String phone = newPhone();
        String id = call("/userinfo", new JSONObject(), signUp(phone, stored("pass1234"))).getString("id");
        // Logged out, "mine" on the home screen asks for a login.
        MainActivity main = home(R.id.main_view_tab_3);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.login_name_edit, phone);
        assertFalse(login.findViewById(R.id.login_tell_btn).isEnabled());
        type(login, R.id.login_pass_edit, "wrong");
        assertTrue(login.findViewById(R.id.login_tell_btn).isEnabled());

        // Mistake: the agreement is not ticked.
        click(login, R.id.login_tell_btn);
        waitUntil(() -> shows(login, "请阅读并同意用户服务协议与隐私政策"));
        tap(login, "确定");
        click(login, R.id.checkboxText);
        click(login, R.id.login_tell_btn);
        toastSays("账号或密码错误");
        assertFalse(login.isFinishing());

        type(login, R.id.login_pass_edit, "pass1234");
        click(login, R.id.login_tell_btn);
        waitUntil(login::isFinishing);
        next(MainActivity.class);
        waitUntil(() -> cachedUser() != null);
        assertEquals(id, cachedUser().getId());
        // The home screen behind now opens "mine"; the login screen goes straight on to home.
        click(main, R.id.main_view_tab_3);
        assertTrue(main.findViewById(R.id.main_view_tab_3).isSelected());
        assertNotNull(Host.fragment(main, MySelfFragment.class));
        open(LoginActivity.class);
        next(MainActivity.class);
    }

    @Test
    public void logInWithAnSmsCode() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_message_btn);
        LoginByCodeActivity byCode = next(LoginByCodeActivity.class);

        // Mistake: no phone number.
        click(byCode, R.id.sendSmsCodeBtn);
        toastSays("手机号不能为空！");

        String phone = newPhone();
        type(byCode, R.id.loginPhoneEdit, phone);
        click(byCode, R.id.sendSmsCodeBtn);
        waitUntil(() -> text(byCode, R.id.sendSmsCodeBtn).endsWith("s后重新发送"));
        assertFalse(byCode.findViewById(R.id.sendSmsCodeBtn).isEnabled());
        String code = server.smsCode(phone);
        type(byCode, R.id.loginSmsCode, code.equals("000000") ? "000001" : "000000");
        click(byCode, R.id.checkboxTV);
        click(byCode, R.id.loginBySmsCodeBtn);
        toastSays("验证码错误");

        type(byCode, R.id.loginSmsCode, code);
        click(byCode, R.id.loginBySmsCodeBtn);
        waitUntil(byCode::isFinishing);
        next(MainActivity.class);
        // A new phone gets an account; the app keeps its session and user.
        waitUntil(() -> cachedUser() != null);
        assertEquals(call("/userinfo", new JSONObject(), token()).getString("id"), cachedUser().getId());
    }
}
