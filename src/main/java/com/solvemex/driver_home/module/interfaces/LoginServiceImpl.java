/*
 * Provides the login service registered at /home/login. init must store a Context before logout
 * runs. logout wipes stored login data and list caches, stops voice, socket and vibration, then
 * opens the login route and closes every activity.
 */
package com.solvemex.driver_home.module.interfaces;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.route.serivce.LoginService;
import com.solvemex.driver_common.utils.AppManager;
import com.solvemex.driver_common.utils.VibratorUtil;

import app.socket.control.SocketController;
import app.navi.voice.NaviVoice;

@Route(path = "/home/login")
public final class LoginServiceImpl implements LoginService {
    /**
     * Used by logout for the socket and vibration calls, so init must run first.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    // 清除本地登录数据并回到登录页
    @Override
    public void logout() {
        DriverPrefs.saveLoginState(false);
        DriverPrefs.saveDriverInfo(null);
        DriverPrefs.saveDriver(null);
        DriverPrefs.clearList("SP_VIP_SEARCH_ADDRESS");
        DriverPrefs.clearList("SP_HOME");
        // Both flags are set back to true, so the next session behaves like a first launch and a
        // first time online.
        DriverSharedPrefs.setFirstLaunch(true);
        DriverSharedPrefs.setFirstOnline(true);
        NaviVoice.getInstance().stopSpeaking();
        // If stopping the socket or the vibration cancel throws, the exception is printed and
        // navigation below still runs.
        try {
            SocketController.stopSocket(context);
            VibratorUtil.getInstance(context).cancelVibrate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The login route is started before AppManager finishes every open activity.
        ARouter.getInstance().build("/plat4/login").addFlags(32768).navigation();
        AppManager.finishAllActivity();
    }
}
