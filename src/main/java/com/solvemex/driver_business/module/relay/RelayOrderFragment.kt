/*
 * Shows the relay screen: the order passed in the fragment arguments, a switch for relay orders,
 * and a button to continue serving that order. On start it asks the presenter for the driver's
 * switch settings and caches the result in switchConfigBean. Toggling the switch sends on/off with
 * type 4. The reply either updates that cache and shared prefs, or resets the switch to the cached
 * value. The continue button fetches the full order, then opens the main screen or, on failure,
 * the home route.
 */
package com.solvemex.driver_business.module.relay

import android.os.Handler
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.solvemex.driver_business.databinding.BusinessFragmentRelayOrderBinding
import com.solvemex.driver_common.DTO.DriverSwitchConfigBean
import com.solvemex.driver_common.DTO.Order
import com.solvemex.driver_common.DTO.OrderNextItemBean
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.base.DriverSharedPrefs
import com.solvemex.driver_common.utils.RouteNavigator
import com.solvemex.driver_common.utils.ToastUtil

/**
 * 功能：接续服务
 */
@Route(path = "/business/relay")
class RelayOrderFragment :
    BaseBindingFragment<BusinessFragmentRelayOrderBinding, RelayContract.Presenter>(), RelayContract.View {

    /**
     * Read from the "orderNextItemBean" argument in initViewData and used later by the continue
     * button, which dereferences it with !!.
     */
    var orderNextItemBean: OrderNextItemBean? = null

    /**
     * Last known switch settings: filled by the query, updated after a successful toggle, and read
     * to restore the switch when a toggle fails.
     */
    private var switchConfigBean: DriverSwitchConfigBean? = null

    var mHandler: Handler = Handler()

    override fun initPresenter(): RelayPresenter {
        return RelayPresenter(this)
    }

    override fun initViewData() {
        orderNextItemBean = arguments?.getSerializable("orderNextItemBean") as OrderNextItemBean
        binding.topBar.leftMenuIcon.visibility = View.GONE
        orderNextItemBean?.let { item ->
            binding.includeOrder.addressView.startAddressTv.text = item.startLocation
            binding.includeOrder.addressView.endAddressTv.text = item.endLocation
            binding.includeOrder.tvOrderInfo.text = item.desc + " " + item.formatDate
            binding.includeOrder.tvOrderType.text = "接力"
        }
        // Only the query result sets the switch's initial state, because setValue is called only
        // from the query callbacks.
        mPresenter.querySwitchConfig()
    }

    override fun registerListener() {
        // Maps checked to 1 and unchecked to 0; type 4 is the value this screen uses, and the
        // callbacks below ignore any other type.
        binding.switchRelayOrder.setOnCheckedChangeListener { _, isChecked ->
            mPresenter.setSwitchConfig(if (isChecked) 1 else 0, 4)
        }
        binding.tvContinueServe.setOnClickListener {
            mPresenter.getDriverOrderDetail(
                orderNextItemBean!!.orderNo, orderNextItemBean!!.bizType
            )
        }
    }

    private fun setValue(bean: DriverSwitchConfigBean) {
        binding.switchRelayOrder.setCheckedNoEvent(bean.relayOrderSwitch == 1)
    }

    override fun querySwitchConfigSuccess(bean: DriverSwitchConfigBean) {
        switchConfigBean = bean
        setValue(bean)
    }

    override fun querySwitchConfigFailure() {
        switchConfigBean = DriverSharedPrefs.getDriverSwitchConfig()
        setValue(switchConfigBean!!)
    }

    /**
     * Only type 4 is handled. The cached bean is updated only if it is non-null, and the switch is
     * set from the confirmed value before the bean is saved to shared prefs.
     */
    override fun setSwitchConfigSuccess(onOrOff: Int, type: Int, value: Int) {
        if (type == 4) {
            switchConfigBean?.run {
                relayOrderSwitch = onOrOff;
            }
            binding.switchRelayOrder.setCheckedNoEvent(onOrOff == 1)
            DriverSharedPrefs.saveDriverSwitchConfig(switchConfigBean)
        }
    }

    override fun setSwitchConfigFailure(type: Int, code: Int, message: String?) {
        if (type == 4) {
            // Rolls the switch back to the last confirmed state. It shows unchecked when no
            // settings were ever loaded.
            binding.switchRelayOrder.setCheckedNoEvent(switchConfigBean != null && switchConfigBean!!.relayOrderSwitch == 1)
        }
        ToastUtil.showMessage(message)
    }

    override fun getDriverOrderDetailSuccess(order: Order?) {
        RouteNavigator.navigateToMain(activity, order, 0)
        // The host activity is finished after one second, posted on mHandler, so the navigation to
        // the main screen starts first.
        mHandler.postDelayed({ requireActivity().finish() }, 1000)
    }

    override fun getDriverOrderDetailFail(message: String?, code: Int) {
        // On any failure to load the order, opens the "/plat4/home" route with home_tab set to
        // true.
        ARouter.getInstance().build("/plat4/home").withBoolean("home_tab", true)
            .navigation()
    }
}
