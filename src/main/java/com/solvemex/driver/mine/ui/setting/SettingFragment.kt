/*
 * Shows the driver's settings screen. It has switches for booking, relay and same-way orders, IM
 * voice and a floating window, plus rows for help and for a new version. On start it asks the
 * presenter for the switch configuration and for a version check, and the answers come back
 * through the View callbacks. Changes to the booking, relay and same-way switches go through the
 * presenter. Success stores the new state in switchConfigBean and DriverSharedPrefs; failure
 * resets the switch from switchConfigBean, so that field holds the last confirmed state.
 */
package com.solvemex.driver.mine.ui.setting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.Toast
import app.aop.lib.core.annotation.SingleClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.solvemex.driver.mine.R
import com.solvemex.driver.mine.databinding.MineFragmentSettingBinding
import com.solvemex.driver.mine.popup.CenterPopupIncidentally
import com.solvemex.driver_common.DTO.DriverSwitchConfigBean
import com.solvemex.driver_common.DTO.Version
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.base.DriverSharedPrefs
import com.solvemex.driver_common.h5.WebviewNavigator
import com.solvemex.driver_common.utils.AppPrefs
import com.solvemex.driver_common.utils.DialogUtils
import com.solvemex.driver_common.utils.DialogUtils.ButtonClickListener
import com.solvemex.driver_common.utils.ToastUtil
import com.solvemex.driver_common.views.ClickBinder
import com.solvemex.driver_common.views.dialog.popup.CenterSingleButtonPopup
import com.solvemex.driver_common.views.dialog.popup.CenterTwoButtonPopup
import com.mitenia.updater.Updater
import com.mitenia.updater.callback.CheckCallback
import com.mitenia.updater.model.UpdateModel
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

/**
 * Registered with ARouter under this path, so other modules can open the screen by its route
 * string.
 */
@Route(path = "/mine/setting")
class SettingFragment : BaseBindingFragment<MineFragmentSettingBinding, SettingPresenter>(), SettingContract.View {
    /**
     * Last configuration from the server or from DriverSharedPrefs. It is null until the first
     * query answers, and every switch reset compares against it.
     */
    var switchConfigBean: DriverSwitchConfigBean? = null
    private var count = 0
    private val DEFAULT_COUNT = 5
    /**
     * Set only when the version check reports an update. While it is null the new-version row does
     * nothing.
     */
    private var updateModel: UpdateModel? = null

    override fun initPresenter(): SettingPresenter {
        return SettingPresenter(this)
    }

    override fun initViewData() {
        // All three views send their clicks to onClick, which tells them apart by id.
        setOnClickListener(binding.llHelp, binding.llNewVersion, binding.topBar)
        // Both requests start together, and their answers arrive later through the query and
        // version callbacks.
        mPresenter.querySwitchConfig()
        // The 1 is passed on as the version type; versionCheckSuccess does not read the type it
        // gets back.
        mPresenter.versionCheck(1)
    }

