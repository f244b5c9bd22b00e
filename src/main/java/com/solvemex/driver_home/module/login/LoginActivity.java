/*
 * Hosts the login screen: it sets the layout and status bar, loads LoginFragment into the
 * container, and makes the window resize for the keyboard. If the launch intent carries an h5_url,
 * it is passed on to SchemeRouter.
 */
package com.solvemex.driver_home.module.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.utils.SchemeRouter;
import com.solvemex.driver_common.utils.StatusBarUtils;

import app.module.callback.ModuleFlags;
import app.res.LayoutIds;
import app.res.ViewIds;

@Route(path = "/plat4/login")
public class LoginActivity extends BaseActivity implements ModuleFlags {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityLogin);
        StatusBarUtils.setStatusBarColor(this, 0, true);
        loadRootFragment(ViewIds.fragmentContainer, new LoginFragment());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        openH5Url();
    }

    /**
     * Returns the fixed flag value 10 required by ModuleFlags.
     */
    @Override
    public int getMoudleFlag() {
        return 10;
    }

    /**
     * 启动参数中带有H5地址时，交给SchemeRouter处理
     */
    private void openH5Url(){
        // When the extra is missing or empty, TextUtils.isEmpty makes this a no-op.
        String h5Url = getIntent().getStringExtra("h5_url");
        if(!TextUtils.isEmpty(h5Url)){
            SchemeRouter.routeWebOrPage(h5Url);
        }
    }
}
