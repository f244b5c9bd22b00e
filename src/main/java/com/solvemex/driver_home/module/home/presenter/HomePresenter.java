/*
 * Backs the driver home screen by turning each service call into one request from
 * DriverHomeRepository, wrapped in LifecycleObservable and handed to a BizResultSubscriber or
 * LoadingResultSubscriber whose success callback forwards the result to HomeView. The view passed
 * to the constructor is shared by every callback, and several methods call view.getActivity()
 * while building the subscriber, so the view is needed when the call is made, not only when the
 * reply arrives. The driver's online state reaches the view through setLoading: reportLocation
 * sets true, getOrderStatus sets false, and isDispatchable passes on the server's value. getNotice
 * feeds into reportLocation when the notice has passed, using the saved location.
 */
package com.solvemex.driver_home.module.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.DriverInfoBean;
import com.solvemex.driver_common.DTO.DriverRestBean;
import com.solvemex.driver_common.DTO.FeeDetail;
import com.solvemex.driver_common.DTO.KpiDTO;
import com.solvemex.driver_common.DTO.LocationInfo;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.DTO.RrceivingListBean;
import com.solvemex.driver_common.DTO.WorkOrderListBean;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.utils.ToastUtil;
import com.solvemex.rxretrofit.LifecycleObservable;

import com.solvemex.rxretrofit.callback.BizResultSubscriber;
import com.solvemex.rxretrofit.callback.LoadingResultSubscriber;

import java.util.List;

import rx.Subscription;

/**
 * Each overridden method returns its Subscription to the caller, and bindLifecycle(this) uses the
 * presenter itself as the lifecycle the request is tied to.
 */
public class HomePresenter extends DriverHomeService {
    /**
     * Assigned only in the constructor; getReceivingList is the only callback that checks it for
     * null before use.
     */
    private HomeView view;
    /**
     * Each presenter creates its own repository in the constructor, and every request method
     * starts its call from it.
     */
    private DriverHomeRepository api;

    /**
     * Stores the view and builds the repository, so requests can be made as soon as construction
     * returns.
     */
    protected HomePresenter(HomeView view) {
        this.view = view;
        api = new DriverHomeRepository();
    }

