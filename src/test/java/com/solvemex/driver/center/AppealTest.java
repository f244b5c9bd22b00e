package com.solvemex.driver.center;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvemex.driver.Host;
import com.solvemex.driver.application.center.R;
import com.solvemex.driver.center.ui.appeal.AppealFragment;
import com.solvemex.driver.center.ui.appeal.appeal_edit.AppealDetailsFragment;
import com.solvemex.driver.center.ui.appeal.appeal_edit.ApplyAppealFragment;
import com.solvemex.driver.center.ui.appeal.violation.ViolationDetailsFragment;
import com.bririvik.app.lib.refreshlayout.EmptyLayout;
import com.solvemex.driver_common.base.CommonActivity;
import com.solvemex.driver_common.base.CommonActivityLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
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
        violation(880000001L, "北京西站");
    }

    private void violation(long orderNo, String from) {
        Map<String, Object> o = new HashMap<>();
        o.put("orderNo", orderNo);
        o.put("driverNo", account.driverNo);
        o.put("orderStatus", 6);
        o.put("orderType", 1);
        o.put("useTime", System.currentTimeMillis() - 86_400_000L);
        o.put("startSimpleName", from);
        o.put("endSimpleName", "首都机场T3");
        o.put("availableAmount", 8800);
        o.put("freezeStatus", 1);
        o.put("freezeReason", "绕路");
        host.backend.state().orders.put(String.valueOf(orderNo), o);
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
        assertTrue(tapRow(host.current().getWindow().getDecorView(), "违规与申诉"));
        Activity appeals = host.run(1500);
        assertTrue(page(appeals) instanceof AppealFragment);
        assertTrue(host.texts().toString(), host.texts().containsAll(List.of("北京西站", "首都机场T3", "已冻结")));
        assertTrue(tapRow(appeals.getWindow().getDecorView(), "北京西站"));
        Activity detail = host.run(1500);
        assertTrue(page(detail) instanceof ViolationDetailsFragment);
        Thread.sleep(850); // the app's click guard
        detail.findViewById(R.id.tv_appeal).performClick();
        Activity apply = host.run(1500);
        assertTrue(page(apply) instanceof ApplyAppealFragment);
        Thread.sleep(850);
        apply.findViewById(R.id.tv_appeal_reason).performClick();
        host.run(500);
        assertTrue(host.tap("路况原因绕路"));
        host.run(300);
        ((EditText) apply.findViewById(R.id.et_remark)).setText("前方封路，按导航绕行");
        Thread.sleep(850);
        apply.findViewById(R.id.tv_sub).performClick();
        Activity done = host.run(2000);
        assertTrue(page(done) instanceof AppealDetailsFragment);
        List<?> filed = (List<?>) account.attrs.get("appeals");
        assertEquals(1, filed.size());
        Map<?, ?> appeal = (Map<?, ?>) filed.get(0);
        assertEquals("路况原因绕路", appeal.get("questionDesc"));
        assertEquals("前方封路，按导航绕行", appeal.get("questionFeedback"));
        assertEquals(880000001L, ((Number) appeal.get("orderNo")).longValue());
        done.finish();
        host.run(1000);
        assertEquals(appeals, host.current());
        assertTrue("the appeals tab lists it", host.texts().contains("待处理"));
    }

    @Test
    public void scrollingToTheEndOfTheViolationsLoadsTheNextPage() {
        for (int i = 2; i <= 12; i++) violation(880000000L + i, "站点" + i);
        host.launch();
        host.run(3000);
        // the center's "violations and appeals" entry opens it so
        CommonActivityLauncher.start(host.current(), AppealFragment.class);
        Activity appeals = host.run(1500);
        Fragment violations = page(appeals).getChildFragmentManager().getFragments().get(0);
        EmptyLayout list = violations.getView().findViewById(R.id.emptylayout);
        assertEquals(10, list.getAdapter().getItemCount());
        list.getListView().scrollBy(0, 100_000);
        host.run(1500);
        assertEquals("each violation once", 12, list.getAdapter().getItemCount());
    }
}
