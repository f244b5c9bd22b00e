/*
 * Defines the requests a screen makes during a ride, together with the callbacks that carry the
 * results back to that screen. The requests cover dispatch, arrival, starting and stopping
 * billing, wait fees, route and trace queries, destination changes, order status and distance
 * lists. The screen calls Presenter methods to start the work. Each request returns an rx
 * Subscription, or nothing for takePhone, so results never come back as return values. The
 * presenter answers through the View callbacks, and some calls have a separate failure path that
 * carries an error code and a message.
 */
package com.solvemex.driver_business.module.travel;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.FeeDetail;
import com.solvemex.driver_common.DTO.NextOrderInfo;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.DTO.OrderDistanceListBean;
import com.solvemex.driver_common.base.BaseActivity;

import app.base.lifecycle.LifecyclePresenter;
import app.base.lifecycle.TaggedView;

import java.util.List;

import rx.Subscription;

public interface BusinessTravelContract {

    /**
     * takePhone is the only member that returns void. Every other request hands back a
     * Subscription, which the caller can unsubscribe to stop waiting for the result.
     */
    abstract class Presenter extends LifecyclePresenter {
        abstract public Subscription dispatcherOrder(long orderId, int type);

        abstract public Subscription driverArrived(long orderId, int type, double lat, double lng);

        abstract public Subscription startBill(long orderId, int type, double lat, double lng);

        abstract public void takePhone(BaseActivity activity, long orderId, String phone);

        abstract public Subscription messageConfirm(long orderId, String message);

        abstract public Subscription stopBill(long orderId, int type, double lat, double lng);

        abstract public Subscription orderConfirmMessage(long orderId);

        abstract public Subscription reportOrderCheck(long orderId, int type);

        abstract public Subscription queryPassedTrace(long orderId, int type);

        abstract public Subscription getPolyline(long orderId, String startLat, String startLng, String endLat, String endLng, int type);

        abstract public Subscription getOrderDetail(long orderId, int flag);

        /**
         * The final modifier on driveDistance has no effect on callers, because it binds only
         * inside an implementing method.
         */
        abstract public Subscription reportDistanceDuration(long orderId, final float driveDistance, long timeSpan, int type);

        abstract public Subscription getCustomerLocation(String passengerMobile);

        abstract public Subscription isOrderRevoke(String orderNo,String driverNo);

        /**
         * Unlike the other order calls, this one identifies the order with an int named orderNo,
         * passed last after the destination fields.
         */
        abstract public Subscription updateOrderDestination(double endlat, double endlng, String destination, String destinationName, String destinationCode, int orderNo);

        abstract public Subscription confirmProduct(long orderNo);

        abstract public Subscription setMobileNumberThrough(long companyId);

        abstract public Subscription unfilledOrder();

        abstract public Subscription reportPolylineRoute(long orderId, String startLat, String startLng, String endLat, String endLng);


        abstract public Subscription startWaitFee(long orderNo);

        abstract public Subscription stopWaitFee(long orderNo);

        abstract public Subscription commitEpidemicMsg(long orderId, int type, int isEpidemic);

        abstract public Subscription getOrderDistanceList(long orderId);

        abstract public Subscription queryOrderStatus(long orderNo);
    }

    interface View extends TaggedView<Presenter> {

        void dispatcherOrderSuccess(NextOrderInfo nextOrder);

        void driverArrivedSuccess(long orderNo, int driverNo, boolean isToStartOrder);

        /**
         * A failure carries an error code and a message. startBillFrail and stopBillFrail repeat
         * the same shape.
         */
        void driverArrivedFrail(int errorCode, String message);

        void startBillSuccess();

        void startBillFrail(int errorCode, String message);

        void checkPhoneSuccess();

        void stopBillSuccess(FeeDetail feeDetail);

        void stopBillFrail(int errorCode, String message);

        void getOrderDetail(Order order);

        /**
         * The customer location arrives as a raw fastjson JSONObject, so the view has to read its
         * fields by key. The same applies to isOrderRevoke and unfilledOrderSuccess.
         */
        void getCustomerLocation(JSONObject jsonObject);

        void isOrderRevoke(JSONObject jsonObject);

        void unfilledOrderSuccess(JSONObject jsonObject);

        void updateOrderDestinationSuccess();

        /**
         * No code or message is passed on failure, unlike the Frail callbacks for billing and
         * arrival.
         */
        void updateOrderDestinationFail();

        void confirmProductSuccess(long orderNo);

        void startWaitFeeSuccess();

        void stopWaitFeeSuccess();

        void getOrderDistanceListSuccess(List<OrderDistanceListBean> distanceList);

        /**
         * The state arrives as a boxed Integer, so the view should check it for null before
         * unboxing.
         */
        void queryOrderStatusSuccess(Integer state);
    }

}
