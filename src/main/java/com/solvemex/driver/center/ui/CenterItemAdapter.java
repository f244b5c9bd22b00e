/*
 * Binds each MoreListBean.ItemBean to a recycler row by setting its name text, its icon resource
 * and the visibility of a flag view, using the layout id given to the constructor.
 */
package com.solvemex.driver.center.ui;

import android.content.Context;
import android.view.View;

import com.solvemex.driver_common.DTO.MoreListBean;
import com.solvemex.driver_common.base.BaseRecyclerAdapter;

import app.base.core.IdRes;

import java.util.ArrayList;

public class CenterItemAdapter extends BaseRecyclerAdapter<MoreListBean.ItemBean> {
    public CenterItemAdapter(Context mContext, ArrayList<MoreListBean.ItemBean> mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
    }

    @Override
    public void bindView(BaseRecyclerAdapter.BaseViewHolder holder, MoreListBean.ItemBean item, int position) {
        holder.setText(IdRes.tv_item_name, item.getItemName());
        holder.setImageResource(IdRes.iv_item_icon, item.getItemResouce());
        // Items still in development hide this view
        holder.setVisibility(IdRes.view_item_flag, item.isDevelopment() ? View.GONE : View.VISIBLE);
    }

    /**
     * Only swaps the backing list reference and starts no refresh, so rows keep showing the old
     * data until the adapter is notified of the change.
     */
    public void setDatas(ArrayList<MoreListBean.ItemBean> data) {
        this.mDatas = data;
    }
}
