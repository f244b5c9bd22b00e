/*
 * Builds critical-help requests on a DriverApi service created for ServerConfig.capUrl.
 */
package com.solvemex.driver_home.module.criticalhelp;

import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.utils.AppUtils;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.RetrofitClient;

import app.config.ServerConfig;
import app.res.api.DriverApi;

public class CriticalHelpRepository {

    private DriverApi api;

    public CriticalHelpRepository() {
        api = RetrofitClient.getInstance().createService(ServerConfig.capUrl, DriverApi.class);
    }

    public rx.Observable<BaseEntity<String>> postCriticalHelp(String address, long orderNo, int orderBizType, double lng,
                                                     double lat, int type) {
        // Adds the device's Android ID, the driver's phone (empty when DriverPrefs has no driver)
        // and the fixed arguments 2 and 1 ahead of the report type.
        return api.callPolice(address, orderNo, orderBizType,
            AppUtils.getAndroidId(), lng, lat,
            DriverPrefs.getDriver() != null ? DriverPrefs.getDriverInfo().getDriverPhone() : "", 2, 1, type);
    }
}
