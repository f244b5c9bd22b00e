/*
 * Withdrawal contract in which one Presenter serves four views. Results of the cash-out precheck,
 * cash-out and Alipay signing arrive as fastjson JSONObject values, and failures arrive as an
 * error code and message.
 */
package com.solvemex.driver.mine.ui.withdraw;

import com.alibaba.fastjson.JSONObject;

import app.base.lifecycle.LifecyclePresenter;
import app.base.lifecycle.TaggedView;

import rx.Subscription;

public interface WithDrawContract {

    abstract class Presenter extends LifecyclePresenter {

        public abstract Subscription preCheckCashOut(String code);

        public abstract Subscription cashOut(String code, String password);

        public abstract Subscription getAlipaySign();

        /**
         * Binding a bank card or an Alipay account and setting the cash-out password have no
         * matching callback in any view here.
         */
        public abstract Subscription bindBankCard(String bankCard, String bankNo);

        public abstract Subscription bindAlipayAccount(String alipayAccount, String alipayName);

        public abstract Subscription initCashOutPassword(String password);

    }

    interface ViewWithDraw extends TaggedView<Presenter> {
        void preCheckCashOutSuccess(JSONObject result);

        void preCheckCashOutFailed(int errorCode, String errorMsg);
    }

    interface ViewVerifyPasswprd extends TaggedView<Presenter> {
        void cashOutSuccess(JSONObject result);

        void cashOutFailed(int errorCode, String errorMsg);
    }


    interface ViewAddPay extends TaggedView<Presenter> {

        void getAlipaySignSuccess(JSONObject result);

    }

    /**
     * Declares nothing beyond TaggedView.
     */
    interface ViewSetBank extends TaggedView<Presenter> {

    }
}
