/*
 * Generic RecyclerView adapter over a caller-supplied ArrayList. It inflates one item layout for
 * each row and leaves filling the row to the subclass through bindView. An optional header and
 * footer each add one position, at the start and end, so conversions between adapter positions and
 * data indices add or subtract the header offset. Click and long-click listeners are registered
 * per child view id and attached when view holders are created. BaseViewHolder caches child
 * lookups by id.
 */
package com.solvemex.driver_common.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 一个适配器
 */

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {


    protected Context mContext;
    /**
     * Used directly, not copied, so the owner's changes show after a notify call; update clears
     * and refills this same list.
     */
    protected ArrayList<T> mDatas;
    /**
     * Layout resource inflated for every normal row.
     */
    protected int mid;


    protected View mHeadView;
    protected View mBottomView;
    /**
     * Normal rows get super.getItemViewType, which is 0, so they never clash with 1 and 2.
     */
    protected static final int HEARD = 1;
    protected static final int BOTTOM = 2;

    public BaseRecyclerAdapter(Context context, ArrayList<T> datas, int id) {
        mContext = new WeakReference<>(context).get();
        mDatas = datas;
        mid = id;
    }


    /**
     * With a header, postion is an adapter position: the item goes to data index postion-1 and the
     * notify uses postion. Example: header present, additem(1, x) inserts at data index 0 and
     * notifies position 1. Without a header, both are the same index.
     */
    public void additem(int postion, T data) {
        if (mHeadView == null) {
            mDatas.add(postion, data);
            notifyItemInserted(postion);
        } else {
            mDatas.add(postion - 1, data);
            notifyItemInserted(postion);
        }
    }


    public void update(ArrayList<T> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header and footer holders wrap the stored views as they are; child listeners are
        // attached only to inflated rows.
        if (viewType == HEARD) return new BaseViewHolder(mHeadView, mContext);
        if (viewType == BOTTOM) return new BaseViewHolder(mBottomView, mContext);
        View view = LayoutInflater.from(mContext).inflate(mid, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view, mContext);
        onclicChild(view, holder);
        onLongClicChild(view, holder);
        return holder;
    }

    SparseArray<OnItemChildLongClickListener> mLongAdpterArray;

    /**
     * For each registered id, the child is found through holder.views, filled from findViewById,
     * and given a long-click listener; ids missing from the layout are skipped. Only ids
     * registered before the holder is created get a listener, so register before rows are built.
     * The reported position subtracts 1 when a header exists.
     */
    protected void onLongClicChild(View view, final BaseViewHolder holder) {
        if (mLongAdpterArray != null) {
            for (int i = 0; i < mLongAdpterArray.size(); i++) {
                final int key = mLongAdpterArray.keyAt(i);
                View longChild = holder.views.get(key);
                if (longChild == null) {
                    longChild = view.findViewById(key);
                    holder.views.put(key, longChild);
                }
                if (longChild == null) {
                    continue;
                }
                final View child = longChild;
                longChild.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return mLongAdpterArray.get(key).onItemChildLongClick(holder, child, holder.getLayoutPosition() - (mHeadView == null ? 0 : 1));
                    }
                });

            }
        }

    }


    SparseArray<OnItemChildClickListener> mAdpterArray;

    /**
     * Same wiring as onLongClicChild, for plain clicks; the listener is fetched from mAdpterArray
     * by id at click time.
     */
    protected void onclicChild(View view, final BaseViewHolder holder) {

        if (mAdpterArray != null) {
            for (int i = 0; i < mAdpterArray.size(); i++) {
                final int key = mAdpterArray.keyAt(i);
                View onclicChild = holder.views.get(key);
                if (onclicChild == null) {
                    onclicChild = view.findViewById(key);
                    holder.views.put(key, onclicChild);
                }
                if (onclicChild == null) {
                    continue;
                }
                final View child = onclicChild;
                onclicChild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAdpterArray.get(key).onItemChildClick(holder, child, holder.getLayoutPosition() - (mHeadView == null ? 0 : 1));
                    }
                });
            }
        }
    }


    protected T getItem(int postion) {
        return mDatas.get(postion);
    }


    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {

        int type = getItemViewType(position);
        // Header and footer rows have no data to bind.
        if (type == HEARD || type == BOTTOM) {
            return;
        }

        // Example: with a header, adapter position 3 maps to data index 2.
        position = mHeadView == null ? position : position - 1;

        bindView(holder, mDatas.get(position), position);

    }

    protected abstract void bindView(BaseViewHolder holder, T data, int position);


    @Override
    public int getItemCount() {

        int headViewNum = 0, bottomViewNum = 0;
        if (mHeadView != null) {
            headViewNum = 1;
        }
        if (mBottomView != null) {
            bottomViewNum = 1;
        }
        // One extra position each for the header and the footer: 3 items with both gives 5.
        return mDatas.size() + headViewNum + bottomViewNum;
    }

    public void addHeadView(View headView) {
        // Only one header is kept, so a later call replaces it. The full refresh is needed because
        // every row position shifts.
        mHeadView = headView;
        notifyDataSetChanged();
    }

    public void addBottomView(View bottomView) {
        mBottomView = bottomView;
        notifyDataSetChanged();

    }

    public View getHeadView() {
        return mHeadView;
    }


    @Override
    public int getItemViewType(int position) {
        // Example with a header, a footer and 3 items: position 0 is HEARD, position 4 (3 + 1) is
        // BOTTOM, and positions 1 to 3 are normal rows.
        if (mHeadView != null && position == 0) {
            return HEARD;
        }

        int bottom = mHeadView == null ? 0 : 1;

        if (mBottomView != null && position == mDatas.size() + bottom) {
            return BOTTOM;
        } else {
            return super.getItemViewType(position);
        }

    }


    public void addOnItermChildClickListener(OnItemChildClickListener listener, int... vids) {

        // A null vids array registers nothing. The same listener is stored for every id, and an id
        // registered again replaces its earlier listener.
        if (vids == null) {
            return;
        }

        if (mAdpterArray == null) {
            mAdpterArray = new SparseArray<>();
        }

        for (int vid : vids) {
            mAdpterArray.put(vid, listener);
        }

    }

    public void addOnLongItermChildClickListener(OnItemChildLongClickListener listener, int... vids) {

        if (vids == null) {
            return;
        }


        if (mLongAdpterArray == null) {
            mLongAdpterArray = new SparseArray<>();
        }

        for (int vid : vids) {
            mLongAdpterArray.put(vid, listener);
        }

    }


    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseViewHolder holder, View child, int position);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public View rootView;

        /**
         * Lookup cache shared with the adapter's click wiring, so each child id is searched once
         * per holder.
         */
        SparseArray<View> views;

        public BaseViewHolder(View itemView, Context context) {
            super(itemView);
            rootView = itemView;
            views = new SparseArray<>();
        }

        /**
         * Unchecked cast; asking for the wrong view type surfaces as ClassCastException in the
         * caller.
         */
        @SuppressWarnings("unchecked")
        public <E extends View> E getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = rootView.findViewById(id);
                views.put(id, view);
            }
            return (E) view;
        }

        /**
         * The setters return this so calls can be chained.
         */
        public BaseViewHolder setText(int id, CharSequence value) {
            TextView view = getView(id);
            view.setText(value);
            return this;
        }


        public BaseViewHolder setImageResource(int id, int resId) {
            ImageView view = getView(id);
            view.setImageResource(resId);
            return this;
        }

        public BaseViewHolder setVisibility(int id, int visibility) {
            View view = getView(id);
            view.setVisibility(visibility);
            return this;
        }
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseViewHolder holder, View child, int position);
    }

    /**
     * position is a data index, and the notify adds the header offset. Example: with a header,
     * delete(0) removes the first item and notifies position 1.
     */
    public void delete(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position + (mHeadView == null ? 0 : 1));
    }

    public ArrayList<T> getDatas() {
        return mDatas;
    }

    public int getHeight() {
        return 0;
    }


}
