/*
 * Settings screen that binds the notification and booking switches, checks for app updates, opens
 * help, handles logout, and opens DevelopmentActivity after five top-bar taps when dev tools are
 * enabled. It is the SettingView for a SettingPresenterImpl: initData asks for the switch config
 * and a version check, and results come back through the SettingView callbacks
 * (onSwitchConfigLoaded or onSwitchConfigFromCache, showVersion, onSwitchChanged, onSwitchError).
 * The booking switch loses its listener while a change is pending and gets it back in
 * onSwitchChanged or onSwitchError. updateState decides what a tap on the update row does.
 */
package com.solvemex.driver_home.module.my.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvemex.driver_common.DTO.DriverSwitchConfigBean;
import com.solvemex.driver_common.DTO.Version;
import com.solvemex.driver_common.base.AppConfig;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.base.UserManager;
import com.solvemex.driver_common.h5.H5Launcher;
import com.solvemex.driver_common.utils.BackgroundServiceManager;
import com.solvemex.driver_common.utils.DialogUtil;
import com.solvemex.driver_common.utils.RestReminder;
import com.solvemex.driver_common.utils.SingleClickListener;
import com.solvemex.driver_common.utils.StatusBarUtil;
import com.solvemex.driver_common.utils.ToastUtil;
import com.solvemex.driver_common.views.dialog.UpdateDialog;
import com.solvemex.driver_common.views.switchbutton.SwitchButton;
import com.solvemex.driver_common.views.widget.TopBar;
import com.solvemex.driver_home.module.login.LoginActivity;

