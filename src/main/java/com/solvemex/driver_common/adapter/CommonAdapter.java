/*
 * Turns ItemDelegateAdapter into an adapter with a single layout. The constructor registers one
 * delegate that accepts every item, reports the given layoutId and hands binding to the subclass's
 * convert, so a subclass only implements convert.
 */
package com.solvemex.driver_common.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.solvemex.driver_common.adapter.ItemViewDelegate;
import com.solvemex.driver_common.adapter.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends ItemDelegateAdapter<T> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    public CommonAdapter(final Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mLayoutId = layoutId;
        mDatas = datas;
        // Registered during construction, so the delegate is in place before any subclass
        // constructor body runs.
        addItemViewDelegate(new ItemViewDelegate<T>() {

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T item, int position) {
                CommonAdapter.this.convert(holder, item, position);
            }

            @Override
            public int getItemViewLayoutId() {
                // Returns the captured constructor argument rather than mLayoutId, so reassigning
                // mLayoutId later does not change the layout reported here.
                return layoutId;
            }


        });
    }

    protected abstract void convert(ViewHolder baseViewHolder, T item, int position);

}
