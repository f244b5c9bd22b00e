/*
 * Implements the home presenter by turning each HomeRemoteSource request into a lifecycle-bound
 * subscription and handling its result. loadConfigs copies the server configuration into
 * DriverSharedPrefs and a static OrderState field, and writes fallbacks on failure. versionCheck
 * hands both outcomes back to the owning HomeActivity, while the push-id and order-event reports
 * discard their results. Nothing is requested until a method is called, since start() is empty.
 */
package com.solvemex.driver_home.module.home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.Configs;
import com.solvemex.driver_common.DTO.OssConfigBean;
import com.solvemex.driver_common.DTO.Version;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.rxretrofit.LifecycleObservable;

import com.solvemex.rxretrofit.callback.BizResultSubscriber;
import app.order.OrderState;
import rx.Subscription;

public class HomePresenterImpl extends HomePresenter {

    /**
     * Receives the versionCheck success and failure callbacks.
     */
    private HomeActivity activity;
    private HomeRemoteSource repository;

    protected HomePresenterImpl(HomeActivity activity) {
        this.activity = activity;
        this.repository = new HomeRemoteSource();
    }

    @Override
    public void start() {
    }

    @Override
    public Subscription loadConfigs(String type) {
        // Every key written on failure is also written on success, so those six preferences hold a
        // value after either outcome. The IM show time, arrival distances, questionnaire URL,
        // storage settings and OrderState.status are written only on success.
        return LifecycleObservable.create(repository.getConfigs(type))
                .bindLifecycle(this).subscribe(new BizResultSubscriber<Configs>() {
                    @Override
                    protected void onCCSuccess(Configs configs) {
                        DriverSharedPrefs.saveVoiceConfig(configs.getSpeechList());
                        DriverSharedPrefs.saveEpidemicConfig(configs.getEpidemicSet());
                        int imOpen = configs.getImOpen();
                        long imDialogShowTime = configs.getImDialogShowTime();
                        // Static shared state: this value lives on OrderState rather than in
                        // preferences, so it lasts only for the process and onFailed does not
                        // reset it.
                        OrderState.status = configs.getVirtualPointMinute();
                        // Only a server value of 1 enables IM. For example, 0 or 2 are both stored
                        // as off.
                        DriverSharedPrefs.setImOpen(imOpen==1);
                        DriverSharedPrefs.saveImShowTime(imDialogShowTime);
                        DriverSharedPrefs.setPhoneSwitch(configs.getPhoneSwitch());
                        // Serialising the distance list is guarded, so a failure here is only
                        // logged and the later help, questionnaire and storage settings are still
                        // saved.
                        try {
                            DriverSharedPrefs.saveArrivedMaxDistanceConfig(JSON.toJSONString(configs.getMaxDistanceList()));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        DriverSharedPrefs.setShowHelp(configs.getShowFirstAide()==1);
                        DriverSharedPrefs.saveShowCollectUserInfo(configs.getShowCollectUserInfo()==1);
                        DriverSharedPrefs.saveQuestionUrl(configs.getQuestionnaireUrl());
                        // The storage credentials are copied into their own bean and saved as one
                        // object. The endpoint takes the no-bucket variant from the config.
                        OssConfigBean ossConfigBean = new OssConfigBean();//保存oss 初始化的信息
                        ossConfigBean.setAccessKeyId(configs.getAccessKeyId());
                        ossConfigBean.setAccessKeySecret(configs.getAccessKeySecret());
                        ossConfigBean.setBacketName(configs.getBacketName());
                        ossConfigBean.setEndpoint(configs.getNoBucketEndpoint());
                        DriverSharedPrefs.saveOssConfig(ossConfigBean);//保存oss的配置信息
                    }

                    @Override
                    protected void onFailed(int responseCode, String msg) {
                        super.onFailed(responseCode, msg);
                        // After the base failure handling, the defaults are: no voice or epidemic
                        // config, phone switch 0, and IM, help and user-info collection enabled.
                        // Keys not written here keep their last saved values.
                        DriverSharedPrefs.saveVoiceConfig(null);
                        DriverSharedPrefs.saveEpidemicConfig(null);
                        DriverSharedPrefs.setPhoneSwitch(0);
                        DriverSharedPrefs.setImOpen(true);
                        DriverSharedPrefs.setShowHelp(true);
                        DriverSharedPrefs.saveShowCollectUserInfo(true);
                    }
                });
    }

    @Override
    public Subscription updatePushId() {
        // Both callbacks are empty, so a failed push-id update is silent and is not retried here.
        return LifecycleObservable.create(repository.updatePushId()).bindLifecycle(this)
                .subscribe(new BizResultSubscriber<JSONObject>(false) {
                    @Override
                    protected void onCCSuccess(JSONObject object) {

                    }

                    @Override
                    protected void onFailed(int responseCode, String msg) {

                    }
                });
    }

    @Override
    public Subscription reportOrderEvent(long orderNo,String type) {
        // As in updatePushId, the result is discarded on both success and failure.
        return LifecycleObservable.create(repository.reportOrderEvent(orderNo,type)).bindLifecycle(
                this)
                .subscribe(new BizResultSubscriber<JSONObject>(false) {
                    @Override
                    protected void onCCSuccess(JSONObject object) {

                    }

                    @Override
                    protected void onFailed(int responseCode, String msg) {

                    }
                });
    }

    @Override
    public Subscription versionCheck(int type) {
        // The type argument is not sent to the server. It only travels back to the activity so the
        // caller can tell which check finished. The version sent is the name stored in
        // DriverSharedPrefs.
        return LifecycleObservable.create(repository.checkVersion(DriverSharedPrefs.getVersionName()))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<Version>(true) {
                    @Override
                    protected void onCCSuccess(Version result) {
                        activity.versionCheckSuccess(result, type);
                    }

                    @Override
                    protected void onFailed(int responseCode, String msg) {
                        // Only type 1 gets the base failure handling, but every type still reaches
                        // versionCheckFail. For example, type 2 fails quietly apart from that
                        // callback.
                        if (type == 1)
                            super.onFailed(responseCode, msg);
                        activity.versionCheckFail(msg, responseCode, type);
                    }
                });
    }
}
