/*
 * Walks the register and reset-password flows, which share RegisterActivity, through their error
 * toasts before each successful submit. fillIn asks the test server for a code, reads it back and
 * types it, so every success path needs the phone typed and a code requested first. Registration
 * goes on to the profile form, which refuses to close until a nickname is saved. The reset path
 * ends with a login using the new password.
 */
package com.obvarix.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.R;
import com.obvarix.app.view.activity.LoginActivity;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.MyselfSettingUserInfoActivity;
import com.obvarix.app.view.activity.RegisterActivity;

import org.junit.Test;

/** Registering and filling in the profile, and resetting a forgotten password. */
public class RegisterTest extends AccountTestBase {

    /** Asks for a code on the register/reset screen and types it with the two passwords; ticks the agreement. */
    private void fillIn(RegisterActivity screen, String phone, String password, String again) {
        // The phone goes in first: the send button needs it, as the empty-phone toast in the reset
        // test shows. waitForSms then waits for the code sent to that number, so server.smsCode
        // can return it.
        type(screen, R.id.registerPhoneEdit, phone);
        click(screen, R.id.sendSmsCodeBtn);
        waitForSms(screen, phone);
        type(screen, R.id.registerSmsCode, server.smsCode(phone));
        type(screen, R.id.registerPassword, password);
        type(screen, R.id.registerPasswordAgain, again);
        // This is a click, not a set. If the box is already ticked when fillIn runs, this click
        // clears it instead.
        click(screen, R.id.agree_private);
    }

    @Test
    public void registerAndFillInTheProfile() {
        click(open(LoginActivity.class), R.id.registerBtn);
        RegisterActivity register = next(RegisterActivity.class);
        // The title is shown here but hidden when the same screen opens for a reset, which is how
        // the tests tell the two modes apart.
        assertEquals(View.VISIBLE, register.findViewById(R.id.register_title).getVisibility());

        // Mistake: a code typed before any was asked for.
        String phone = newPhone();
        type(register, R.id.registerPhoneEdit, phone);
        type(register, R.id.registerSmsCode, "123456");
        type(register, R.id.registerPassword, "abc12345");
        type(register, R.id.registerPasswordAgain, "abc12345");
        click(register, R.id.agree_private);
        // Every other field is valid, so the only reason left for the refusal is that no code was
        // requested.
        click(register, R.id.registerBtn);
        toastSays("请先获取验证码！");
        click(register, R.id.agree_private); // fillIn ticks it again

        // Mistake: the passwords differ.
        fillIn(register, phone, "abc12345", "abc12346");
        click(register, R.id.registerBtn);
        toastSays("两次密码不一致！");

        // Only the second password is retyped. The code fillIn entered stays in place and is
        // reused for this submit.
        type(register, R.id.registerPasswordAgain, "abc12345");
        click(register, R.id.registerBtn);
        toastSays("注册成功");
        MyselfSettingUserInfoActivity profile = opened(MyselfSettingUserInfoActivity.class);
        // Read right after registering, this is the new account's token. It is used at the end to
        // fetch the saved profile.
        String token = token();

        // Mistake: no nickname; leaving the screen is refused.
        click(profile, R.id.saveUserInfoBtn);
        toastSays("请填写昵称");
        profile.onBackPressed();
        toastSays("请填写资料");
        // Back is intercepted with a toast instead of closing, so the profile screen is not
        // finishing.
        assertFalse(profile.isFinishing());

        type(profile, R.id.userNicknameEdit, "小方块");
        type(profile, R.id.userIntroductionEdit, "收集方块玩具");
        click(profile, R.id.saveUserInfoBtn);
        toastSays("保存成功");
        // Saving closes the profile screen, and MainActivity is the next screen started.
        waitUntil(profile::isFinishing);
        next(MainActivity.class);
        JSONObject user = call("/userinfo", new JSONObject(), token);
        assertEquals("小方块", user.getString("nickname"));
        assertEquals("收集方块玩具", user.getString("bio"));
    }

    @Test
    public void resetAForgottenPasswordThenLogIn() {
        String phone = newPhone();
        // The account already exists with the old password, so only the reset flow is exercised.
        signUp(phone, stored("old12345"));
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.loginForgetPassBtn);
        RegisterActivity reset = next(RegisterActivity.class);
        assertEquals(View.GONE, reset.findViewById(R.id.register_title).getVisibility());
        // The password field's hint changes for the reset mode, in addition to the hidden title.
        assertEquals("请输入新密码", ((android.widget.EditText) reset.findViewById(R.id.registerPassword)).getHint().toString());

        // Mistake: no phone number.
        click(reset, R.id.sendSmsCodeBtn);
        toastSays("手机号不能为空！");

        fillIn(reset, phone, "new12345", "new12345");
        click(reset, R.id.registerBtn);
        toastSays("修改密码成功，请前往登录");
        assertTrue(reset.isFinishing());

        // The new password logs in.
        type(login, R.id.login_name_edit, phone);
        type(login, R.id.login_pass_edit, "new12345");
        // The login screen's agreement box is ticked before submitting the new password.
        click(login, R.id.checkboxText);
        click(login, R.id.login_tell_btn);
        waitUntil(login::isFinishing);
        next(MainActivity.class);
    }
}
