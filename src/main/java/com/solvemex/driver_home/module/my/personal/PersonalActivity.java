/*
 * Driver profile screen that shows name, driver number, masked phone, city, car plate, insurance
 * status, tags and avatar, using cached values from UserManager and updating them through a
 * PersonalPresenter. onCreate sets the order: layout, top bar, view lookup, then initListeners.
 * initListeners creates and starts the presenter before the first refreshUserInfo, because
 * refreshUserInfo and showCarNumber can call into it. onDriverInfoLoaded, showTags and
 * updateInsuranceStatus are the public entry points that redraw parts of the screen. logout clears
 * cached user data and login state, opens the login screen as a new task and stops background
 * services.
 */
package com.solvemex.driver_home.module.my.personal;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.solvemex.driver_common.DTO.DriverInfoBean;
import com.solvemex.driver_common.base.AppConfig;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.utils.BackgroundServiceManager;
import com.solvemex.driver_common.utils.DialogUtil;
import com.solvemex.driver_common.utils.NetworkUtil;
import com.solvemex.driver_common.utils.PageRouter;
import com.solvemex.driver_common.utils.SingleClickListener;
import com.solvemex.driver_common.utils.StatusBarUtil;
import com.solvemex.driver_common.utils.ToastUtil;
import com.solvemex.driver_common.utils.image.ImageLoader;
import com.solvemex.driver_common.views.FlowLayout;
import com.solvemex.driver_common.views.widget.TopBar;
import com.solvemex.driver_home.module.login.LoginActivity;

import app.base.common.logout.SessionCleaner;
import app.base.common.service.ServiceManager;
import app.base.home.Drawables;
import app.base.home.Ids;
import app.base.home.Layouts;
import app.base.home.Strings;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path string.
 */
@Route(path = "/driver_home/person")
public class PersonalActivity extends BaseActivity implements View.OnClickListener {
    private TextView nameView;
    private TextView driverNoView;
    private TextView phoneView;
    private TextView cityView;
    private TextView carNumberView;
    private TextView insuranceText;
    private RelativeLayout carLayout;
    private FlowLayout tagsLayout;
    private ImageView avatarView;
    private TextView logoutView;
    /**
     * Holds the logout confirmation so that onDestroy can dismiss it if it is still showing. The
     * account-cancel dialog is not stored here.
     */
    private Dialog dialog;
    private PersonalPresenter presenter;

    private void initListeners() {
        // The presenter must exist before refreshUserInfo runs, because that method can call
        // presenter.refresh or, through showCarNumber, presenter.loadInsurance.
        presenter = new PersonalPresenter(this);
        presenter.start();

        refreshUserInfo();
        carLayout.setOnClickListener(new SingleClickListener(PersonalActivity.this));
        logoutView.setOnClickListener(new SingleClickListener(PersonalActivity.this));
    }

