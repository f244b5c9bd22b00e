/*
 * Wraps the load-screen Retrofit service, built against ServerConfig.capUrl, and returns its calls
 * as rx Observables for the presenter to subscribe to and bind to its lifecycle.
 */
package com.solvemex.driver.module.load;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver.DTO.TimeOffsetDTO;
import com.solvemex.driver.api.LoadAPI;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.RetrofitClient;

import app.config.ServerConfig;

public class LoadModel {
  private final LoadAPI mAPI;
  private String wToken;

  public LoadModel() {
    mAPI = RetrofitClient.getInstance().createService(ServerConfig.capUrl, LoadAPI.class);
  }

  public void sendMobileInfo(String modelNumber, String modelNumberType, String mobileSystemVersion, String imei, String imsi, String mac,
                             String androidId, String widthPixels, String heightPixels, String version, String channelName, String networkType,
                             String operator, String languageDesc, String timeZoneInfo) {
  }

  public void sendDeviceInfo() {
  }

  public void sendChanelInfo(String name, String loginTime) {
  }

  public void getAdInfo() {
  }

  public rx.Observable<BaseEntity<JSONObject>> getAdvertiseConfig(String position, String appCode) {
    return mAPI.getAdvertiseConfig(position, appCode);
  }

  /**
   * Sends the device's current epoch milliseconds as a string, so the server sees the local clock
   * reading at request time.
   */
  public rx.Observable<BaseEntity<TimeOffsetDTO>> getTimeOffset() {
    return mAPI.getTimeOffset(System.currentTimeMillis() + "");
  }


}
