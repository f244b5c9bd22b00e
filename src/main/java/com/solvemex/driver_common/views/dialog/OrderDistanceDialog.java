/*
 * Bottom-sheet dialog listing OrderDistanceListBean segments in a RecyclerView. Each row shows the
 * start time and distance and, once the segment has ended, the end time, end distance and a
 * numbered billing line. The dialog keeps its own list, filled by the constructor and refilled by
 * setDistances, and the adapter built in initViews renders it. setDistances needs onCreate to have
 * run first. updateEndVisibility shows the start row only when the last segment has an end
 * distance. The start row and each open segment's write-end button report through
 * OnMileageClickListener, and tapping the title dismisses.
 */
package com.solvemex.driver_common.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvemex.driver_common.DTO.OrderDistanceListBean;
import com.solvemex.driver_common.R;
import com.solvemex.driver_common.adapter.CommonAdapter;
import com.solvemex.driver_common.adapter.ViewHolder;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderDistanceDialog extends Dialog {
    private TextView titleView;
    private CommonAdapter distanceAdapter;
    private Context context;
    private OnMileageClickListener listener;
    /**
     * Dialog-owned list: the constructor copies the caller's elements into it, and setDistances
     * replaces them in place, keeping the instance handed to the adapter.
     */
    private List<OrderDistanceListBean> distances;
    private RelativeLayout startLayout;
    private RecyclerView distanceList;

    /**
     * Optional; clicks are ignored while no listener is set.
     */
    public interface OnMileageClickListener {
        void onWriteEndClick();

        void onWriteStartClick();
    }

    public OrderDistanceDialog(Context context, List<OrderDistanceListBean> list) {
        super(context);
        this.context = context;
        this.distances = new ArrayList();
        this.distances.addAll(list);
    }

    /**
     * An empty list returns early and leaves the start row as it was. Otherwise the nested
     * comparison is the sign of the last segment's distanceEnd: positive gives VISIBLE (0), while
     * zero or negative gives GONE (8). Example: a last segment ending at 5200 shows the row, and
     * one with distanceEnd 0 hides it.
     */
    private void updateEndVisibility() {
        if (this.distances.isEmpty()) {
            return;
        }
        this.startLayout.setVisibility((this.distances.get(this.distances.size() - 1).getDistanceEnd() > 0 ? 1 : (this.distances.get(this.distances.size() - 1).getDistanceEnd() == 0 ? 0 : -1)) > 0 ? 0 : 8);
    }

    /**
     * Runs from onCreate after setContentView, since it looks up views of the inflated layout, and
     * ends by applying the start-row rule to the initial list.
     */
    private void initViews() {
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.startLayout = (RelativeLayout) findViewById(R.id.rl_drive_start);
        this.startLayout.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (OrderDistanceDialog.this.listener != null) {
                    OrderDistanceDialog.this.listener.onWriteStartClick();
                }
            }
        }));
        this.titleView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                OrderDistanceDialog.this.dismiss();
            }
        });
        // convert sets texts and visibility for both cases because RecyclerView reuses row views.
        // A row first bound as ended and later as open must not keep the other case's state.
        this.distanceAdapter = new CommonAdapter<OrderDistanceListBean>(this.context, R.layout.driver_distance_list_item, this.distances) {
            @Override // com.solvemex.driver_common.adapter.CommonAdapter
            protected void convert(ViewHolder viewHolder, OrderDistanceListBean orderDistanceListBean, final int i) {
                viewHolder.setText(R.id.drive_distanceStartTime, MessageFormat.format(this.mContext.getString(R.string.drive_start_time), orderDistanceListBean.getTimeStart()));
                viewHolder.setText(R.id.drive_distanceStart, MessageFormat.format(this.mContext.getString(R.string.distance), Integer.valueOf(orderDistanceListBean.getDistanceStart())));
                // distanceEnd above zero counts as ended; the billing line gets the 1-based
                // position (position 0 shows as 1) and getDistanceCalculation().
                if (orderDistanceListBean.getDistanceEnd() > 0) {
                    viewHolder.setText(R.id.drive_distanceEndTime, MessageFormat.format(this.mContext.getString(R.string.drive_end_time), orderDistanceListBean.getTimeEnd()));
                    viewHolder.setText(R.id.drive_distanceEnd, MessageFormat.format(this.mContext.getString(R.string.distance), Integer.valueOf(orderDistanceListBean.getDistanceEnd())));
                    viewHolder.setText(R.id.drive_distanceCalculation, MessageFormat.format(this.mContext.getString(R.string.mileage_billing), Integer.valueOf(i + 1), Integer.valueOf(orderDistanceListBean.getDistanceCalculation())));
                    viewHolder.setVisible(R.id.drive_distanceEnd, true);
                    viewHolder.setVisible(R.id.drive_distanceCalculation, true);
                    viewHolder.setVisible(R.id.drive_write_end, false);
                    return;
                }
                // Open segment: fixed end label, end distance and billing hidden, write-end button
                // shown.
                viewHolder.setText(R.id.drive_distanceEndTime, "结束里程");
                viewHolder.setVisible(R.id.drive_distanceEnd, false);
                viewHolder.setVisible(R.id.drive_distanceCalculation, false);
                viewHolder.setVisible(R.id.drive_write_end, true);
                // Only open rows attach this listener; ended rows hide the button, so a listener
                // left from an earlier bind cannot be tapped.
                viewHolder.setOnClickListener(R.id.drive_write_end, new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View view) {
                        if (OrderDistanceDialog.this.listener != null) {
                            OrderDistanceDialog.this.listener.onWriteEndClick();
                        }
                    }
                });
            }
        };
        this.distanceList = (RecyclerView) findViewById(R.id.drive_distanceList);
        // Orientation 1 is VERTICAL, not reversed; the divider uses the same orientation.
        this.distanceList.setLayoutManager(new LinearLayoutManager(this.context, 1, false));
        this.distanceList.setAdapter(this.distanceAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.context, 1);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this.context, R.drawable.driver_setting_item_divider));
        this.distanceList.addItemDecoration(dividerItemDecoration);
        updateEndVisibility();
    }

    /**
     * distanceAdapter is created in onCreate, so call this only after the dialog has been shown.
     * The list is refilled in place before the adapter is notified, then the start row is
     * re-evaluated.
     */
    public void setDistances(List<OrderDistanceListBean> list) {
        this.distances.clear();
        this.distances.addAll(list);
        this.distanceAdapter.notifyDataSetChanged();
        updateEndVisibility();
    }

    public void setListener(OnMileageClickListener onMileageClickListener) {
        this.listener = onMileageClickListener;
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        // FEATURE_NO_TITLE before setContentView, transparent background, scale animation, BOTTOM
        // gravity (80) and full display width.
        window.requestFeature(1);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.anim_dialog_scale);
        window.setGravity(80);
        setContentView(View.inflate(getContext(), R.layout.driver_distance_dialog_bg, null), new LinearLayout.LayoutParams(window.getWindowManager().getDefaultDisplay().getWidth(), -2));
        initViews();
        // Touches outside do not dismiss; the title tap does.
        setCanceledOnTouchOutside(false);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override // android.content.DialogInterface.OnDismissListener
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
    }
}
