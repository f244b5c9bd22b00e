/*
 * Feeds strings to a wheel picker as text rows: bindView inflates the item layout only when no
 * recycled view is offered, keeps its TextView in a ViewHolder stored as the view's tag, and on
 * reuse reads that holder back, so both paths end by setting the list entry at the given position.
 */
package com.quaroren.broker.app.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaroren.broker.app.widget.LayoutIds;
import com.quaroren.broker.app.widget.ViewIds;
import com.wx.wheelview.adapter.BaseWheelAdapter;

public class PickerWheelAdapter extends BaseWheelAdapter<String>{

    private Context context;

    PickerWheelAdapter( Context context) {
        this.context = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            // Inflated with a null parent, so the item root's layout params are not applied here.
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item, null);
            holder.textView = convertView.findViewById(ViewIds.itemText);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(mList.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView textView;
    }
}
