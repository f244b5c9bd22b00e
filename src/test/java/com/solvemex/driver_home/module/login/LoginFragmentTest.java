/*
 * Covers the login screen reached from a cold start: the SMS code request's checks and countdown,
 * a login that needs both the agreement and the right code, the register and agreement web pages,
 * an unregistered phone being offered registration, and the debug environment switch taking effect
 * after a restart. setUp sets the location through system properties, marks the app as entered,
 * restarts the host, and waits for LoginActivity; tearDown clears the properties. type() enters
 * text key by key, and click() waits out the app's click guard and then gives the server 2 s to
 * answer.
 */
package com.solvemex.driver_home.module.login;

import android.app.Activity;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solvemex.driver.Host;
import com.solvemex.driver.mine.R;
import com.solvemex.driver.mine.ui.setting.EnvModifyActivity;
import com.solvemex.driver_common.h5.ActWebview;
import com.solvemex.driver_common.utils.AppPrefs;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.rxretrofit.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import app.config.ServerConfig;
import app.res.ViewIds;
import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    private Host host;
    /**
     * The LoginActivity reached in setUp. All field and button lookups go through it.
     */
    private Activity screen;
    private final String phone = "13800138000";

    @Before
    public void setUp() throws Exception {
        // a device in Shanghai whose user agreed to the notice before: the launcher's splash goes on to the login screen
        System.setProperty("amap.location.lat", "31.2304");
        System.setProperty("amap.location.lng", "121.4737");
        host = new Host();
        // Stored before restart(), so the freshly started app reads the flag and its splash skips
        // the notice.
        DriverSharedPrefs.markAppEntered();
        host.restart();
        host.launch();
        screen = host.run(3000);
        assertEquals(LoginActivity.class, screen.getClass());
    }

    @After
    public void tearDown() {
        host.stop();
        System.clearProperty("amap.location.lat");
        System.clearProperty("amap.location.lng");
    }


    /** Types the text key by key, as a user does. */
    private void type(int id, String text) {
        EditText field = screen.findViewById(id);
        // Cleared first, so typing into the code field a second time replaces the earlier code
        // instead of adding to it.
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
        // With the phone field empty, asking for a code only shows a toast.
        click(ViewIds.get_code_button);
        assertEquals("请输入手机号", Host.toast());
        // Seven digits, too short to pass as a phone number.
        type(ViewIds.phone_input, "1380013");
        click(ViewIds.get_code_button);
        assertEquals("请输入正确的手机号", Host.toast());
        type(ViewIds.phone_input, phone);
        click(ViewIds.get_code_button);
        // The backend recorded a code for this phone, so the request reached the server.
        assertNotNull(host.backend.state().smsCodes.get(phone));
        assertEquals("验证码已发送", Host.toast());
        host.run(1000);
        // One second after click()'s own 2 s wait, the button no longer reads as a button label
        // but as the remaining countdown.
        assertEquals("58s", ((TextView) screen.findViewById(ViewIds.get_code_button)).getText().toString());
    }

    @Test
    public void loginNeedsTheAgreementAndTheRightCode() throws Exception {
        type(ViewIds.phone_input, phone);
        click(ViewIds.get_code_button);
        String code = host.backend.state().smsCodes.get(phone);
        type(ViewIds.code_input, code);
        click(ViewIds.login_button);
        assertEquals("请先阅读并勾选协议", Host.toast());
        ((CheckBox) screen.findViewById(ViewIds.agree_checkbox)).setChecked(true);
        // A wrong code that is sure to differ from the real one: "1111" when the real code happens
        // to be "0000".
        type(ViewIds.code_input, code.equals("0000") ? "1111" : "0000");
        click(ViewIds.login_button);
        assertEquals("验证码错误", Host.toast());
        // A rejected login leaves no driver stored, so the stored number stays 0.
        assertEquals(0, DriverPrefs.getDriver().getDriverNo());
        type(ViewIds.code_input, code);
        click(ViewIds.login_button);
        BackendState.Driver account = host.backend.state().driverByPhone(phone);
        assertEquals(account.driverNo, DriverPrefs.getDriver().getDriverNo());
        // The token the backend issued must reach the request signer, so later calls go out signed
        // for this account.
        assertEquals(account.token, RetrofitClient.getInstance().getInterceptor().getSigner().token);
        // the login names the device's push id and the app's version
        assertNotNull(DriverSharedPrefs.getAliPushId());
        assertEquals(DriverSharedPrefs.getAliPushId(), account.attrs.get("loginPushId"));
        assertEquals("1.0.0", account.attrs.get("appVersion"));
    }

    /** Taps the link of the agreement text that shows this text. */
    private void tapLink(String text) {
        TextView view = screen.findViewById(ViewIds.agreement_text);
        Spanned spanned = (Spanned) view.getText();
        // indexOf finds the opening bracket of the link text, and +2 lands inside the link's name,
        // where the first ClickableSpan at that offset belongs to this link.
        int at = spanned.toString().indexOf(text) + 2;
        spanned.getSpans(at, at, ClickableSpan.class)[0].onClick(view);
        host.run(500);
    }

    /** The address the web page on top opened, after which the page is closed again. */
    private String webPage() {
        ActWebview page = (ActWebview) host.current();
        page.finish();
        host.run(200);
        // url is read after finish(), so the web page is already closing when its address is
        // returned.
        return page.url;
    }

    @Test
    public void registerAndAgreementPagesOpenFromTheLoginScreen() throws Exception {
        // The backend's local base for driver web pages.
        String web = "http://127.0.0.1:18080/mobile/m-driver/";
        // the city of the current location
        click(ViewIds.register_button);
        String register = webPage();
        // The register URL must end with the channel type and the city code for the location set
        // in setUp.
        assertTrue(register, register.startsWith(web + "register/index?") && register.endsWith("channel_type=1&cityCode=310101"));
        tapLink("《司机服务协议》");
        assertEquals(web + "help/service?", webPage());
        tapLink("《录音授权说明》");
        assertEquals(web + "help/sound-record?", webPage());
    }

    @Test
    public void anUnregisteredPhoneIsOfferedTheRegisterPage() throws Exception {
        String stranger = "13700137000";
        type(ViewIds.phone_input, stranger);
        click(ViewIds.get_code_button);
        type(ViewIds.code_input, host.backend.state().smsCodes.get(stranger));
        ((CheckBox) screen.findViewById(ViewIds.agree_checkbox)).setChecked(true);
        click(ViewIds.login_button);
        // The login with an unregistered phone must open a dialog rather than go on to the home.
        assertNotNull(host.dialog());
        assertTrue(host.texts().toString(), host.texts().contains("该手机号尚未注册"));
        host.tap("立即注册");
        host.run(500);
        assertTrue(webPage().startsWith("http://127.0.0.1:18080/mobile/m-driver/register/index?"));
    }

    @Test
    public void switchedEnvironmentIsUsedFromTheNextStart() throws Exception {
        // The run's own -Ddriver.env is saved so the finally block can put it back for later
        // tests.
        String local = System.getProperty("driver.env");
        // The switch shows in a debug build, as this one is.
        try {
            click(ViewIds.switch_env_button);
            assertEquals(EnvModifyActivity.class, host.current().getClass());
            host.current().findViewById(R.id.env_test2).performClick();
            // The choice is stored as 89 under "sp_env" in the "driver_app_env" preferences, and
            // the process is killed so the choice takes hold on the next start.
            assertEquals(89, AppPrefs.getPrefs("driver_app_env").getInt("sp_env", 0));
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
            // The run's -Ddriver.env would name the environment instead of the stored one.
            System.clearProperty("driver.env");
            host.restart();
            // After restart, the stored environment and its cap URL must be in use.
            assertEquals(89, ServerConfig.getEnv());
            assertEquals("https://cap-test2.driver.example/", ServerConfig.capUrl);
        } finally {
            System.setProperty("driver.env", local);
        }
    }
}
