package com.solvemex.driver_home.module.login;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solvemex.driver.Host;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.rxretrofit.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.res.ViewIds;
import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    private Host host;
    private Activity screen;
    private final String phone = "13800138000";

    @Before
    public void setUp() throws Exception {
        host = new Host();
        screen = host.open(LoginActivity.class);
        host.run(300);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The text of the app's last toast (its own view). */
    private static String toast() {
        TextView text = ShadowToast.getLatestToast().getView().findViewById(com.solvemex.driver_common.R.id.tv_toast_show);
        return text.getText().toString();
    }

    /** Types the text key by key, as a user does. */
    private void type(int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText("");
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
    }

    /** Clicks as a user does: not twice within the app's 0.8 s click guard, then waits for the answer. */
    private void click(int id) throws InterruptedException {
        Thread.sleep(850);
        screen.findViewById(id).performClick();
        host.run(2000);
    }

    @Test
    public void smsCodeIsAskedForAValidPhoneOnly() throws Exception {
        click(ViewIds.get_code_button);
        assertEquals("请输入手机号", toast());
        type(ViewIds.phone_input, "1380013");
        click(ViewIds.get_code_button);
        assertEquals("请输入正确的手机号", toast());
        type(ViewIds.phone_input, phone);
        click(ViewIds.get_code_button);
        assertNotNull(host.backend.state().smsCodes.get(phone));
        assertEquals("验证码已发送", toast());
        host.run(1000);
        assertEquals("58s", ((TextView) screen.findViewById(ViewIds.get_code_button)).getText().toString());
    }

    @Test
    public void loginNeedsTheAgreementAndTheRightCode() throws Exception {
        type(ViewIds.phone_input, phone);
        click(ViewIds.get_code_button);
        String code = host.backend.state().smsCodes.get(phone);
        type(ViewIds.code_input, code);
        click(ViewIds.login_button);
        assertEquals("请先阅读并勾选协议", toast());
        ((CheckBox) screen.findViewById(ViewIds.agree_checkbox)).setChecked(true);
        type(ViewIds.code_input, code.equals("0000") ? "1111" : "0000");
        click(ViewIds.login_button);
        assertEquals("验证码错误", toast());
        assertEquals(0, DriverPrefs.getDriver().getDriverNo());
        type(ViewIds.code_input, code);
        click(ViewIds.login_button);
        BackendState.Driver account = host.backend.state().driverByPhone(phone);
        assertEquals(account.driverNo, DriverPrefs.getDriver().getDriverNo());
        assertEquals(account.token, RetrofitClient.getInstance().getInterceptor().getSigner().token);
    }
}
