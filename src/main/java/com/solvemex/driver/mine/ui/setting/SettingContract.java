/*
 * Settings contract in which three view types share one Presenter. View handles version checks and
 * driver switch configuration, IncidentallyView handles the same-way address query and precheck,
 * and SearchAddrView handles the address save. Presenter requests return RxJava Subscriptions, and
 * results come back through the view callbacks.
 */
package com.solvemex.driver.mine.ui.setting;

import android.app.Activity;

import com.solvemex.driver.mine.dto.DriverSameWayAddressBean;
import com.solvemex.driver_common.DTO.DriverSwitchConfigBean;
import com.solvemex.driver_common.DTO.Version;

import app.base.lifecycle.LifecyclePresenter;
import app.base.lifecycle.TaggedView;

import rx.Subscription;

public interface SettingContract {
    // 司机端
    abstract class Presenter extends LifecyclePresenter {

        public abstract Subscription preCheckSameWayAddress(String positionX);

        public abstract Subscription queryDriverSameWayAddress();

        /**
         * Takes a single list entry of the address bean, while the query result arrives as the
         * whole bean.
         */
        public abstract Subscription saveSameWayAddress(DriverSameWayAddressBean.ListBean listBean);

        public abstract Subscription versionCheck(int type);

        //司机端开关查询及设置
        public abstract Subscription querySwitchConfig();

        public abstract Subscription setSwitchConfig(int type, int value);

        /**
         * Overload that takes separate system and business types plus a string value and open
         * flag. The success callback reports sysType and businessType, whereas the failure
         * callback carries a single type.
         */
        public abstract Subscription setSwitchConfig(int sysType, int businessType, String value, String isOpen);
    }

    interface View extends TaggedView<Presenter> {

        Activity getActivity();

        void versionCheckSuccess(Version version, int eventId);

        /**
         * Failure carries the eventId as success does, plus a showType.
         */
        void versionCheckFail(String tile, int eventId, int showType);

        void querySwitchConfigSuccess(DriverSwitchConfigBean config);

        void querySwitchConfigFailure();

        void setSwitchConfigSuccess(int sysType, int businessType, int value);

        void setSwitchConfigFailure(int type, int value, String msg);
    }

    interface IncidentallyView extends TaggedView<Presenter> {
        Activity getActivity();

        void queryDriverSameWayAddress(DriverSameWayAddressBean address);

        void preCheckSameWayAddressSuccess();

        void preCheckSameWayAddressFailure(int code, String msg);
    }

    interface SearchAddrView extends TaggedView<Presenter> {
        Activity getActivity();

        void saveSameWayAddressSuccess();

        void saveSameWayAddressFailure(int code, String msg);
    }
}
