/*
 * Saves a driver's remark for an order. On success it shows a confirmation toast and tells the
 * ModifyDriverRemarkActivity to return its result. It extends LifecyclePresenter directly, not
 * OrderDetailBasePresenter, and binds the save request to its own lifecycle through
 * LifecycleObservable.
 */
package com.solvemex.driver_home.module.orderdetail;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.utils.ToastUtil;
import com.solvemex.rxretrofit.LifecycleObservable;

import app.base.lifecycle.LifecyclePresenter;
import com.solvemex.rxretrofit.callback.LoadingResultSubscriber;

import rx.Subscription;

public class ModifyDriverRemarkPresenter extends LifecyclePresenter {
    private ModifyDriverRemarkActivity remarkActivity;
    private OrderDetailRepository repository;

    public ModifyDriverRemarkPresenter(ModifyDriverRemarkActivity activity) {
        this.remarkActivity = activity;
        repository = new OrderDetailRepository();
    }

    @Override
    public void start() {

    }

    public Subscription saveDriverRemark(long orderNo, String remark) {
        return LifecycleObservable.create(repository.saveRemark(orderNo, remark))
                .bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<JSONObject>(remarkActivity, "保存中", true) {
                    @Override
                    protected void onCCSuccess(JSONObject jsonObject) {
                        ToastUtil.showMessage("保存成功，可在服务要求中查看");
                        // The toast is shown before returnResult, so it is raised while the
                        // activity still exists.
                        remarkActivity.returnResult();
                    }

                    @Override
                    protected void onFailed(int statusCode, String msg) {
                        super.onFailed(statusCode, msg);
                    }
                });
    }
}
