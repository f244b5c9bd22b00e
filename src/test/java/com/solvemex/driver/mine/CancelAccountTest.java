/*
 * Tests cancelling the account from the personal page, with the backend's state seeded per test.
 * askToCancel launches the app, opens PersonalFragment directly, taps the cancel link and returns
 * whatever activity is in front a second later. That is the reasons screen when cancelling is
 * allowed, or the personal page itself when the backend holds an order that is not finished. The
 * success path goes reasons, photo picker, tip screen with an agreement box, then checks the
 * server record, the ended token, the login screen and the cleared local driver.
 */
package com.solvemex.driver.mine;

import android.app.Activity;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvemex.driver.Host;
import com.solvemex.driver.mine.ui.personal.PersonalFragment;
import com.solvemex.driver_common.base.CommonActivity;
import com.solvemex.driver_common.base.CommonActivityLauncher;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_home.module.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CancelAccountTest {
    private Host host;
    private BackendState.Driver account;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        account = host.signIn("13800138000");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Opens the personal page as the Mine page's row does and taps "cancel account". */
    private Activity askToCancel() throws InterruptedException {
        host.launch();
        host.run(3000);
        CommonActivityLauncher.start(host.current(), PersonalFragment.class);
        Activity personal = host.run(500);
        Thread.sleep(850); // the app's click guard
        personal.findViewById(R.id.tvCancellation).performClick();
        // Callers depend on which activity this is: the reasons screen on success, or the personal
        // page when cancelling is refused.
        return host.run(1000);
    }

    @Test
    public void cancellingWithAReasonAndAPhotoEndsTheAccountAndReturnsToLogin() throws Exception {
        Activity reasons = askToCancel();
        assertFalse("no reason chosen yet", reasons.findViewById(R.id.tvNext).isEnabled());
        reasons.findViewById(R.id.llChecked3).performClick();
        reasons.findViewById(R.id.tvNext).performClick();
        // Choosing llChecked3 with an empty remark is refused with a toast, and nothing is sent
        // yet.
        assertEquals("other reason with an empty remark", "请输入内容", Host.toast());
        // Switching to llChecked1 picks the reason that the server later records as the
        // cancellation reason.
        reasons.findViewById(R.id.llChecked1).performClick();
        // the grid's add tile opens the picker, which lists the pictures on the device: one is tapped and confirmed
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "licence.png");
        photo.getParentFile().mkdirs();
        Files.copy(new File("src/main/res/mipmap/more_icon_appeal.png").toPath(), photo.toPath());
        RecyclerView grid = reasons.findViewById(R.id.recyclerView);
        grid.getChildAt(0).findViewById(R.id.photo_view).performClick();
        Activity picker = host.run(500);
        assertTrue(host.tap("licence.png"));
        // This picker allows at most four photos, shown as 1 of 4.
        assertTrue("at most four", host.tap("确定(1/4)"));
        host.run(300);
        // the system hands the picker's answer back to the screen that asked for it
        shadowOf(reasons).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        host.run(300);
        assertEquals("1/4", ((TextView) reasons.findViewById(R.id.tvImageCount)).getText().toString());
        // Two items: the chosen photo plus the add tile, which stays while fewer than four photos
        // are chosen.
        assertEquals("the photo and the add tile", 2, grid.getAdapter().getItemCount());
        reasons.findViewById(R.id.tvNext).performClick();
        Activity tip = host.run(1500);
        // The tip screen receives the uploaded photo's URL as its "photo" argument, so the upload
        // finished before this screen opened.
        String uploaded = ((CommonActivity) tip).getSupportFragmentManager().getFragments().get(0).getArguments().getString("photo");
        assertEquals("the photo is kept", 200, Host.get(uploaded));
        assertFalse("agreement not ticked yet", tip.findViewById(R.id.tvCannellation).isEnabled());
        ((CheckBox) tip.findViewById(R.id.checkedAgreement)).setChecked(true);
        tip.findViewById(R.id.tvCannellation).performClick();
        host.run(2000);
        // The server stores the reason text and the photo URL it was given, and the test checks
        // both.
        assertEquals("不再从事网约车行业", account.attrs.get("cancelled"));
        assertEquals(uploaded, account.attrs.get("cancelledPhotos"));
        assertNull("token ended on the server", account.token);
        assertEquals(LoginActivity.class, host.current().getClass());
        // The local driver record is reset too, reading back driver number 0.
        assertEquals(0, DriverPrefs.getDriver().getDriverNo());
    }

    @Test
    public void anOrderNotFinishedStopsTheCancellation() throws Exception {
        Map<String, Object> order = new HashMap<>();
        // The order number is a string here, and status 2 with this driver's number makes an order
        // that blocks cancelling.
        order.put("orderNo", "880000001");
        order.put("driverNo", account.driverNo);
        order.put("orderStatus", 2);
        host.backend.state().orders.put("880000001", order);
        Activity personal = askToCancel();
        // askToCancel returned the personal page, because the refusal keeps the driver there
        // instead of opening the reasons screen.
        assertTrue("still on the personal page", ((CommonActivity) personal).getSupportFragmentManager().getFragments().get(0) instanceof PersonalFragment);
        assertTrue(host.texts().toString(), host.texts().contains("您还有未完成的订单，暂时无法注销"));
    }
}
