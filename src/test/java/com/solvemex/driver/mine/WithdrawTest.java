/*
 * Drives the driver's withdrawal flow under Robolectric. setUp signs a driver in and puts one
 * order with a fee of 50.0 into the backend state. withdrawFromTheWebPage opens the withdraw
 * screen through the routed MineService with "50.00", and askFor types an amount and submits it.
 * Each test sets or leaves out the bank card, the hashed withdrawal password and the Alipay
 * account in the driver's attrs. It then follows whichever screens the app picks and checks what
 * the backend recorded.
 */
package com.solvemex.driver.mine;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.solvemex.driver.Host;
import com.solvemex.driver.mine.ui.withdraw.AddPayAmountFragment;
import com.solvemex.driver.mine.ui.withdraw.SetBankCardFragment;
import com.solvemex.driver.mine.ui.withdraw.SetPasswordFragment;
import com.solvemex.driver.mine.ui.withdraw.VerifyPasswordFragment;
import com.solvemex.driver.mine.ui.withdraw.WithDrawFragment;
import com.solvemex.driver_common.base.CommonActivity;
import com.solvemex.driver_common.route.serivce.MineService;
import com.solvemex.driver_home.module.home.HomeActivity;
import com.solvemex.driver_common.views.password.PassWordLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import app.route.RouteNavigator;
import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    /**
     * Built fresh in setUp and stopped in tearDown, so each test gets its own app and backend
     * state.
     */
    private Host host;
    /**
     * The signed-in driver's backend record: tests write its attrs to decide which setup pages
     * appear, and read them to see what the app sent.
     */
    private BackendState.Driver account;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        account = host.signIn("13800138000");
        Map<String, Object> paid = new HashMap<>();
        paid.put("orderNo", "880000001");
        paid.put("driverNo", account.driverNo);
        paid.put("orderStatus", 6);
        paid.put("fee", 50.0);
        // Orders are keyed by their number as a string; this fee of 50.0 matches the "50.00" that
        // withdrawFromTheWebPage asks to withdraw.
        host.backend.state().orders.put("880000001", paid);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static Fragment page(Activity a) {
        // The page is the first fragment held by the activity's fragment manager; the cast
        // requires a CommonActivity, and an activity with no fragments fails with an index error.
        return ((CommonActivity) a).getSupportFragmentManager().getFragments().get(0);
    }

    /** What the income web page's "withdraw" asks through the bridge (nativeWithdraw). */
    private Activity withdrawFromTheWebPage() {
        host.launch();
        // 3000 ms lets the splash hand over to the home screen before the withdrawal is asked for.
        host.run(3000);
        RouteNavigator.getService(MineService.class).skipWithdraw("50.00");
        return host.run(1000);
    }

    private Activity askFor(Activity withdraw, String yuan) throws InterruptedException {
        ((EditText) withdraw.findViewById(R.id.etPayAmount)).setText(yuan);
        Thread.sleep(850); // the app's click guard
        withdraw.findViewById(R.id.tvWithdrawBtn).performClick();
        // The returned activity is whatever screen the app shows 1000 ms after the click, which
        // may be a different page of the same flow.
        return host.run(1000);
    }

    /** Types digits as the soft keyboard does. */
    private static void type(Activity a, String digits) {
        // Goes through the view's input connection as an input method would, so the password
        // layout gets the digits as committed text rather than as key events.
        a.findViewById(R.id.passLayout).onCreateInputConnection(new EditorInfo()).commitText(digits, 1);
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // Signum 1 keeps the digest positive, and %032x pads leading zeros, so a digest whose
        // first byte is 0x0a still gives 32 characters starting with "0a".
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void withdrawsToAlipayWithThePassword() throws Exception {
        account.attrs.put("bankCard", "6222000011112222/招商银行");
        // The stored password is the MD5 hex of the six digits that the verify step is then typed
        // against.
        account.attrs.put("cashOutPassword", md5("123456"));
        account.attrs.put("alipayLogonId", "wang@example.com");
        Activity withdraw = withdrawFromTheWebPage();
        assertTrue(page(withdraw) instanceof WithDrawFragment);
        assertFalse("no amount typed yet", withdraw.findViewById(R.id.tvWithdrawBtn).isEnabled());
        // With a card, a password and an Alipay account all present, submitting goes straight to
        // password verification.
        Activity verify = askFor(withdraw, "20");
        assertTrue(page(verify) instanceof VerifyPasswordFragment);
        type(verify, "123456");
        host.run(1500);
        // The backend keeps the amount in hundredths: the typed 20 arrives as 2000.
        assertEquals(2000L, account.attrs.get("cashedOut"));
        assertEquals(HomeActivity.class, host.current().getClass());
    }

    @Test
    public void typingOverTheAmountReplacesItAndKeepsTwoDecimals() throws Exception {
        account.attrs.put("bankCard", "6222000011112222/招商银行");
        Activity withdraw = withdrawFromTheWebPage();
        EditText amount = withdraw.findViewById(R.id.etPayAmount);
        amount.setText("20");
        amount.getText().replace(0, 2, "5"); // the driver selects the amount and types 5 over it
        assertEquals("5", amount.getText().toString());
        amount.setText("12.34");
        amount.getText().insert(3, "5"); // a digit typed right after the dot
        // The field keeps at most two decimals: inserting 5 at index 3 of "12.34" would give
        // "12.534", so the edit is refused and "12.34" stays.
        assertEquals("12.34", amount.getText().toString());
    }

    @Test
    public void missingCardPasswordAndAlipayLeadToTheirSetup() throws Exception {
        Activity card = withdrawFromTheWebPage();
        // With no bankCard attr, the first page shown is the bank-card setup.
        assertTrue(page(card) instanceof SetBankCardFragment);
        ((EditText) card.findViewById(R.id.etBankCard)).setText("6222 0000 1111 2222");
        ((EditText) card.findViewById(R.id.etBankName)).setText("招商银行");
        Thread.sleep(850);
        card.findViewById(R.id.tvSubmitBtn).performClick();
        Activity withdraw = host.run(1500);
        // The card number is stored without the typed spaces and joined to the bank name by a
        // slash.
        assertEquals("6222000011112222/招商银行", account.attrs.get("bankCard"));
        assertTrue(page(withdraw) instanceof WithDrawFragment);

        Activity password = askFor(withdraw, "20");
        assertTrue(page(password) instanceof SetPasswordFragment);
        // The same six digits are typed and submitted in two rounds; the stored hash is checked
        // only after both.
        for (int i = 0; i < 2; i++) {
            type(password, "123456");
            Thread.sleep(850);
            password.findViewById(R.id.tvSubmitBtn).performClick();
            host.run(500);
        }
        host.run(1000);
        // Compared ignoring case, since md5 here yields lower-case hex.
        assertTrue(md5("123456").equalsIgnoreCase((String) account.attrs.get("cashOutPassword")));
        // Setting the password returns to the same withdraw activity that askFor was given.
        assertEquals(withdraw, host.current());

        askFor(withdraw, "20");
        // The screen's texts serve as the failure message, so a missing prompt shows what was on
        // screen instead.
        assertTrue(host.texts().toString(), host.texts().contains("您还未设置支付宝账号,暂时无法提现，请填写地址后再提现"));
        assertTrue(host.tap("去填写"));
        Activity alipay = host.run(1000);
        assertTrue(page(alipay) instanceof AddPayAmountFragment);
        ((EditText) alipay.findViewById(R.id.etDriverAliPay)).setText("wang@example.com");
        Thread.sleep(850);
        alipay.findViewById(R.id.tvSubmitBtn).performClick();
        host.run(1000);
        // the authorisation itself is the Alipay SDK's: the job ends at the signed request handed to it
        assertTrue(String.valueOf(account.attrs.get("alipayTargetId")).startsWith(account.driverNo + "-"));
    }
}
