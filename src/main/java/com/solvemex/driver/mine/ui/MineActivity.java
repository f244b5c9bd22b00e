/*
 * Router screen at /mine/my that slides in from the left, hosts a MineFragment, and plays a
 * matching exit animation when it closes.
 */
package com.solvemex.driver.mine.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvemex.driver.mine.R;
import com.solvemex.driver_common.base.BaseActivity;

@Route(path = "/mine/my")
public final class MineActivity extends BaseActivity {

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish() so that these animations replace the default close transition.
        overridePendingTransition(R.anim.anim_start_exit, R.anim.window_left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.window_left_in, R.anim.anim_start_exit);

        setContentView(R.layout.mine_activity_mine);
        loadRootFragment(R.id.container, new MineFragment());
    }


}
