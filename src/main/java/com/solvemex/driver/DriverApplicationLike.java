/*
 * Application start-up for the driver app. onCreate keeps the instance for getThisApplication,
 * initialises the preference stores and ServerConfig, registers ARouter's route tables by
 * reflection and builds the signed, encrypted network client from the saved driver. SDKs for crash
 * reports, maps, WeChat sharing and push wait in lazyInitialization, which runs at start only once
 * the first-enter flag is cleared and otherwise must be called later; a flag makes repeat calls do
 * nothing.
 */
package com.solvemex.driver;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.solvemex.driver.bugly.InitBugly;
import com.bririvik.app.lib.wxshare.WxShareManager;
import com.solvemex.driver_common.DTO.Driver;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.utils.AppManager;
import com.solvemex.driver_common.utils.AppPrefs;
import com.solvemex.driver_common.utils.DialogUtils;
import com.solvemex.driver_common.utils.ToastUtil;
import com.solvemex.map.api.maps.core.DaimlerMapManager;
import com.solvemex.rxretrofit.RetrofitClient;
import com.solvemex.rxretrofit.config.ConverterProvider;
import com.solvemex.rxretrofit.dialog.LoadingDialogHelper;
import com.solvemex.rxretrofit.interceptor.SignParamsInterceptor;
import com.solvemex.rxretrofit.security.core.CapComponent;
import com.solvemex.rxretrofit.security.core.EncryptCapInterceptor;
import com.solvemex.rxretrofit.util.ClientSettings;
import com.solvemex.rxretrofit.util.SignUtils;

import java.lang.reflect.Method;

import app.config.ServerConfig;
import app.order.OrderState;
import happiness.sdk.basis.tool.utils.AppUtil;

/**
 * The app's Application: stores, server addresses, routing and the network client are set up at
 * start; the SDKs that collect device data only once the user has agreed to the notice.
 */
public class DriverApplicationLike extends Application {
    /** The route tables ARouter's build plugin registers by name (those not built are skipped). */
    private static final String[] ROUTE_TABLES = {
            "Root$$arouterapi", "Providers$$arouterapi",
            "Root$$happiness_driver_application_center", "Root$$happiness_driver_common",
            "Root$$happiness_driver_home", "Root$$happiness_driver_mine",
            "Root$$happiness_driver_orderscenter", "Root$$happiness_driver_travel_business",
            "Providers$$happiness_driver_application_center", "Providers$$happiness_driver_common",
            "Providers$$happiness_driver_home", "Providers$$happiness_driver_mine",
            "Providers$$happiness_driver_orderscenter", "Providers$$happiness_driver_travel_business"};

    /**
     * Set in onCreate, so it is null before the Application is created.
     */
    private static DriverApplicationLike instance;
    private boolean lazyInitialized;

    public static DriverApplicationLike getThisApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // the code's debug-build flag: this build is a debug build
        OrderState.isEnabled = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        AppManager.init(this);
        AppPrefs.init(this);
        DriverSharedPrefs.init(this);
        // Stores the running version name on each start, after DriverSharedPrefs.init which it
        // needs.
        DriverSharedPrefs.saveVersionName(AppUtil.getVersionName(this));
        DriverPrefs.init(this);
        // ServerConfig must be ready before initNetwork and lazyInitialization, which read its
        // signKey, cipherKey and capUrl.
        ServerConfig.init(this);
        ToastUtil.init(this, R.drawable.toast_success, R.drawable.toast_failure, R.drawable.toast_warning);
        // ARouter.init must come first: registerRoutes adds the tables after it and then calls its
        // final step.
        ARouter.init(this);
        registerRoutes();
        initNetwork();
        // On the first launch the notice has not been accepted yet, so the data-collecting SDKs
        // are left for a later lazyInitialization call.
        if (!DriverSharedPrefs.isAppFirstEnter()) {
            lazyInitialization();
        }
    }

    /**
     * The part of set-up that waits for the user's agreement to the notice.
     */
    public void lazyInitialization() {
        // Guard so that a call after start-up already ran it does nothing.
        if (lazyInitialized) {
            return;
        }
        lazyInitialized = true;
        InitBugly.init(this);
        DaimlerMapManager.init(this);
        DaimlerMapManager.initCaocaoRegeo(this, ServerConfig.capUrl, "1", AppUtil.getVersionName(this), 0, "driver", ServerConfig.signKey);
        WxShareManager.Companion.getInstance().init(this, "YOUR_WECHAT_APP_ID");
        initPush();
    }

    /** Registers the device for pushes; HomeActivity binds the id kept here to the driver. */
    private void initPush() {
        PushServiceFactory.init(this);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // Only success stores the device id; a failure leaves any id saved before
                // unchanged.
                DriverSharedPrefs.saveAliPushId(pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
    }

    private void registerRoutes() {
        try {
            // register is private in LogisticsCenter, hence reflection; each table gets the
            // generated-class prefix, e.g. Root$$arouterapi becomes
            // com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
            }
            // init's last step looks up ARouter's own interceptor service, which needs the tables.
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            // A missing method or class stops start-up with an IllegalStateException rather than
            // leaving routes half registered.
            throw new IllegalStateException(e);
        }
    }

    private void initNetwork() {
        SignUtils.Signer signer = new SignUtils.Signer(ServerConfig.signKey);
        // With no saved driver the token and driver number stay unset, so the signer carries only
        // the sign key.
        Driver driver = DriverPrefs.getDriver();
        if (driver != null) {
            signer.token = driver.getToken();
            // Concatenating with an empty string turns the driver number into text whatever its
            // type.
            signer.driverNo = driver.getDriverNo() + "";
        }
        CapComponent.init(this, ServerConfig.cipherKey, "driver");
        RetrofitClient.init(new RetrofitClient.Builder()
                .setContext(this)
                .addInterceptor(new SignParamsInterceptor(signer))
                .addInterceptor(new EncryptCapInterceptor(new EncryptCapInterceptor.HeaderInfo()))
                .setConverterType(ConverterProvider.ConverterType.FASTJSON));
        // Supplies the loading dialog and toast hooks; the no-message overload delegates to the
        // other with a default loading text.
        ClientSettings.init(new LoadingDialogHelper() {
            @Override
            public Dialog showLoadingDialog(Activity activity, String message) {
                Dialog dialog = DialogUtils.createCancelableLoadingDialog(activity, message, false);
                dialog.show();
                return dialog;
            }

            @Override
            public Dialog showLoadingDialog(Activity activity) {
                return showLoadingDialog(activity, "正在加载中...");
            }
        }, ToastUtil::showMessage);
    }
}
