/*
 * Wraps the DriverApi call that submits the collected choices. The Retrofit service is created
 * once per repository against ServerConfig.capUrl.
 */
package com.solvemex.driver_home.module.userinfo;

import app.config.ServerConfig;
import app.res.api.DriverApi;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.RetrofitClient;
import rx.Observable;

public class UserInfoRepository {
  private final DriverApi api;

  public UserInfoRepository() {
    api = RetrofitClient.getInstance().createService(ServerConfig.capUrl, DriverApi.class);
  }

  public Observable<BaseEntity<Object>> submitUserInfo(String loadTypes, long driverNo, long orderNo, String useItem) {
    // Passes the four values through unchanged and returns the request Observable for the caller
    // to subscribe to.
    return api.collectUserInfo(loadTypes, driverNo, orderNo, useItem);
  }
}
