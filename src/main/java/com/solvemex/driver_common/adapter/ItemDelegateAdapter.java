/*
 * Lets one RecyclerView show several row types. getItemViewType maps each item to the index of the
 * first claiming delegate. onCreateViewHolder inflates that delegate's layout, and
 * onBindViewHolder hands the item back to the same delegate. Delegates must therefore be
 * registered before the list is shown.
 */
package com.solvemex.driver_common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose rows are drawn by the registered ItemViewDelegates: each item takes the first
 * delegate that claims it, and that delegate's index is the row's view type.
 */
public class ItemDelegateAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    /**
     * Registration order is both priority and view type, so removing or reordering delegates after
     * rows exist would bind rows with the wrong delegate.
     */
    protected final List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();
    protected OnItemClickListener mOnItemClickListener;

    public ItemDelegateAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public ItemDelegateAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // The delegates are scanned in order on every call. If delegates A and B both claim an
        // item, A wins and the type is 0.
        T item = mDatas.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        // Every item must be claimed by some delegate, or rendering fails here.
        throw new IllegalArgumentException("No ItemViewDelegate matches the item at position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewDelegate<T> delegate = mDelegates.get(viewType);
        final ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, delegate.getItemViewLayoutId());
        // Listeners are attached once per holder. The position is read when the click happens, so
        // it follows later inserts and removals, and it can be RecyclerView.NO_POSITION (-1) while
        // an update is pending.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The listener's result decides whether the long press is consumed. Without a
                // listener, false lets the press continue.
                if (mOnItemClickListener != null) {
                    return mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
                }
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's stored view type is reused instead of rescanning the delegates.
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so getItemViewType is not asked about it.
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