    @SingleClick
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llHelp -> {
                WebviewNavigator.openWebviewWithHalfNative(false, true, "/m-driver/help/center")
            }
            R.id.llNewVersion -> {
                // Without a model from versionCheckSuccess there is nothing to pass to Updater, so
                // a tap before the check ends, or when no update exists, is ignored.
                if (updateModel == null) return
                val updaterConfig = Updater.with(requireActivity())
                updaterConfig.setShowDialog(true)
                // Updater shows its own dialog; this callback only toasts a failure message or the
                // no-update case.
                updaterConfig.setCheckCallback(object : CheckCallback {
                    override fun onFailure(msg: String) {
                        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                    }

                    override fun onSuccess(hasUpdate: Boolean) {
                        if (!hasUpdate) {
                            Toast.makeText(requireActivity(), "你已经安装最新版本", Toast.LENGTH_SHORT).show()
                        }
                    }
                })
                updaterConfig.check(updateModel)
            }
            R.id.topBar -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The overlay permission check exists from Android M onward; on older versions the
        // floating-window row is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This runs on every resume because the user may be coming back from the permission
            // screen opened in registerListener. With permission, the stored value (default true)
            // decides; without it, the switch shows off.
            if (Settings.canDrawOverlays(requireActivity())) {
                val isChecked = AppPrefs.getAppBoolean("sp_suspended_client", true)
                binding.switchSuspended.setCheckedNoEvent(isChecked)
            } else {
                binding.switchSuspended.setCheckedNoEvent(false)
            }
        } else {
            binding.rlSuspendedContainer.visibility = View.GONE
        }
    }

    override fun querySwitchConfigFailure() {
        // Falls back to the config cached by saveDriverSwitchConfig, so the screen still fills in
        // when the query fails.
        val switchConfigBean = DriverSharedPrefs.getDriverSwitchConfig()
        this.switchConfigBean = switchConfigBean
        setValue(switchConfigBean!!)
    }

    override fun querySwitchConfigSuccess(bean: DriverSwitchConfigBean) {
        switchConfigBean = bean
        setValue(bean)
    }

    override fun registerListener() {
        // Type codes are 2 for booking, 4 for relay and 5 for same-way, and status is 1 for on, 0
        // for off. The switch stays as toggled until setSwitchConfigSuccess or
        // setSwitchConfigFailure settles it.
        binding.switchBookOrder.setOnCheckedChangeListener(OnCheckedChangeListener { compoundButton, isChecked -> mPresenter.setSwitchConfig(if (isChecked) 1 else 0, 2) })
        binding.switchRelayOrder.setOnCheckedChangeListener(OnCheckedChangeListener { compoundButton, isChecked -> mPresenter.setSwitchConfig(if (isChecked) 1 else 0, 4) })
        // IM voice is local only and is written straight to DriverSharedPrefs with no server call.
        binding.switchImVoice.setOnCheckedChangeListener(OnCheckedChangeListener { compoundButton, isChecked -> DriverSharedPrefs.setImVoiceSetting(isChecked) })
        binding.switchIncidentallyOrder.setOnCheckedChangeListener(OnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                val incidentally = CenterPopupIncidentally(requireActivity())
                incidentally.setOnConfirmListener { addId, time -> mPresenter.setSwitchConfig(1, 5, addId, time) }
                // Cancel resets the switch to the last confirmed sameWaySwitch, which counts as
                // off while switchConfigBean is null.
                incidentally.setOnCancelListener(OnCancelListener { binding.switchIncidentallyOrder.setCheckedNoEvent(switchConfigBean != null && switchConfigBean!!.sameWaySwitch == 1) })
                incidentally.showP()
            } else {
                // Turning same-way off asks for confirmation first; only confirming sends status 0
                // for type 5.
                val popup = CenterTwoButtonPopup(requireActivity())
                popup.setTitleContent("已设置顺路单行程，关闭开关将会终止顺路单行程，且该顺路单次数不会返还。", "", "")
                popup.setCancelText("取消")
                popup.setConfirmText("继续关闭")
                popup.setListener(OnConfirmListener {
                    // 继续关闭
                    mPresenter.setSwitchConfig(0, 5)
                }, OnCancelListener {
                    binding.switchIncidentallyOrder.setCheckedNoEvent(switchConfigBean != null && switchConfigBean!!.sameWaySwitch == 1) //恢复开关的状态
                })
                popup.showP()
            }
        })
        // The floating-window choice is stored locally under sp_suspended_client, and only while
        // overlay permission is granted.
        binding.switchSuspended.setOnCheckedChangeListener(OnCheckedChangeListener { compoundButton, isChecked ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isChecked) {
                    // Turning it on without permission shows a dialog and returns without saving.
                    // After a grant, onResume reads the preference, which defaults to true.
                    if (!Settings.canDrawOverlays(requireActivity())) {
                        DialogUtils.showTitledDialog(requireActivity(),
                                "请开启悬浮窗权限",
                                "开启后可在桌面查看订单推送消息(后续可以在模式中开启关闭悬浮窗)",
                                "取消",
                                "去开启",
                                object : ButtonClickListener() {
                                    // Declining resets the switch to off.
                                    override fun onLeftClicked() {
                                        super.onLeftClicked()
                                        binding.switchSuspended.setCheckedNoEvent(false)
                                    }

                                    override fun onRightClicked() {
                                        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                                        // The package URI opens the overlay permission page for
                                        // this app itself.
                                        intent.data = Uri.parse("package:" + requireActivity().packageName)
                                        requireActivity().startActivity(intent)
                                    }
                                }
                        )
                        return@OnCheckedChangeListener
                    }
                } else if (!Settings.canDrawOverlays(requireActivity())) {
                    return@OnCheckedChangeListener
                }
                AppPrefs.putAppBoolean("sp_suspended_client", isChecked)
            }
        })
    }

    override fun setOnClickListener(vararg ids: Int) {
        ClickBinder.bindClickIds(this, *ids)
    }

    override fun setOnClickListener(vararg views: View?) {
        ClickBinder.bindClickViews(this, *views)
    }

    override fun setSwitchConfigFailure(type: Int, errorCode: Int, msg: String?) {
        // Resets the switch of the failed type from switchConfigBean. Types 2 and 4, and unknown
        // types, end at the toast below; type 5 returns early after its own message.
        if (type == 2) {
            binding.switchBookOrder.setCheckedNoEvent(switchConfigBean != null && switchConfigBean!!.bookOrderSwitch == 1)
        } else if (type == 4) {
            binding.switchRelayOrder.setCheckedNoEvent(switchConfigBean != null && switchConfigBean!!.relayOrderSwitch == 1)
        } else if (type == 5) {
            binding.switchIncidentallyOrder.setCheckedNoEvent(switchConfigBean != null && switchConfigBean!!.sameWaySwitch == 1)
            // These two codes get a popup with the server message and one button; any other code
            // gets a toast.
            if (errorCode == 31001 || errorCode == 31002) {
                val popup = CenterSingleButtonPopup(requireActivity())
                popup.setTitleText(msg)
                popup.setButtonText("知道了")
                popup.showP()
            } else {
                ToastUtil.showMessage(msg)
            }
            return
        }
        ToastUtil.showMessage(msg)
    }

    override fun setSwitchConfigSuccess(status: Int, type: Int, addressCount: Int) {
        // For example, status 1 with type 4 sets relayOrderSwitch to 1, turns the relay switch on,
        // then saves the config.
        val isChecked = status == 1
        if (type == 2) {
            // When switchConfigBean is null only the switch changes, because the safe call skips
            // the field.
            switchConfigBean?.bookOrderSwitch = status
            binding.switchBookOrder.setCheckedNoEvent(isChecked)
        } else if (type == 4) {
            switchConfigBean?.relayOrderSwitch = status
            binding.switchRelayOrder.setCheckedNoEvent(isChecked)
        } else if (type == 5) {
            // Same-way also affects the address, time and daily count. So after saving, the config
            // is queried again, and its success callback runs setValue with fresh values.
            switchConfigBean?.sameWaySwitch = status
            binding.switchIncidentallyOrder.setCheckedNoEvent(isChecked)
            DriverSharedPrefs.saveDriverSwitchConfig(switchConfigBean)
            mPresenter.querySwitchConfig() //重新查询开关配置
            return
        } else {
            // Unknown types change nothing and skip the save.
            return
        }
        DriverSharedPrefs.saveDriverSwitchConfig(switchConfigBean)
    }

    /**
     * On failure the row keeps its layout text and updateModel stays null.
     */
    override fun versionCheckFail(message: String, code: Int, versionType: Int) {}
    override fun versionCheckSuccess(version: Version, versionType: Int) {
        // Copies the server's version fields into an UpdateModel, which onClick later passes to
        // Updater.
        if (version.isNeedUpdateFlag) {
            binding.ivNewVersionArrow.setVisibility(View.VISIBLE)
            binding.tvNewVersion.setText("有新版本可更新")
            val model = UpdateModel()
            model.setApkUrl(version.appDownloadUrl)
            model.setReleaseNoteList(version.updateDesc)
            model.setVersionName(version.version)
            model.setRequired(version.isNeedForceUpdateFlag)
            model.setNeedUpdateFlag(version.isNeedUpdateFlag)
            model.setRecommendTimes(version.recommendTimes)
            updateModel = model
        } else {
            binding.ivNewVersionArrow.setVisibility(View.GONE)
            binding.tvNewVersion.setText("已是最新版本")
        }
    }

    /**
     * Applies one config to the whole screen. Both query callbacks call it, so cached and fresh
     * configs look the same.
     */
    private fun setValue(switchConfigBean: DriverSwitchConfigBean) {
        binding.rlRelayOrderContainer.visibility = if (switchConfigBean.showRelayOrderSwitch == 1) View.VISIBLE else View.GONE
        binding.rlIncidentallyOrderContainer.visibility = if (switchConfigBean.showSameWaySwitch == 1) View.VISIBLE else View.GONE //不是顺路单用户隐藏
        // IM voice comes from local prefs, not from the config.
        binding.switchImVoice.setCheckedNoEvent(DriverSharedPrefs.isImVoiceSetting())
        binding.switchBookOrder.setCheckedNoEvent(switchConfigBean.bookOrderSwitch == 1)
        binding.switchRelayOrder.setCheckedNoEvent(switchConfigBean.relayOrderSwitch == 1)
        binding.switchIncidentallyOrder.setCheckedNoEvent(switchConfigBean.sameWaySwitch == 1)
        binding.tvIncidentallyCount.setText("（今日剩" + switchConfigBean.sameWayDayTimes + "次）")
        // sameWayAddressDTO and the time are read only while same-way is on; otherwise their row
        // is hidden.
        if (switchConfigBean.sameWaySwitch == 1) {
            binding.llSamewayInfo.visibility = View.VISIBLE
            binding.tvAddrName.setText(switchConfigBean.sameWayAddressDTO.addressName)
            binding.tvTimer.setText(switchConfigBean.sameWayTime)
        } else {
            binding.llSamewayInfo.visibility = View.GONE
        }
        // The switch stays clickable while on, so it can be turned off. While off, it is clickable
        // only if some daily count is left; with sameWayDayTimes at 0 and the switch off, taps do
        // nothing.
        binding.switchIncidentallyOrder.setClickable(binding.switchIncidentallyOrder.isChecked || switchConfigBean.sameWayDayTimes != 0)
    }
}