    private void findViews() {
        nameView = findViewById(Ids.name);
        driverNoView = findViewById(Ids.driverNo);
        phoneView = findViewById(Ids.phone);
        cityView = findViewById(Ids.city);
        carNumberView = findViewById(Ids.carNumber);
        insuranceText = findViewById(Ids.insuranceStatus);
        carLayout = findViewById(Ids.carLayout);
        tagsLayout = findViewById(Ids.tagsLayout);
        avatarView = findViewById(Ids.avatar);
        logoutView = findViewById(Ids.logout);
        TextView tvLogout = findViewById(Ids.cancelAccount);
        // The avatar is loaded only when a URL is cached, cropped to a circle, with the
        // placeholder shown meanwhile. Otherwise the ImageView keeps its layout image.
        if (!TextUtils.isEmpty(com.solvemex.driver_common.base.UserManager.getAvatar())) {
            ImageLoader.Builder builder = ImageLoader.with(this);
            builder.load(com.solvemex.driver_common.base.UserManager.getAvatar());
            builder.placeholder(Drawables.avatarPlaceholder);
            builder.circle();
            builder.into(avatarView);
        }
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account-cancel confirmation. On confirm it calls presenter.refresh and then,
                // 1000 ms later on the current thread's Handler, shows a toast saying the request
                // was submitted.
                DialogUtil.showConfirmDialog(PersonalActivity.this, "确认要注销账号吗", null, getString(Strings.cancel), "确认", false, false, new DialogUtil.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.refresh();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("提交成功，我们将在15个工作日帮你处理");
                            }
                        }, 1000);

                    }
                }, true);
            }
        });
    }

    /**
     * 显示车牌号码
     */
    private void showCarNumber(String carNumber) {
        // A non-empty plate is shown, and insurance is requested only while online. An empty or
        // null plate disables the car row and shows a dash placeholder, so onClick never builds an
        // insurance link without a plate.
        if (!TextUtils.isEmpty(carNumber)) {
            carNumberView.setText(carNumber);
            if (NetworkUtil.isConnected(this)) {
                presenter.loadInsurance(carNumber);
            }
        } else {
            carLayout.setEnabled(false);
            carNumberView.setText("- -");
        }
    }

    private void refreshUserInfo() {
        // An empty name leaves whatever text the layout already shows.
        if (!TextUtils.isEmpty(com.solvemex.driver_common.base.UserManager.getDriverInfo().getName())) {
            nameView.setText(com.solvemex.driver_common.base.UserManager.getDriverInfo().getName());
        }
        driverNoView.setText(com.solvemex.driver_common.base.UserManager.getDriverInfo().getDriverNo() + "");
        String phone = com.solvemex.driver_common.base.UserManager.getDriverInfo().getPhone();
        // Masks the middle four of eleven digits, e.g. 13812345678 becomes 138****5678. Text
        // without eleven consecutive digits matches nothing and is shown unchanged.
        phoneView.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        // With no cached car info, the car row is disabled and the presenter is asked to refresh.
        if (com.solvemex.driver_common.base.UserManager.getCarInfo() != null) {
            showCarNumber(com.solvemex.driver_common.base.UserManager.getCarInfo().getCarNumber());
        } else {
            carLayout.setEnabled(false);
            presenter.refresh();
        }
        if (com.solvemex.driver_common.base.UserManager.getDriverInfo() != null) {
            // An empty city gets the same dash placeholder as a missing plate.
            if (TextUtils.isEmpty(com.solvemex.driver_common.base.UserManager.getDriverInfo().getCityName())) {
                cityView.setText("- -");
            } else {
                cityView.setText(com.solvemex.driver_common.base.UserManager.getDriverInfo().getCityName());
            }
        }
    }

    /**
     * Clears cached driver and car info plus two stored keys, marks the app logged out and turns
     * notifications back on. It then starts LoginActivity with NEW_TASK and CLEAR_TASK, which
     * removes the existing back stack so Back can't return here. Stopping the services is wrapped
     * in try/catch so that a failure is only printed and finish still runs.
     */
    public void logout() {
        com.solvemex.driver_common.base.UserManager.setDriverInfo(null);
        com.solvemex.driver_common.base.UserManager.setCarInfo(null);
        com.solvemex.driver_common.base.UserManager.remove("SP_VIP_SEARCH_ADDRESS");
        com.solvemex.driver_common.base.UserManager.remove("SP_HOME");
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
    public void onClick(View v) {
        if (v.getId() == Ids.carLayout) {
            // The car row is disabled whenever car info or a plate is missing, so a click here
            // implies cached car info with a plate. The plate is passed through Uri.encode before
            // going into the query.
            PageRouter.open("/m-driver/insurance/info?carNumber=" + Uri.encode(com.solvemex.driver_common.base.UserManager.getCarInfo().getCarNumber(), "UTF-8"));
        } else if (v == logoutView) {
            // The dialog is stored so that onDestroy can close it. Confirming hands the logout to
            // the presenter.
            dialog = DialogUtil.showConfirmDialog(PersonalActivity.this, PersonalActivity.this.getString(Strings.logoutTip), null, PersonalActivity.this.getString(Strings.cancel), PersonalActivity.this.getString(Strings.confirm), false, false, new DialogUtil.OnConfirmListener() {
                public void onConfirm() {
                    presenter.logout();
                }
            }, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activityPersonal);
        StatusBarUtil.setStatusBar(this, 0, true);
        initTopBar();
        findViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing stops its window from outliving the destroyed
        // activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void initTopBar() {
        // topBar is inherited and can be null for a layout without one. In that case no setup is
        // done.
        if (topBar == null) {
            return;
        }
        topBar.adjustTopMargin();
        topBar.setBackEnabled(true);
        topBar.setOnTopBarMenuClickListener(new TopBar.OnMenuClickListener() {
            @Override
            public void onMenuClick(View view, int position) {
                // Menu position 0 closes the screen. Other positions are ignored.
                if (position == 0) {
                    finish();
                }
            }
        });
    }


    public void onDriverInfoLoaded(DriverInfoBean info) {
        // Presenter results can arrive after finish has been called, so UI work is skipped then. A
        // null result leaves the current display unchanged.
        if (isFinishing()) {
            return;
        }
        if (info != null) {
            refreshUserInfo();
        }
    }

    public void showTags(JSONArray tags) {
        // Old tags are cleared, and the layout shown, only when a non-empty list arrives. A null
        // or empty list leaves the previous tags and visibility as they were.
        if (tags != null && tags.size() > 0) {
            tagsLayout.setVisibility(View.VISIBLE);
            tagsLayout.removeAllViews();
        }
        for (int i = 0; tags != null && i < tags.size(); i++) {
            String tagName = tags.getString(i);
            // Inflated with a null parent, so layout_ attributes on the item root are not applied
            // before addView.
            View view = LayoutInflater.from(this).inflate(Layouts.itemTag, null);
            TextView t = view.findViewById(Ids.tagText);
            t.setText(tagName);
            tagsLayout.addView(view);
        }
    }

    /**
     * 显示保险信息
     */
    public void updateInsuranceStatus(boolean insure) {
        // Insured shows the icon at the right of the text and enables the car row. Not insured
        // removes the icon and disables the row, so onClick cannot open the insurance page.
        insuranceText.setText(getString(insure ? Strings.insured : Strings.notInsured));
        if (insure) {
            Drawable drawable = ContextCompat.getDrawable(this, Drawables.insuranceIcon);
            insuranceText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            insuranceText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        carLayout.setEnabled(insure);
    }
}
