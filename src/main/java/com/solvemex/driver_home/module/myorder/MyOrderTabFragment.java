/*
 * Hosts two order tabs, unfinished and finished, in a ViewPager linked to a tab indicator and an
 * underline indicator. onCreateView inflates the layout and builds both child fragments in a fixed
 * order. It passes them to OrderTabAdapter through the child fragment manager, then attaches both
 * indicators to the pager. Visibility hints set on this fragment go to whichever page the adapter
 * reports as primary, and selectFirstTab jumps back to page 0.
 */
package com.solvemex.driver_home.module.myorder;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.base.lifecycle.LifecyclePresenter;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvemex.driver_common.adapter.FixLinearLayoutManager;
import com.solvemex.driver_common.base.BaseFragment;
import com.solvemex.driver_common.views.dialog.BaseAlertDialog;
import com.solvemex.driver_home.module.myorder.accepted.AcceptedOrderFragment;
import com.solvemex.driver_home.module.myorder.finished.FinishedOrderFragment;
import com.solvemex.driver_home.module.myorder.indicator.TabPageIndicator;
import com.solvemex.driver_home.module.myorder.indicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/my_order/order_list")
public class MyOrderTabFragment
        extends BaseFragment {

    TabPageIndicator tabIndicator;
    UnderlinePageIndicator underlineIndicator;
    ViewPager viewPager;

    private AcceptedOrderFragment unfinishedFragment;
    private FinishedOrderFragment finishedFragment;
    private OrderTabAdapter pagerAdapter;
    private BaseAlertDialog loadingDialog;

    private View listView;

    /**
     * Inflates a separate recycler layout with no parent and gives its RecyclerView a vertical
     * FixLinearLayoutManager, keeping the root in listView.
     */
    private void initListView() {
        listView = LayoutInflater.from(getActivity()).inflate(LayoutIds.orderRecyclerList, null);
        RecyclerView recyclerView = (RecyclerView)
                listView
                        .findViewById(ViewIds.listRecycler);

        FixLinearLayoutManager layoutManager = new FixLinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);


    }

    @Override
    protected LifecyclePresenter initPresenter() {
        // No presenter, because this screen only hosts the pager and its child fragments.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.myOrderFragment, container, false);

        viewPager = view.findViewById(ViewIds.viewPager);

        tabIndicator = view.findViewById(ViewIds.tabIndicator);
        underlineIndicator = view.findViewById(ViewIds.underlineIndicator);
        viewPager = view.findViewById(ViewIds.viewPager);

        // Injects ARouter route arguments into this fragment's fields.
        ARouter.getInstance().inject(this);

        // Order matters: index 0 is the unfinished tab and index 1 the finished tab, matching the
        // titles array in OrderTabAdapter.
        List<Fragment> listsFragments = new ArrayList<>();

        unfinishedFragment = AcceptedOrderFragment.newInstance();
        finishedFragment = FinishedOrderFragment.newInstance();

        listsFragments.add(unfinishedFragment);
        listsFragments.add(finishedFragment);

        pagerAdapter =
                new OrderTabAdapter(getChildFragmentManager(),
                        listsFragments);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        underlineIndicator.setViewPager(viewPager);
        underlineIndicator.setFades(false);
        // Page changes that reach the underline indicator are passed on to the tab indicator, so
        // both stay in step.
        underlineIndicator.setOnPageChangeListener(tabIndicator);
        initListView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against a dialog that was never created or is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // forward the hint to the page currently shown
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment != null && fragment.isResumed()) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    public void selectFirstTab() {
        // Does nothing before the view exists, while viewPager is still null.
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }
}
