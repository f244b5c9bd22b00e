/*
 * Hosts a two-tab pager holding the violation-record list and the appeal-record list, with a
 * MagicIndicator tab bar above it. The base fragment obtains the presenter through initPresenter
 * and requests view setup through initViewData, which builds the pager adapter, the navigator with
 * its title and indicator views, and binds the indicator to the pager. Tab titles and pages
 * correspond by index, so both lists must be kept in the same order.
 */
package com.solvemex.driver.center.ui.appeal

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.solvemex.driver.application.center.R
import com.solvemex.driver.application.center.databinding.AppFragmentAppealBinding
import com.solvemex.driver.utils.TabTitleUtil
import com.solvemex.driver.utils.ViewPagerHelper
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.utils.AppUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class AppealFragment :
    BaseBindingFragment<AppFragmentAppealBinding, AppealContract.Presenter>(),
    AppealContract.View {
    private lateinit var commonNavigator: CommonNavigator
    /**
     * Assigned in initViewPage before the navigator adapter is set, because the adapter's getCount
     * and getTitleView read it.
     */
    private lateinit var pageTitle: ArrayList<String>

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so the
     * presenter may only read this between attach and detach.
     */
    override val activity: Activity
        get() = requireActivity()

    override fun initPresenter(): AppealContract.Presenter {
        return AppealPresenter(this)
    }

    override fun registerListener() {
    }

    override fun initViewData() {
        initViewPage()
    }


    private fun initViewPage() {
        // Index 0 is "violation records" and index 1 is "appeal records", matching the order of
        // the fragments added below.
        pageTitle = arrayListOf("违规记录", "申诉记录")

        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(ViolationListFragment())
        fragments.add(AppealListFragment())

        val fragmentStateAdapter =
            ViewPagerFragmentStateAdapter(this, fragments)
        binding.viewPager.adapter = fragmentStateAdapter
        // With two titles the limit is 2, so the page not on screen is kept alive rather than
        // recreated on every tab switch.
        binding.viewPager.offscreenPageLimit = pageTitle.size
        commonNavigator = CommonNavigator(activity)
        // Adjust mode makes the tab titles share the bar's width evenly instead of scrolling.
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return pageTitle.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = CommonPagerTitleView(context)
                TabTitleUtil.initCuView(
                    activity,
                    simplePagerTitleView,
                    pageTitle,
                    index
                )
                // Clicking tab index i selects pager page i, which only holds while titles and
                // fragments share the same order.
                simplePagerTitleView.setOnClickListener { binding.viewPager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                // Width and height are given in dp and converted to pixels, so the bar is 55dp by
                // 5dp on any screen density.
                indicator.lineWidth =
                    AppUtils.dpToPxTyped(context, 55f).toFloat()
                indicator.lineHeight =
                    AppUtils.dpToPxTyped(context, 5f).toFloat()
                // The corner radius is passed as 5 raw pixels without dp conversion, so it looks
                // smaller on denser screens.
                indicator.roundRadius = 5F
                indicator.setColors(ContextCompat.getColor(context, R.color.color_002fa7))
                return indicator
            }
        }

        binding.viewInteraction.magicIndicator.navigator = commonNavigator
        // Called after the navigator is attached, so the indicator already has its tabs when it is
        // linked to the pager.
        ViewPagerHelper.bind(binding.viewInteraction.magicIndicator, binding.viewPager)
    }
}
