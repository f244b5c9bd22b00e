/*
 * Developer debug screen wired up in initView. Two switches save the auto-run and cap flags to
 * DriverSharedPrefs, a row opens the environment switcher, and a text field takes a URL to open in
 * a web view. One listener method handles both switches by view id and another handles every
 * click, so onCreate must inflate the layout before initView wires them.
 */
package com.solvemex.driver.mine.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvemex.driver.mine.R;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.h5.WebviewNavigator;
import com.solvemex.driver_common.utils.ToastUtil;
import com.solvemex.driver_common.views.switchbutton.SwitchButton;

public class DevelopmentActivity extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private SwitchButton mSwitchAutoRunBtn;
    private FrameLayout mWitchEvnLayout;
    private TextView mTvBuildTime;
    private SwitchButton mCapSwitchButton;
    private EditText mWebViewUrlEditText;

    private void initView() {
        findViewById(R.id.layout_common_back).setOnClickListener(this);
        findViewById(R.id.tv_webview_debug).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_common_title)).setText("开发者调试中心");
        mSwitchAutoRunBtn = (SwitchButton) findViewById(R.id.set_rl_autorun_type);
        // The stored value is applied before the listener is attached, so loading it neither
        // rewrites the preference nor shows a toast.
        mSwitchAutoRunBtn.setChecked(DriverSharedPrefs.isAutoRun());
        mSwitchAutoRunBtn.setOnCheckedChangeListener(this);

        mWitchEvnLayout = (FrameLayout) findViewById(R.id.set_rl_switchenv);
        mWitchEvnLayout.setOnClickListener(this);

        mCapSwitchButton = (SwitchButton) findViewById(R.id.set_switch_cap);
        mCapSwitchButton.setChecked(DriverSharedPrefs.isCapSwitch());
        mCapSwitchButton.setOnCheckedChangeListener(this);


        mTvBuildTime = (TextView) findViewById(R.id.tv_build_time);

        mWebViewUrlEditText = (EditText) findViewById(R.id.et_webview_content);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        // Both switches share this callback; an unmatched id does nothing.
        int id = compoundButton.getId();
        if (id == R.id.set_rl_autorun_type) {
            ToastUtil.showMessage("切换成功，重启App后生效");
            // The new value is saved at once, but the toast tells the user it takes effect only
            // after the app restarts.
            DriverSharedPrefs.setAutoRun(b);
        } else if (id == R.id.set_switch_cap) {
            ToastUtil.showMessage("切换成功，重启App后生效");
            DriverSharedPrefs.setCapSwitch(b);
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.set_rl_switchenv) {
            // Environment switching opens its router path, with its own transition.
            ARouter.getInstance().build("/mine/switchenv").withTransition(R.anim.anim_start_enter, R.anim.anim_start_exit).navigation(this);
        } else if (view.getId() == R.id.layout_common_back) {
            finish();
        } else if (view.getId() == R.id.tv_webview_debug) {
            // Read at click time; empty input shows a hint toast and opens nothing.
            String url = mWebViewUrlEditText.getText().toString();
            if (TextUtils.isEmpty(url) || url.length() == 0) {
                ToastUtil.showMessage("输入有效URL");
                return;
            }
            // Opens the typed text as given, with both boolean options off.
            WebviewNavigator.openWebviewWithHalfNative(false, false, url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first because initView looks up every view in it.
        setContentView(R.layout.mine_activity_development);
        initView();
    }
}
