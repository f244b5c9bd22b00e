/*
 * Defines the view–presenter contract for QR code payment. The view receives the fetched QR code
 * and a payment success amount. The presenter's request methods return Rx Subscriptions so callers
 * can cancel them.
 */
package com.solvemex.driver_business.module.qrcode;

import app.base.lifecycle.LifecyclePresenter;
import app.base.lifecycle.TaggedView;

import rx.Subscription;

public interface BusinessPayQrCodeContract {
    interface View extends TaggedView<Presenter> {

        /**
         * 支付二维码获取成功
         */
        void payQrCodeSuccess(int payType, String qrCodeUrl);

        /**
         * 支付成功
         */
        void paySuccess(long money);
    }

    /**
     * The presenter builds on LifecyclePresenter. Both requests return a Subscription that the
     * caller may keep or unsubscribe.
     */
    abstract class Presenter extends LifecyclePresenter {
        /**
         * 获取支付二维码，发起支付
         */
        public abstract Subscription getPayQrCode(long orderNo, int bizType, int payType);

        /**
         * 获取司机订单详情
         *
         * @param supplier 等同于bizType
         */
        public abstract Subscription getDriverOrderDetail(long orderNo, final int supplier);
    }
}