import app.base.common.logout.SessionCleaner;
import app.base.common.service.ServiceManager;
import app.base.home.Ids;
import app.base.home.Layouts;
import app.base.home.Strings;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/driver_home/setting")
public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        SettingView {
    SettingPresenter presenter;
    private TextView logoutView;
    private View helpView;
    private SwitchButton notifySwitch;
    private SwitchButton bookOrderSwitch;
    private RelativeLayout littleRestLayout;
    private TextView titleView;
    private TextView subtitleView;
    /**
     * Counts top-bar taps toward opening the developer screen. It goes back to 0 on the fifth tap.
     */
    private int devTapCount = 0;
    private View updateView;
    private TextView versionStatusView;
    private ImageView updateIconView;
    private ProgressBar loadingView;
    /**
     * 有新版本：1
     * 已经是最新版本：2
     * 未获取到版本信息：3
     * 正在检测：4
     */
    private int updateState = 4;
    /**
     * downloadUrl, updateDesc, latestVersion and forceUpdate are filled by showVersion and handed
     * to UpdateDialog when the update row is tapped.
     */
    private String downloadUrl = "";
    //更新说明
    private List<String> updateDesc = new ArrayList<>();
    private String latestVersion = "";
    private boolean forceUpdate;

    private Dialog logoutDialog;

    //SwitchButton状态实体
    private DriverSwitchConfigBean switchConfig;
    /**
     * Created in onCreate. It is cancelled when the rest switch change is confirmed and again in
     * onDestroy.
     */
    private RestReminder restReminder;
    private boolean needUpdate;

    private void initData() {
        presenter = new SettingPresenterImpl(this);
        presenter.loadSwitchConfig();
        logoutView.setOnClickListener(new SingleClickListener(SettingActivity.this));
        helpView.setOnClickListener(new SingleClickListener(SettingActivity.this));

        updateView.setOnClickListener(new SingleClickListener(SettingActivity.this));

        // The top bar listens for taps only when this flag is set, so the developer screen can't
        // be reached otherwise.
        if (app.base.common.config.FeatureFlags.devToolsEnabled) {
            topBar.setOnClickListener(this);
        }

        // The spinner is shown and the state set to checking (4) before the request. showVersion
        // hides the spinner and sets the final state.
        loadingView.setVisibility(View.VISIBLE);
        updateState = 4;
        presenter.checkVersion(AppConfig.getVersionName());
        // Driver type 2 gets the special switch texts and type 3 hides the rest row entirely. Any
        // other type gets the normal texts.
        if (UserManager.getDriverType() == 2) {
            titleView.setText(getString(Strings.switchTitleSpecial));
            subtitleView.setText(getString(Strings.switchSubtitleSpecial));
        } else if (UserManager.getDriverType() == 3) {
            littleRestLayout.setVisibility(View.GONE);
        } else {
            titleView.setText(getString(Strings.switchTitleNormal));
            subtitleView.setText(getString(Strings.switchSubtitleNormal));
        }
    }

    private void findViews() {
        logoutView = findViewById(Ids.logout);
        notifySwitch = findViewById(Ids.notifySwitch);
        bookOrderSwitch = findViewById(Ids.bookOrderSwitch);
        littleRestLayout = findViewById(Ids.littleRestLayout);
        titleView = findViewById(Ids.switchTitle);
        subtitleView = findViewById(Ids.switchSubtitle);
        helpView = findViewById(Ids.help);
        updateView = findViewById(Ids.checkUpdate);
        versionStatusView = findViewById(Ids.versionStatus);
        updateIconView = findViewById(Ids.updateIcon);
        loadingView = findViewById(Ids.loading);
    }

    private void bindSwitches(DriverSwitchConfigBean data) {
        // Notification state is a local AppConfig flag, while booking state comes from the config
        // (1 means on). Each listener is attached after setChecked, so the initial binding doesn't
        // send an update.
        notifySwitch.setChecked(AppConfig.isNotifyEnabled());
        notifySwitch.setOnCheckedChangeListener(this);

        bookOrderSwitch.setChecked(data.getBookOrderSwitch() == 1);
        bookOrderSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onSwitchConfigLoaded(DriverSwitchConfigBean data) {
        this.switchConfig = data;
        bindSwitches(data);
    }

    @Override
    public void onSwitchConfigFromCache() {
        // Uses the config kept in AppConfig, which onSwitchChanged saves after each confirmed
        // change.
        this.switchConfig = AppConfig.getSwitchConfig();
        bindSwitches(switchConfig);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showVersion(Version latestVersion) {
        loadingView.setVisibility(View.GONE);
        versionStatusView.setVisibility(View.VISIBLE);
        // A null version counts as a failed check: state 3, so the next tap on the update row
        // retries.
        if (latestVersion != null) {
            needUpdate = latestVersion.isNeedUpdateFlag();
            forceUpdate = latestVersion.isNeedForceUpdateFlag();
            downloadUrl = latestVersion.getAppDownloadUrl();
            updateDesc = latestVersion.getUpdateDesc();
            this.latestVersion = latestVersion.getVersion();
            if (needUpdate) {
                updateState = 1;
                versionStatusView.setText(getString(Strings.newVersionAvailable));
                updateIconView.setVisibility(View.VISIBLE);
            } else {
                updateState = 2;
                versionStatusView.setText(getString(Strings.alreadyLatest));
                updateIconView.setVisibility(View.GONE);
            }
        } else {
            updateState = 3;
            versionStatusView.setText(getString(Strings.versionCheckFailed));
            updateIconView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSwitchError(int type, int open, String msg) {
        // Type 2 is the booking switch. It is reverted to the last confirmed value while still
        // detached, so the revert doesn't send another update, and then the listener is attached
        // again.
        if (type == 2) {
            bookOrderSwitch.setChecked(switchConfig.getBookOrderSwitch() == 1);
            bookOrderSwitch.setOnCheckedChangeListener(this);
        }
        ToastUtil.show(msg);
    }

    @Override
    public void logout() {
        UserManager.setDriverInfo(null);
        UserManager.setCarInfo(null);
        UserManager.remove("SP_VIP_SEARCH_ADDRESS");
        UserManager.remove("SP_HOME");
        AppConfig.setLoggedOut(true);
        AppConfig.setNotifyEnabled(true);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        SessionCleaner.clear(this);
        try {
            ServiceManager.getInstance().stop();
            BackgroundServiceManager.get(this).stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == Ids.bookOrderSwitch) {
            //预约上单开关
            bookOrderSwitch.setOnCheckedChangeListener(null);
            presenter.updateSwitch(isChecked ? 1 : 0, 2);
        } else if (id == Ids.notifySwitch) {
            // Notification setting is only stored locally. No presenter call is made.
            AppConfig.setNotifyEnabled(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Ids.back) {
            finish();
        } else if (v == logoutView) {
            logoutDialog = DialogUtil.showConfirmDialog(getActivity(), getString(Strings.logoutTip),
                    null, getString(Strings.cancel), getString(Strings.confirm), false, false, new DialogUtil.OnConfirmListener() {
                        public void onConfirm() {
                            presenter.logout();
                        }
                    },
                    true);
        } else if (v == helpView) {
            H5Launcher.open(false, true, "/m-driver/help/center");
        } else if (v == updateView) {
            // State 1 opens an UpdateDialog that can't be cancelled by Back or an outside touch.
            // States 2 and 3 run the check again. State 4, while a check is running, ignores the
            // tap.
            if (updateState == 1) {
                Dialog updateDialog = new UpdateDialog(getActivity(), updateDesc, forceUpdate,
                        downloadUrl, latestVersion);
                updateDialog.setCanceledOnTouchOutside(false);
                updateDialog.setCancelable(false);
                updateDialog.show();
            } else if (updateState == 3 || updateState == 2) {
                presenter.checkVersion(AppConfig.getVersionName());
            }

        } else if (v == topBar) {
            devTapCount++;
            // For example, after the second tap the toast shows 5 - 2 = 3 taps left. The fifth tap
            // resets the count and starts DevelopmentActivity.
            if (devTapCount == 5) {
                devTapCount = 0;
                startActivity(new Intent(SettingActivity.this, DevelopmentActivity.class));
            } else {
                ToastUtil.show(MessageFormat.format(getString(Strings.devModeCountdown), 5 - devTapCount));
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activitySetting);
        StatusBarUtil.setStatusBar(this, 0, true);
        initTopBar();
        restReminder = new RestReminder();
        findViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
        // The reminder is cancelled here as well, after the logout dialog is closed.
        restReminder.cancel();
    }

    @Override
    public void onSwitchChanged(int status, int type, int open) {
        // Type 2 stores the booking status, updates the switch and reattaches its listener. Type 1
        // cancels the rest reminder and stores the rest status. Any other type returns before
        // anything is saved, so only these two change the persisted config.
        switch (type) {
            case 2:
                switchConfig.setBookOrderSwitch(status);
                bookOrderSwitch.setChecked(status == 1);
                bookOrderSwitch.setOnCheckedChangeListener(this);
                break;
            case 1:
                restReminder.cancel();
                switchConfig.setLittleRestSwitch(status);
                break;
            default:
                return;
        }
        AppConfig.saveSwitchConfig(switchConfig);
    }

    protected void initTopBar() {
        // topBar is inherited and can be null. Without it, no menu handling is installed.
        if (topBar == null) {
            return;
        }
        topBar.adjustTopMargin();
        topBar.setOnTopBarMenuClickListener(new TopBar.OnMenuClickListener() {
            @Override
            public void onMenuClick(View view, int position) {
                if (position == 0) {
                    finish();
                }
            }
        });
    }
}
