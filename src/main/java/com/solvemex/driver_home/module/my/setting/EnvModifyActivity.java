/*
 * Environment picker opened by path from the debug screen. Each of four rows stands for an
 * environment code, and the row matching EnvConfig.getEnv is painted red. A tap on a row stores
 * its code under "sp_env" with SpUtil, shows the row's text in a toast saying the switch applies
 * after a restart, and closes the screen.
 */
package com.solvemex.driver_home.module.my.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvemex.driver_common.utils.SpUtil;
import com.solvemex.driver_common.utils.ToastUtil;

import app.base.common.env.EnvConfig;
import app.base.home.Ids;
import app.base.home.Layouts;

@Route(path = "/plat4/switchenv")
public class EnvModifyActivity extends FragmentActivity implements View.OnClickListener {
    private View env88View;
    private View env89View;
    private View env42View;
    private View env50View;

    @Override
    public void onClick(View v) {
        // Starts at 0. Back returns before the store, and only the four environment rows and back
        // use this listener, so a stored value is always one of 42, 50, 89 or 88.
        int envCode = 0;
        if (v.getId() == Ids.env42) {
            envCode = 42;
        } else if (v.getId() == Ids.env50) {
            envCode = 50;
        } else if (v.getId() == Ids.env89) {
            envCode = 89;
        } else if (v.getId() == Ids.env88) {
            envCode = 88;
        } else if (v.getId() == Ids.back) {
            finish();
            return;
        }
        SpUtil.putInt("sp_env", envCode);
        // %S upper-cases the inserted text. The cast expects the clicked row to be a TextView.
        ToastUtil.show(String.format("环境切换为%S重启后生效", ((TextView) v).getText().toString()));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activityEnvModify);
        findViewById(Ids.back).setOnClickListener(this);
        ((TextView) findViewById(Ids.title)).setText("切换环境");

        env88View = findViewById(Ids.env88);
        env89View = findViewById(Ids.env89);
        env50View = findViewById(Ids.env50);
        env42View = findViewById(Ids.env42);

        env88View.setOnClickListener(this);
        env89View.setOnClickListener(this);
        env42View.setOnClickListener(this);
        env50View.setOnClickListener(this);

        View currentEnvView;
        int env = EnvConfig.getEnv();
        // An unknown code returns early, so no row is highlighted.
        switch (env) {
            case 88:
                currentEnvView = env88View;
                break;
            case 89:
                currentEnvView = env89View;
                break;
            case 50:
                currentEnvView = env50View;
                break;
            case 42:
                currentEnvView = env42View;
                break;
            default:
                return;
        }
        // -65536 is the ARGB int 0xFFFF0000, opaque red, which marks the active environment.
        currentEnvView.setBackgroundColor(-65536);

    }

}
