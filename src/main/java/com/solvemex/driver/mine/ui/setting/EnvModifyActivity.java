/*
 * Lets a tester choose the server environment. onCreate highlights the option whose code equals
 * ServerConfig.getEnv(), and a click stores that option's code under "sp_env" in AppPrefs, then
 * shuts the app down. The codes in onClick and the switch cases must stay in step, or the saved
 * choice will not be highlighted on the next visit.
 */
package com.solvemex.driver.mine.ui.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvemex.driver.mine.R;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.utils.AppManager;
import com.solvemex.driver_common.utils.AppPrefs;
import com.solvemex.driver_common.utils.ToastUtil;

import app.config.ServerConfig;

@Route(path = "/mine/switchenv")
public class EnvModifyActivity extends BaseActivity implements View.OnClickListener {

    private View tvDev;
    private View tvTest2;
    private View tvTest3;
    private View tvOnline;
    private View tvStable2;

    @Override
    public void onClick(View v) {
        // Each option maps to a fixed code. For example, tapping env_test2 saves 89, which the
        // switch in onCreate matches to tvTest2.
        int sp;
        if (v.getId() == R.id.env_stable2) {
            sp = 42;
        } else if (v.getId() == R.id.env_online) {
            sp = 50;
        } else if (v.getId() == R.id.env_test2) {
            sp = 89;
        } else if (v.getId() == R.id.env_test3) {
            sp = 90;
        } else if (v.getId() == R.id.env_dev) {
            sp = 88;
        } else if (v.getId() == R.id.layout_common_back) {
            // Back leaves before anything is saved or the app is closed.
            finish();
            return;
        } else {
            sp = 0;
        }
        AppPrefs.putAppInt("sp_env", sp);
        // Only views clicked past the back check reach this cast, and their label is shown in the
        // toast; %S prints it upper-cased.
        TextView tv = (TextView) v;
        ToastUtil.showMessage(String.format("环境切换为%S重启后生效", tv.getText().toString()));
        // Exiting and then killing this process ends the app, matching the toast's message that
        // the change applies after a restart.
        AppManager.exitApp();
        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_env_modify);
        findViewById(R.id.layout_common_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_common_title)).setText("切换环境");
        tvDev = findViewById(R.id.env_dev);
        tvTest2 = findViewById(R.id.env_test2);
        tvTest3 = findViewById(R.id.env_test3);
        tvOnline = findViewById(R.id.env_online);
        tvStable2 = findViewById(R.id.env_stable2);


        tvDev.setOnClickListener(this);
        tvTest2.setOnClickListener(this);
        tvTest3.setOnClickListener(this);
        tvStable2.setOnClickListener(this);
        tvOnline.setOnClickListener(this);
        // highlight the currently selected environment
        View view;
        // An unlisted code returns early, so no option is highlighted.
        switch (ServerConfig.getEnv()) {
            case 88:
                view = tvDev;
                break;
            case 89:
                view = tvTest2;
                break;
            case 90:
                view = tvTest3;
                break;
            case 42:
                view = tvStable2;
                break;
            case 50:
                view = tvOnline;
                break;
            default:
                return;
        }
        view.setBackgroundColor(Color.RED);
    }
}
