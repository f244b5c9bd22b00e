/*
 * Shows an agreement page and allows the cancel button only while the agreement box is checked. On
 * a tap, it asks the presenter to log the driver off with the reason and photo string that
 * CancellationFragment passed in. When the presenter reports success, the app logs out through the
 * routed LoginService.
 */
package com.solvemex.driver.mine.ui.cancellation

import android.app.Activity
import android.view.View
import com.solvemex.driver.mine.R
import com.solvemex.driver.mine.databinding.MineFragmentCancellationTipBinding
import com.solvemex.driver.mine.ui.MineContract
import com.solvemex.driver.mine.ui.MinePresenter
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.route.serivce.LoginService
import com.solvemex.driver_common.views.ClickBinder
import app.route.RouteNavigator

class CancellationTipFragment : BaseBindingFragment<MineFragmentCancellationTipBinding, MineContract.Presenter>(),MineContract.CancellationView {

    private var photo:String = ""
    private var reason:String = ""
    override fun initPresenter(): MineContract.Presenter {
        return MinePresenter(this)
    }


    override fun initViewData() {
        val bundle = arguments
        // reason and photo are read when the cancel button is tapped; missing arguments or keys
        // fall back to empty strings.
        if(bundle!=null){
            reason=bundle.getString("reason", "")
            photo=bundle.getString("photo", "")
        }
        // The agreement content is a fixed web page, loaded each time the view is set up.
        binding.webview.loadUrl("https://mobile.driverapp.example/m-share/article-page?id=13")
        setOnClickListener(R.id.tvCannellation)
    }

    override fun registerListener() {
        // The button's enabled state follows the checkbox, so unchecking the box disables the
        // button again.
        binding.checkedAgreement.setOnCheckedChangeListener { p0, p1 ->
            binding.tvCannellation.isEnabled=p1
        }
    }

    override fun setOnClickListener(vararg views: View?) {
        ClickBinder.bindClickViews(this, *views)
    }

    override fun setOnClickListener(vararg ids: Int) {
        ClickBinder.bindClickIds(this, *ids)
    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.tvCannellation -> {
                // Sends the stored reason and the comma-joined photo URLs, which are empty strings
                // if none were passed.
                mPresenter.driverLogoff(reason,photo)
            }
        }
    }

    override fun upLoadImageSuccess(url: String?) {
    }

    override fun driverLogoffSuccess() {
        // After a successful logoff, the session is ended by the LoginService that RouteNavigator
        // returns.
        RouteNavigator.getService(LoginService::class.java).logout()
    }
}
