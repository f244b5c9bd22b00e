/*
 * Dialog-styled Activity on route /common/robcancel that shows a cancellation notice. The text and
 * the button label come from the extras order_cancel_content and order_cancel_btnString, and the
 * inform line is hidden. Tapping the button closes the page with the close transition.
 */
package com.solvemex.driver_common.module.RobOrderCancelDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvemex.driver_common.base.BaseActivity;

import app.driver.common.AnimRes;
import app.driver.common.IdRes;
import app.driver.common.LayoutRes;

/**
 * 提醒弹窗框
 */
@Route(path = "/common/robcancel")
public class RobOrderCancelActivity extends BaseActivity {

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish so it applies to this exit, including the exit
        // from the button.
        overridePendingTransition(AnimRes.close_enter, AnimRes.close_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null, which setText shows as empty text.
        String content = getIntent().getStringExtra("order_cancel_content");
        String btnString = getIntent().getStringExtra("order_cancel_btnString");

        setContentView(LayoutRes.dialog_rob_order_cancel);

        TextView contentTv = findViewById(IdRes.cancel_content);
        TextView informTv = findViewById(IdRes.cancel_inform);
        TextView btnTv = findViewById(IdRes.cancel_btn);

        contentTv.setText(content);
        // The inform line is hidden, so only the content and the button show.
        informTv.setVisibility(View.GONE);
        btnTv.setText(btnString);

        btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
