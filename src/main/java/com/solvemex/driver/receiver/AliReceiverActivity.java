/*
 * Handles taps on system push notifications delivered through the Alibaba push popup activity. It
 * reports the push id from the params JSON, then turns the whole extras map into a PushData. It
 * routes that data either through SchemeRouter or back to LoadActivity. The activity always
 * finishes after handling, whether routing succeeded or failed.
 */
package com.solvemex.driver.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.solvemex.driver.module.load.LoadActivity;
import com.solvemex.driver_common.DTO.PushData;
import com.solvemex.driver_common.utils.DriverCallUtil;
import com.solvemex.driver_common.utils.SchemeRouter;

import java.util.Map;

public class AliReceiverActivity extends AndroidPopupActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.e("MyMessageReceiver", "onCreate");
  }

  /**
   * 通知点击回调
   *
   * @param title   通知标题
   * @param summary 通知内容
   * @param extraMap 扩展参数
   */
  @Override
  protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
    Log.e("MyMessageReceiver", "onSysNoticeOpened");
    try {
      String uri = extraMap.get("url");
      String json = JSON.toJSONString(extraMap);
      // This inner try keeps a failed pushId report, such as missing or malformed params, from
      // stopping the routing below.
      try {
        JSONObject jsonObject = JSON.parseObject(extraMap.get("params"));
        Log.e("MyMessageReceiver",jsonObject.toJSONString());
        DriverCallUtil.postRequest(jsonObject.getString("pushId"));
      } catch (Exception e) {
        Log.e("MyMessageReceiver", "report failed", e);
      }
      // The whole extras map, not just url or params, is serialized and handed on to be parsed as
      // PushData.
      processNotificationClick(this,json);

    } catch (Exception e) {
      // Any other failure passes null, which yields no PushData, so nothing is routed.
      processNotificationClick(this,null);
    }finally {
      // The finally block closes this activity even when routing throws, so it never stays on
      // screen after a tap.
      finish();
    }
  }


  public void processNotificationClick(Context context, String uriStr) {
    Log.e("uriData", TextUtils.isEmpty(uriStr) ? "\u7a7a" : uriStr);
    PushData pushData=JSON.parseObject(uriStr, PushData.class);
    if (pushData == null) return;
    // A pushView of 2 opens the launch screen, which then goes on to home or login. Any other
    // value routes the PushData url through SchemeRouter.
    if (pushData.getPushView() != 2) SchemeRouter.route(pushData.getUrl());
    else  startActivity(new Intent(AliReceiverActivity.this, LoadActivity.class));
  }


}
