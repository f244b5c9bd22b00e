/*
 * Shows a driver's maintenance records in a vertical list, with separate empty and error layouts
 * and a reload button. onCreate builds the views, creates the presenter and starts a load behind a
 * loading dialog. The presenter then calls back into showRecords, showEmptyView or showErrorView
 * when the request ends. The RecyclerView adapter and showRecords share the maintainItems list, so
 * records must be added to that same list object and followed by notifyDataSetChanged for rows to
 * appear.
 */
package com.solvemex.driver_home.module.maintain;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvemex.driver_common.DTO.MaintainItemBean;
import com.solvemex.driver_common.adapter.CommonAdapter;
import com.solvemex.driver_common.adapter.ViewHolder;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.StatusBarUtils;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.solvemex.driver_common.views.widget.TopBar;

import app.res.IconRes;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养记录
 */
@Route(path = "/driver_home/maintain_record")
public class MaintainRecordActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private DividerItemDecoration itemDecoration;

    private CommonAdapter adapter;
    /**
     * Backing list handed to the adapter in initView; showRecords appends to it rather than
     * replacing it.
     */
    private List<MaintainItemBean> maintainItems;

    private View errorView;
    private View emptyView;
    private TextView titleView;

    private MaintainRecordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityMaintainRecord);
        StatusBarUtils.setStatusBarColor(this, 0, true);
        initActionBarWithTopBar();
        presenter = new MaintainRecordPresenter(this);
        initView();
        showLoadingDialog(getString(StringRes.loading), true);
        // The request starts only after initView, so the presenter's callbacks find the adapter
        // and the empty and error views already set up.
        presenter.loadRecords();
    }


    private void initView() {
        maintainItems = new ArrayList<>();
        recyclerView = findViewById(ViewIds.maintainRecordList);
        errorView = findViewById(ViewIds.errorLayout);
        emptyView = findViewById(ViewIds.emptyLayout);
        titleView = findViewById(ViewIds.titleText);
        titleView.setText(getString(StringRes.maintainRecordTitle));
        // Reload clicks go through DebouncedClickListener wrapping this activity, so they end up
        // in onClick.
        findViewById(ViewIds.reloadButton).setOnClickListener(
                new DebouncedClickListener(this)
        );
        adapter = new CommonAdapter<MaintainItemBean>(this, LayoutIds.itemMaintainRecord, maintainItems) {
            @Override
            protected void convert(ViewHolder holder, MaintainItemBean maintainItem, int position) {
                holder.setText(ViewIds.descText, maintainItem.getDesc());
                holder.setText(ViewIds.dateText, maintainItem.getRecordDate());
                // The read mark's visibility follows each record's read flag.
                holder.setVisible(ViewIds.readMark, maintainItem.getRead());
            }
        };
        // The 1 is the vertical orientation value, matching the vertical LinearLayoutManager set
        // below.
        itemDecoration = new DividerItemDecoration(this, 1);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, IconRes.listDivider));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    protected void initActionBarWithTopBar() {
        if (mTopBar == null) {
            return;
        }
        mTopBar.adjustTopMargin();
        mTopBar.setOnTopBarMenuClickListener(new TopBar.OnTopBarMenuClickListener() {
            @Override
            public void onMenuClick(View view, int menuId) {
                // Menu id 0 closes the screen; any other id is ignored.
                switch (menuId) {
                    case 0:
                        finish();
                        break;
                }
            }
        });
    }

    public void showRecords(List<MaintainItemBean> records) {
        // Each non-empty load also asks the server, through the presenter, to mark the records as
        // read.
        presenter.markRead();
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        maintainItems.addAll(records);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the reload button is handled; it repeats the same loading-dialog-then-request
        // sequence as onCreate.
        if (v.getId() == ViewIds.reloadButton) {
            showLoadingDialog(getString(StringRes.loading), true);
            presenter.loadRecords();
        }
    }

    /**
     * The empty and error layouts are shown one at a time; the list itself is left as it is.
     */
    public void showEmptyView() {
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }
}
