/*
 * Runs the maintenance record requests for MaintainRecordActivity and sends the results back to
 * it. Each request uses the current driver's number from DriverPrefs and is tied to the
 * presenter's lifecycle through bindLifecycle. loadRecords chooses between the empty view and the
 * record list. markRead has an empty success handler.
 */
package com.solvemex.driver_home.module.maintain;

import com.solvemex.rxretrofit.callback.BizResultSubscriber;
import app.base.lifecycle.LifecyclePresenter;

import com.solvemex.driver_common.DTO.MaintainItemBean;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.rxretrofit.LifecycleObservable;

import java.util.List;

import rx.Subscription;

public class MaintainRecordPresenter extends LifecyclePresenter {
    private MaintainRecordActivity activity;
    private MaintainRecordApi api;

    public MaintainRecordPresenter(MaintainRecordActivity activity) {
        super();
        this.activity = activity;
        api = new MaintainRecordApi();
    }

    @Override
    public void start() {

    }

    /**
     * Returns the Subscription so a caller could cancel it; the activity's calls do not keep it.
     */
    public Subscription loadRecords() {
        return LifecycleObservable.create(api.fetchRecords(DriverPrefs.getDriver().getDriverNo()))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<List<MaintainItemBean>>() {
                    @Override
                    protected void onCCSuccess(List<MaintainItemBean> data) {
                        activity.dismissLoadingDialogs();
                        // A null list and a zero-length list are treated alike: an empty array
                        // from the server shows the empty layout, not an empty list.
                        if (data == null || data.size() == 0) {
                            activity.showEmptyView();
                        } else {
                            activity.showRecords(data);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // The base handler runs first. The dialog is then dismissed here as well
                        // as on success, so the loading dialog ends on either outcome.
                        super.onFailed(code, msg);
                        activity.dismissLoadingDialogs();
                        activity.showErrorView();
                    }
                });
    }

    public Subscription markRead(){
        // The string result is ignored; a failure gets only BizResultSubscriber's own handling.
        return LifecycleObservable.create(api.markRead(DriverPrefs.getDriver().getDriverNo()))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<String>() {
                    @Override
                    protected void onCCSuccess(String data) {

                    }
                });
    }

}