    @Override
    public Subscription getDriverRest() {
        // Asks for the driver's rest data and passes the bean to showDriverRest unchanged,
        // including when it is null.
        return LifecycleObservable
                .create(api.getDriverRest())
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<DriverRestBean>(false) {
                    @Override
                    protected void onCCSuccess(DriverRestBean object) {
                        view.showDriverRest(object);
                    }

                    // Empty override without a super call, so a failed rest query leaves the view
                    // unchanged.
                    @Override
                    protected void onFailed(int code, String message) {
                    }
                });
    }

    //查询订单列表
    @Override
    public Subscription getReceivingList(int driverType, int serviceMode) {
        // The driver record is read from DriverPrefs when the request is built, and only its
        // driver number is sent with the two filter values.
        DriverInfoBean driverInfoBean = DriverPrefs.getDriverInfo();
        return LifecycleObservable
                .create(api.getReceivingList(driverType, serviceMode, driverInfoBean.getDriverNo()))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<RrceivingListBean>() {
                    @Override
                    protected void onCCSuccess(RrceivingListBean object) {
                        // Drops the reply when the view, the bean or its list is missing, so
                        // showReceivingList only gets a bean with a non-null list.
                        if (view == null || object == null || object.getList() == null)
                            return;
                        view.showReceivingList(object);
                    }

                    @Override
                    protected void onFailed(int code, String message) {

                    }
                });
    }

    //下线
    @Override
    public Subscription getOrderStatus(long driverNo, int status) {
        return LifecycleObservable
                .create(api.getOrderStatus(driverNo, status))
                .bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<String>(view.getActivity(),"下线中",true) {
                    @Override
                    protected void onCCSuccess(String object) {
                        if (object != null){
                            ToastUtil.showToast(1,"下线成功");
                            // Only a non-null reply counts as success; setLoading(false) records
                            // offline, the opposite of the true set by reportLocation.
                            view.setLoading(false);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code, message);
                    }
                });

    }
    //上线
    @Override
    public Subscription reportLocation(long driverNo, double longitude, double latitude, String cityCode) {
        return LifecycleObservable
                .create(api.reportLocation(driverNo, longitude, latitude, cityCode))
                .bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<String>(view.getActivity(),"上线中",true) {
                    @Override
                    protected void onCCSuccess(String object) {
                        if (object != null){
                            ToastUtil.showToast(1,"上线成功");
                            // setLoading(true) marks the driver online in the view; getNotice also
                            // ends here once a notice has passed.
                            view.setLoading(true);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        // No super call: failures go straight to showServerError with the server's
                        // code and message.
                        view.showServerError(code, message);
                    }
                });


    }

    //查询在线状态
    @Override
    public Subscription isDispatchable(long driverNo) {
        return LifecycleObservable.create(api.isDispatchable(driverNo))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<Boolean>() {
                    @Override
                    protected void onCCSuccess(Boolean object) {
                        if (object != null) {
                            // The server's Boolean goes directly to setLoading, so the view's
                            // online flag follows the server; a null reply leaves it unchanged.
                            view.setLoading(object);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code, message);
                    }
                });
    }

    /**
     * Empty: construction does all the setup, and no request starts on its own.
     */
    @Override
    public void start() {

    }

    @Override
    public Subscription getGreyConfig() {
        // This chain is subscribed without bindLifecycle(this), unlike the other requests in this
        // class.
        return LifecycleObservable.create(api.getGreyConfig()
        ).subscribe(new BizResultSubscriber<List<JSONObject>>(false) {
                    @Override
                    protected void onCCSuccess(List<JSONObject> object) {
                        // The JSON list goes to showFeedbackOrders with no null check.
                        view.showFeedbackOrders(object);
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code, message);
                    }
                });
    }

    @Override
    public Subscription getFeeDetail(long orderNo, int type, long messageConfigId, int driverStatus) {
        // Fetches an Order through api.getOrderDetail, despite this method's name.
        return LifecycleObservable.create(
                api.getOrderDetail(orderNo, type)
        ).bindLifecycle(this
        ).subscribe(new LoadingResultSubscriber<Order>(view.getActivity(), true) {
            @Override
            protected void onCCSuccess(Order object) {
                if (object == null) return;
                // The caller's messageConfigId is stored on the Order before display, since the
                // server reply does not supply it here.
                object.setMessageConfirmId(messageConfigId);
                // driverStatus is passed from the call arguments straight to the view alongside
                // the order.
                view.showOrderStatus(object, driverStatus);
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        });
    }

    @Override
    public Subscription submitFeedback(long orderNo, String content) {
        return LifecycleObservable.create(
                api.submitFeedback(orderNo, content)
        ).bindLifecycle(this
        ).subscribe(new BizResultSubscriber<String>(false) {
            @Override
            protected void onCCSuccess(String object) {
                if(object!=null){
                    view.showMessage(object);
                }
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
                // After the base failure handling, the server message is also shown as a toast.
                ToastUtil.showMessage(message);
            }
        });
    }

    @Override
    public Subscription submitOrderAction(int messageConfigId, long orderNo, String action) {
        return LifecycleObservable.create(
                api.submitOrderAction(messageConfigId, orderNo, action)
        ).bindLifecycle(this
        ).subscribe(new BizResultSubscriber<String>(true) {
            @Override
            protected void onCCSuccess(String object) {
                // A successful reply goes to showError, together with the messageConfigId that was
                // sent.
                view.showError(messageConfigId, object);
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        });
    }

    @Override
    public Subscription getOrderDetailJson(long id, long code, String type) {
        return LifecycleObservable.create(
                api.getOrderDetailJson(id, code, type)
        ).bindLifecycle(this
        ).subscribe(new BizResultSubscriber<JSONObject>(true) {
            @Override
            protected void onCCSuccess(JSONObject object) {
                if(object!=null){
                    view.showDetail(object);
                }
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        });
    }

    @Override
    public Subscription getOrderStatusText(long id) {
        return LifecycleObservable.create(
                api.getOrderStatusText(id)
        ).bindLifecycle(this
        ).subscribe(new LoadingResultSubscriber<String>(view.getActivity(), true) {
            @Override
            protected void onCCSuccess(String result) {
                // The returned text is shown through the view's toast method without a null check.
                view.showToast(result);
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        });
    }


    @Override
    public Subscription getKpi() {
        return LifecycleObservable.create(
                api.getKpi()
        ).bindLifecycle(this
        ).subscribe(new BizResultSubscriber<KpiDTO>(false) {
            @Override
            protected void onCCSuccess(KpiDTO object) {
                if(object!=null){
                    view.showKpi(object);
                }
            }

        });
    }

    @Override
    public Subscription getOrderDetail(long orderNo, int messageConfigId) {
        // Fetches a FeeDetail through api.getFeeDetail, passing the messageConfigId along with the
        // order number.
        return LifecycleObservable.create(
                api.getFeeDetail(orderNo, messageConfigId)
        ).bindLifecycle(this
        ).subscribe(new LoadingResultSubscriber<FeeDetail>(view.getActivity(), true) {
            @Override
            protected void onCCSuccess(FeeDetail result) {
                // Nothing is shown for a missing reply or an orderNo of 0; for example, a call
                // with orderNo 0 fetches but never reaches showFeeDetail.
                if (result == null || orderNo == 0) return;
                // The requested order number is written onto the FeeDetail, so the view can tell
                // which order the fee belongs to.
                result.setOrderNo(orderNo);
                view.showFeeDetail(result);
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        });
    }

    @Override
    public Subscription getNotice(String noticeKey) {
        return LifecycleObservable.create(
                api.getNotice(noticeKey)
        ).bindLifecycle(this
        ).subscribe(new BizResultSubscriber<JSONObject>(false) {
            @Override
            protected void onCCSuccess(JSONObject result) {
                if(result!=null){
                    // Only a notice marked as passed moves on to the online step; otherwise the
                    // reply is ignored.
                    if (result.getBoolean("passed")) {
                        /**
                         * 公告通过，请求一次上线接口
                         */
                        LocationInfo locationInfo = DriverSharedPrefs.getLocationInfo();
                        String cityCode = locationInfo.getCityCode();
                        double lat = locationInfo.getLat();
                        double lng = locationInfo.getLng();
                        // Longitude goes before latitude to match reportLocation's parameter
                        // order; the driver number here comes from DriverPrefs.getDriver(), not
                        // from getDriverInfo.
                        reportLocation(DriverPrefs.getDriver().getDriverNo(), lng, lat, cityCode);
                    }
                }
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
                ToastUtil.showMessage(message);
            }
        });
    }

    @Override
    public Subscription getFeedbackOrders() {
        // Calls api.getWorkOrders and passes the result to showWorkOrders, without a null check.
        return LifecycleObservable.create(
                api.getWorkOrders()
        ).bindLifecycle(this
        ).subscribe(new BizResultSubscriber<WorkOrderListBean>(false) {
            @Override
            protected void onCCSuccess(WorkOrderListBean result) {
                view.showWorkOrders(result);
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        });
    }

    @Override
    public Subscription getWorkOrders() {
        // Calls api.getRestInfo and shows a non-null result through showDriverInfo.
        return LifecycleObservable.create(
                api.getRestInfo()
        ).bindLifecycle(this
        ).subscribe(new BizResultSubscriber<JSONObject>(true) {
            @Override
            protected void onCCSuccess(JSONObject object) {
                if(object!=null){
                    view.showDriverInfo(object);
                }
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        });

    }

    @Override
    public Subscription queryDriverInfo() {
        return LifecycleObservable.create(
                api.queryDriverInfo()
        ).bindLifecycle(this)
                .subscribe(new BizResultSubscriber<DriverInfoBean>(false) {
                    @Override
                    protected void onCCSuccess(DriverInfoBean driverInfoBean) {
                        if (driverInfoBean != null) {
                            // The photo and the full record are saved before the view is told, so
                            // any getReceivingList started after this callback uses the updated
                            // record.
                            DriverPrefs.saveDriverPhoto(driverInfoBean.getPhoto());
                            DriverPrefs.saveDriverInfo(driverInfoBean);
                            view.queryDriverInfoSuccess(driverInfoBean);
                        }
                    }

                    // Empty override: a failed driver-info query changes neither the stored record
                    // nor the view.
                    @Override
                    protected void onFailed(int code, String message) {

                    }
                });
    }
}
