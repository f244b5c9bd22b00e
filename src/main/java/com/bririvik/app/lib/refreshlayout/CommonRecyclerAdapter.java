/*
 * Binds a list of items to rows inflated from one layout, leaving subclasses to fill each row in
 * convert. Click listeners are attached once per row in onCreateViewHolder. They look up the row's
 * current position and the adapter's current listeners only when a click happens. Child-click ids
 * must be registered before rows are created to take effect on those rows.
 */
package com.bririvik.app.lib.refreshlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A list adapter over one row layout: subclasses fill each row in convert. Row clicks and clicks
 * on the child views registered with addChildClickViewIds go to the listeners. The list passed in
 * is the adapter's data: a caller that changes it then notifies shows the change.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<ViewRecyclerHolder> {
    private final int layoutResId;
    private final List<T> data;
    /**
     * Insertion-ordered set, so registering an id twice attaches one listener, not two.
     */
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    /**
     * Null until set by the second constructor or by the first onCreateViewHolder, so getContext
     * can return null before any row exists.
     */
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public CommonRecyclerAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list becomes a new empty one. Otherwise the caller's own list is held, so its
        // edits show after a notify.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public CommonRecyclerAdapter(Context context, List<T> data, int layoutResId) {
        this(layoutResId, data);
        this.context = context;
    }

    protected abstract void convert(ViewRecyclerHolder holder, T item);

    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Appends and announces only the new range: with 5 items and 3 added, rows 5 to 7 are reported
     * as inserted.
     */
    public void addData(Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    /** Redraws every row from the current data. */
    public void adaperNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    /**
     * Ids are read only in onCreateViewHolder, so an id added after rows exist reaches only rows
     * created later.
     */
    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    @NonNull
    @Override
    public ViewRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        ViewRecyclerHolder holder = new ViewRecyclerHolder(view);
        view.setOnClickListener(v -> {
            // The position is read at click time because a holder is reused for other items.
            // NO_POSITION, for a removed or pending row, sends nothing.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        for (int id : childClickViewIds) {
            View child = view.findViewById(id);
            // An id missing from the row layout is skipped rather than failing.
            if (child != null) {
                child.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemChildClickListener.onItemChildClick(this, v, position);
                    }
                });
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewRecyclerHolder holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(CommonRecyclerAdapter<?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(CommonRecyclerAdapter<?> adapter, View view, int position);
    }
}
