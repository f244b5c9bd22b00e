package com.solvemex.driver.center;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvemex.driver.Host;
import com.solvemex.driver.center.ui.appeal.AppealFragment;
import com.solvemex.driver_common.base.CommonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppealTest {
    private Host host;
    private BackendState.Driver account;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        account = host.signIn("13800138000");
        Map<String, Object> o = new HashMap<>();
        o.put("orderNo", 880000001L);
        o.put("driverNo", account.driverNo);
        o.put("orderStatus", 6);
        o.put("useTime", System.currentTimeMillis() - 86_400_000L);
        o.put("startSimpleName", "北京西站");
        o.put("endSimpleName", "首都机场T3");
        o.put("availableAmount", 8800);
        o.put("freezeStatus", 1);
        o.put("freezeReason", "绕路");
        host.backend.state().orders.put("880000001", o);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static Fragment page(Activity a) {
        return ((CommonActivity) a).getSupportFragmentManager().getFragments().get(0);
    }

    /** Taps the row (the clickable parent) holding this text, as a finger on its label does. */
    private static boolean tapRow(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            for (View v = view; v != null; v = (View) v.getParent()) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapRow(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void fileAnAppealAgainstAViolation() throws Exception {
        host.launch();
        host.run(3000);
        assertTrue(host.tap("中心"));
        host.run(1000);
        System.out.println(host.screen());
        assertTrue(tapRow(host.current().getWindow().getDecorView(), "违规与申诉"));
        Activity appeals = host.run(1500);
        System.out.println(host.screen());
        assertTrue(page(appeals) instanceof AppealFragment);
        ViewGroup root = (ViewGroup) page(appeals).getView();
        for (int i = 0; i < root.getChildCount(); i++) System.out.println("child " + root.getChildAt(i) + " " + root.getChildAt(i).getHeight());
        for (Fragment f : page(appeals).getChildFragmentManager().getFragments()) {
            com.bririvik.app.lib.refreshlayout.EmptyLayout e = f.getView().findViewById(com.solvemex.driver.application.center.R.id.emptylayout);
            System.out.println(f + " count=" + e.getAdapter().getItemCount() + " list=" + e.getPullToRefreshView().getVisibility() + " h=" + e.getHeight() + " rv=" + e.getListView().getChildCount());
            for (View v = e; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) System.out.println("  " + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility());
        }
    }
}
