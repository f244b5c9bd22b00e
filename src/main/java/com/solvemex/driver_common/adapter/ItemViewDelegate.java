package com.solvemex.driver_common.adapter;

/**
 * One row type of an ItemDelegateAdapter: its layout, which items it takes and how it binds them.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T item, int position);
}
