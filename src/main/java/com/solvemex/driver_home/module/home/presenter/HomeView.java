/*
 * View contract for the driver home page. The presenter pushes results, errors, toasts and loading
 * state into the UI through these methods. It is tagged with DriverHomeService as its presenter
 * type.
 */
package com.solvemex.driver_home.module.home.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.DriverInfoBean;
import com.solvemex.driver_common.DTO.DriverRestBean;
import com.solvemex.driver_common.DTO.FeeDetail;
import com.solvemex.driver_common.DTO.KpiDTO;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.DTO.RrceivingListBean;
import com.solvemex.driver_common.DTO.WorkOrderListBean;

import app.base.lifecycle.TaggedView;

import java.util.List;

public interface HomeView extends TaggedView<DriverHomeService> {

    void showDriverRest(DriverRestBean bean);

    void showReceivingList(RrceivingListBean listBean);

    void showOrderStatus(Order newOrder, int bizType);

    void showMessage(String message);

    void showError(int code, String message);

    /**
     * Gives the presenter an Activity for work that needs a context.
     */
    Activity getActivity();

    void showToast(String message);

    void showServerError(int code, String message);

    void showFeeDetail(FeeDetail bean);

    void setLoading(boolean isLoading);

    void showDetail(JSONObject data);

    void showDriverInfo(JSONObject data);

    void showFeedbackOrders(List<JSONObject> data);

    void queryDriverInfoSuccess(DriverInfoBean driverInfo);

    void showKpi(KpiDTO kpiDTO);

    void showWorkOrders(WorkOrderListBean workOrders);
}
