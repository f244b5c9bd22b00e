// Stand-in for WheelView (com.wx.wheelview), which no reachable registry serves.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * A picker column: a list of entries of which one is selected (tapping an entry selects it). The
 * selected entry is drawn in the style's selected colour and reported to the listener; a joined
 * column is refilled with the entries the join data holds for the selected one.
 */
public class WheelView<T> extends ListView {
    public enum Skin { Common, Holo, None }

    private BaseWheelAdapter<T> wheelAdapter;
    private List<T> wheelData;
    private int wheelSize = 5;
    private int selection;
    private WheelViewStyle style = new WheelViewStyle();
    private OnWheelItemSelectedListener<T> listener;
    private WheelView<T> joinedWheel;
    private HashMap<String, List<T>> joinDatas;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setDividerHeight(0);
        setOnItemClickListener((parent, view, position, id) -> setSelection(position));
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        this.wheelAdapter = adapter;
        setAdapter(adapter);
    }

    public void setWheelData(List<T> data) {
        this.wheelData = data;
        if (wheelAdapter != null) {
            wheelAdapter.setData(data);
        }
        setSelection(0);
    }

    /**
     * In this stub the size is only stored and read back and never limits the rows shown, unlike
     * the WheelView library, where it sets how many rows the wheel shows.
     */
    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
    }

    public int getWheelSize() {
        return wheelSize;
    }

    /**
     * The body is empty in this stub, so the skin has no effect, unlike the WheelView library,
     * where Common and Holo change how the wheel is drawn.
     */
    public void setSkin(Skin skin) {
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        setBackgroundColor(style.backgroundColor);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    public void join(WheelView<T> wheelView) {
        this.joinedWheel = wheelView;
    }

    public void joinDatas(HashMap<String, List<T>> datas) {
        this.joinDatas = datas;
    }

    @Override
    public void setSelection(int position) {
        if (wheelData == null || position < 0 || position >= wheelData.size()) {
            return;
        }
        selection = position;
        super.setSelection(position);
        T item = wheelData.get(position);
        if (listener != null) {
            listener.onItemSelected(position, item);
        }
        if (joinedWheel != null && joinDatas != null && joinDatas.get(String.valueOf(item)) != null) {
            joinedWheel.setWheelData(joinDatas.get(String.valueOf(item)));
        }
        post(this::paintSelection);
    }

    public int getSelection() {
        return selection;
    }

    public T getSelectionItem() {
        return wheelData == null || wheelData.isEmpty() ? null : wheelData.get(selection);
    }

    private void paintSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            int position = getFirstVisiblePosition() + i;
            TextView text = row instanceof TextView ? (TextView) row : null;
            if (text == null && row instanceof android.view.ViewGroup && ((android.view.ViewGroup) row).getChildCount() > 0
                    && ((android.view.ViewGroup) row).getChildAt(0) instanceof TextView) {
                text = (TextView) ((android.view.ViewGroup) row).getChildAt(0);
            }
            if (text != null) {
                text.setTextColor(position == selection ? style.selectedTextColor : style.textColor);
            }
        }
    }

    /** Told the entry selected, with its position. */
    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    /** Colours of a WheelView. */
    public static class WheelViewStyle {
        public int backgroundColor = 0xFFFFFFFF;
        public int holoBorderColor = 0xFFE6E6E6;
        public int textColor = 0xFF999999;
        public int selectedTextColor = 0xFF000000;
    }
}
