/*
 * Developer debug screen. Two switches reflect and write AppConfig's mock and log flags, one row
 * opens the environment picker by ARouter path, and a text field opens any URL in the H5
 * container. Each switch gets its stored value before its listener is attached, so the initial
 * setChecked neither writes the flag nor shows a toast.
 */
package com.solvemex.driver_home.module.my.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvemex.driver_common.base.AppConfig;
import com.solvemex.driver_common.utils.ToastUtil;
import com.solvemex.driver_common.views.switchbutton.SwitchButton;

import app.base.home.Anims;
import app.base.home.Ids;
import app.base.home.Layouts;
import app.base.home.Strings;

public class DevelopmentActivity extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private SwitchButton mockSwitch;
    private SwitchButton logSwitch;
    private EditText urlInput;
    private FrameLayout switchEnvLayout;


    private void initViews() {
        findViewById(Ids.back).setOnClickListener(this);
        findViewById(Ids.openUrl).setOnClickListener(this);
        ((TextView) findViewById(Ids.title)).setText("开发者调试中心");
        mockSwitch = findViewById(Ids.mockSwitch);
        mockSwitch.setChecked(AppConfig.isMockEnabled());
        mockSwitch.setOnCheckedChangeListener(this);

        switchEnvLayout = findViewById(Ids.switchEnv);
        switchEnvLayout.setOnClickListener(this);


        logSwitch = findViewById(Ids.logSwitch);
        logSwitch.setChecked(AppConfig.isLogEnabled());
        logSwitch.setOnCheckedChangeListener(this);


        TextView mVersion = findViewById(Ids.versionText);

        urlInput = findViewById(Ids.urlInput);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == Ids.mockSwitch) {
            // The new flag value is only stored here. The toast tells the user when the change
            // applies.
            ToastUtil.show(getString(Strings.switchTakesEffect));
            AppConfig.setMockEnabled(isChecked);
        } else if (id == Ids.logSwitch) {
            ToastUtil.show(getString(Strings.switchTakesEffect));
            AppConfig.setLogEnabled(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Ids.switchEnv) {
            // Navigates by path to the screen registered as /plat4/switchenv, using the given
            // enter and exit animations.
            ARouter.getInstance().build("/plat4/switchenv").withTransition(Anims.enter, Anims.exit).navigation(this);
        } else if (v.getId() == Ids.back) {
            finish();
        } else if (v.getId() == Ids.openUrl) {
            String url = urlInput.getText().toString();
            // Empty input is rejected with a toast. Input made only of spaces is not rejected and
            // goes to H5Launcher as typed.
            if (TextUtils.isEmpty(url) || url.length() == 0) {
                ToastUtil.show("输入有效URL");
            } else {
                com.solvemex.driver_common.h5.H5Launcher.open(false, false, url);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activityDevelopment);
        initViews();
    }
}
