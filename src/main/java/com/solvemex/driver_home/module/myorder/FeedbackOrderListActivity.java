/*
 * Lists orders awaiting a feedback survey, passed in as a Parcelable array list under
 * "feedbackOrder" in the launching Intent. Tapping a row opens the survey web page for that order
 * with request code 17. When that returns RESULT_OK, the presenter fetches the list again and
 * showFeedbackOrders replaces the contents, closing the screen once nothing is left. The adapter
 * and the click handler read the same feedbackOrders list, so it is updated in place rather than
 * reassigned.
 */
package com.solvemex.driver_home.module.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvemex.driver_common.DTO.FeedbackOrderListBean;
import com.solvemex.driver_common.adapter.CommonAdapter;
import com.solvemex.driver_common.adapter.ItemDelegateAdapter;
import com.solvemex.driver_common.adapter.ViewHolder;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.h5.WebviewNavigator;
import com.solvemex.driver_common.utils.ClickThrottle;
import com.solvemex.driver_common.utils.StatusBarUtils;
import com.solvemex.driver_common.views.CommonAddressView;
import com.solvemex.driver_common.views.widget.TopBar;

import app.res.LayoutIds;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价 - 订单列表
 */
@Route(path = "/driver_home/feedbackOrderList")
public class FeedbackOrderListActivity extends BaseActivity implements ItemDelegateAdapter.OnItemClickListener {

    private RecyclerView recyclerView;

    private CommonAdapter adapter;
    private ArrayList<FeedbackOrderListBean> feedbackOrders;

    private FeedbackOrderListPresenter presenter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17 matches the request code passed to openSurveyWebview in onItemClick; other results,
        // including a cancel, leave the list as it is.
        if (requestCode == 17 && resultCode == RESULT_OK) {
            presenter.fetchFeedbackOrders();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityFeedbackOrderList);
        StatusBarUtils.setStatusBarColor(this, 0, true);
        initActionBarWithTopBar();
        recyclerView = findViewById(ViewIds.feedbackOrderList);
        // The presenter is created here but loads nothing yet; the first list comes only from the
        // Intent.
        presenter = new FeedbackOrderListPresenter(this);
        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initRecyclerView() {
        // The list arrives with the Intent; when the extra is missing, the screen finishes.
        feedbackOrders = getIntent().getParcelableArrayListExtra("feedbackOrder");
        if (feedbackOrders == null) {
            finish();
        }
        adapter = new CommonAdapter<FeedbackOrderListBean>(this, LayoutIds.itemFeedbackOrder, feedbackOrders) {
            @Override
            protected void convert(ViewHolder h, FeedbackOrderListBean item, int position) {
                // Each row shows the order tip, the use time and the start and end addresses in a
                // CommonAddressView.
                h.setText(ViewIds.orderTipText, item.getOrderTip());
                h.setText(ViewIds.dateText, item.getUseTime());
                CommonAddressView addressView = h.getView(ViewIds.addressView);
                addressView.setStartAddress(item.getStartAddress());
                addressView.setEndAddress(item.getEndAddress());
            }
        };
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Taps that ClickThrottle reports as throttled are dropped.
        if (ClickThrottle.isThrottled()) return;
        // Drops a click on a position that no longer exists, for example position 3 after the list
        // has shrunk to 2 items.
        if (position < 0 || position >= feedbackOrders.size()) {
            return;
        }
        // The question URL comes from shared preferences and the order number selects the survey;
        // 17 routes the result back to onActivityResult.
        WebviewNavigator.openSurveyWebview(DriverSharedPrefs.getQuestionUrl(),
                feedbackOrders.get(position).getOrderNo(),
                17);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    protected void initActionBarWithTopBar() {
        if (mTopBar == null) {
            return;
        }
        mTopBar.adjustTopMargin();
        mTopBar.hideDivider(false);
        mTopBar.setOnTopBarMenuClickListener(new TopBar.OnTopBarMenuClickListener() {
            @Override
            public void onMenuClick(View view, int menuId) {
                // Menu id 0 closes the screen; other ids are ignored.
                switch (menuId) {
                    case 0:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void showFeedbackOrders(List<FeedbackOrderListBean> receiptOrders) {
        // A null or empty refreshed list means nothing is left to review, so the screen closes
        // instead of showing an empty list.
        if (receiptOrders == null || receiptOrders.size() == 0) {
            finish();
            return;
        }
        // Clearing and refilling in place keeps the adapter and the click handler pointing at the
        // same list object.
        feedbackOrders.clear();
        feedbackOrders.addAll(receiptOrders);
        adapter.notifyDataSetChanged();
    }
}
