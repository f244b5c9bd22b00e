/*
 * Binds one work-order DTO into a list row. convert runs for each row and sets each optional
 * view's visibility on both branches, so nothing depends on what the row showed before. A product
 * remark, a remark, displayed flight info and the four change flags each count as a change, and
 * the shared change-tag container is shown when any of them applies. The flight number is read out
 * of a JSON passenger string.
 */
package com.solvemex.driver_home.module.home.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.WorkOrderListBean;
import com.solvemex.driver_common.adapter.CommonAdapter;
import com.solvemex.driver_common.adapter.ViewHolder;
import com.solvemex.driver_common.utils.AppUtils;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.views.CommonAddressView;

import app.driver.home.ColorRes;
import app.res.ViewIds;

import java.text.MessageFormat;
import java.util.List;

public class WorkOrderAdapter extends CommonAdapter<WorkOrderListBean.OrderInfoDTOBean> {
    public WorkOrderAdapter(Context context, int layoutId, List<WorkOrderListBean.OrderInfoDTOBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, WorkOrderListBean.OrderInfoDTOBean WorkOrder, int position) {
        String orderTime = WorkOrder.getTimeDesc();
        // A showHead of 1 shows the in-service label and colour. Any other value, including 0,
        // shows the waiting label and colour.
        if(WorkOrder.getShowHead()==1){
            holder.setText(ViewIds.statusText,"服务中");
            holder.setTextColor(ViewIds.statusText,  ContextCompat.getColor(mContext, ColorRes.servingColor));
        }else {
            WorkOrder.getShowHead();
            holder.setText(ViewIds.statusText,"待服务 ");
            holder.setTextColor(ViewIds.statusText,  ContextCompat.getColor(mContext, ColorRes.waitingColor));
        }

        holder.setText(ViewIds.timeText,orderTime);
        // TextUtils.isEmpty is true for both null and empty strings, so either hides the activity
        // name.
        if(!TextUtils.isEmpty(WorkOrder.getActivityName())){
            holder.setText(ViewIds.activityNameText,WorkOrder.getActivityName());
            holder.setVisible(ViewIds.activityNameText,true);
        }else{
            holder.setVisible(ViewIds.activityNameText,false);
        }
        CommonAddressView addressView = holder.getView(ViewIds.addressView);
        addressView.setStartAddress(WorkOrder.getStartLocation());
        addressView.setEndAddress(WorkOrder.getEndLocation());
        // The relay and same-way tags each show only when their flag equals 1.
        holder.setVisible(ViewIds.relayTag,WorkOrder.getIsRelayOrder()==1);
        holder.setVisible(ViewIds.sameWayTag,WorkOrder.getIsSameWayOrder()==1);//同路单显示
        holder.setText(ViewIds.orderTypeText,WorkOrder.getOrderTip());//类型标记
        // An empty channel name does not hide the channel view. It keeps the view visible with a
        // fixed placeholder label instead.
        if(!TextUtils.isEmpty(WorkOrder.getChannelName())){
            holder.setText(ViewIds.channelText,WorkOrder.getChannelName());
            holder.setVisible(ViewIds.channelText,true);
        }else {
            holder.setVisible(ViewIds.channelText,true);
            holder.setText(ViewIds.channelText,"渠道");
        }
        // Only ever moves from false to true. After all the checks below it decides whether
        // changeTagLayout is shown.
        boolean isShowChange = false;//是否显示变更标记
        // A product remark both shows its text and counts as a change.
        if(!TextUtils.isEmpty(WorkOrder.getProductRemark())){
            holder.setVisible(ViewIds.productRemarkText,true);
            holder.setOnClickListener(ViewIds.productRemarkText, new DebouncedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }));
            holder.setText(ViewIds.productRemarkText,WorkOrder.getProductRemark());//产品备注
            isShowChange = true;
        }else{
            holder.setVisible(ViewIds.productRemarkText,false);//产品备注
        }

        // The dispatch text and the dispatch icon follow the same flag.
        holder.setVisible(ViewIds.disableDispatchText,WorkOrder.isDisableDispatcher());
        holder.setVisible(ViewIds.disableDispatchIcon,WorkOrder.isDisableDispatcher());

        // The remark content itself is not shown. A non-empty remark only shows a tag and counts
        // as a change.
        if(!TextUtils.isEmpty(WorkOrder.getRemarkContent())){
            holder.setVisible(ViewIds.remarkTag,true);
            isShowChange = true;
        }else{
            holder.setVisible(ViewIds.remarkTag,false);
        }

        // The extra remark text is shown but, unlike the product remark, does not turn on the
        // change container.
        if(!TextUtils.isEmpty(WorkOrder.getExtraRemark())){
            holder.setVisible(ViewIds.extraRemarkText,true);
            holder.setText(ViewIds.extraRemarkText,(WorkOrder.getExtraRemark()));
        }else{
            holder.setVisible(ViewIds.extraRemarkText,false);
        }

        // The ETA hint is built from the next-time minutes with the flag set to true.
        if(WorkOrder.isShowNextTime()){
            TextView textView = holder.getView(ViewIds.nextTimeText);
            textView.setText(AppUtils.buildEtaHint(WorkOrder.getNextTimeMin(),true));
            holder.setVisible(ViewIds.nextTimeText,true);
        }else{
            holder.setVisible(ViewIds.nextTimeText,false);
        }
        // hiddenTag is hidden for every row.
        holder.setVisible(ViewIds.hiddenTag,false);
        // A displayOrigin of 1 shows the original time before a flight change. beforeOrAfter 1
        // picks the "flight earlier" wording and any other value picks "flight later", and both
        // are filled with beforeDateStr.
        if(WorkOrder.getDisplayOrigin()==1){//展示飞行信息
            if(WorkOrder.getBeforeOrAfter()==1){
                holder.setText(ViewIds.flightTimeText, MessageFormat.format("航班提前，原时间{0}",WorkOrder.getBeforeDateStr()));
            }else{
                holder.setText(ViewIds.flightTimeText, MessageFormat.format("航班延后，原时间{0}",WorkOrder.getBeforeDateStr()));
            }
            holder.setVisible(ViewIds.flightTimeText,true);
            isShowChange = true;
        }else{
            holder.setVisible(ViewIds.flightTimeText,false);
        }
        // Each of the four flags shows its own tag only when it equals 1, and then it counts as a
        // change.
        if(WorkOrder.getUseTimeChangeFlag()==1){
            holder.setVisible(ViewIds.useTimeChangeTag,true);
            isShowChange = true;
        }else{
            holder.setVisible(ViewIds.useTimeChangeTag,false);
        }
        if(WorkOrder.getStartPointChangeFlag()==1){
            holder.setVisible(ViewIds.startPointChangeTag,true);
            isShowChange = true;
        }else{
            holder.setVisible(ViewIds.startPointChangeTag,false);
        }
        if(WorkOrder.getEndPointChangeFlag()==1){
            holder.setVisible(ViewIds.endPointChangeTag,true);
            isShowChange = true;
        }else{
            holder.setVisible(ViewIds.endPointChangeTag,false);
        }
        if(WorkOrder.getFlightChangeFlag()==1){
            holder.setVisible(ViewIds.flightChangeTag,true);
            isShowChange = true;
        }else{
            holder.setVisible(ViewIds.flightChangeTag,false);
        }

        // Example: an order whose only flag is endPointChangeFlag 1 shows the container with just
        // the end-point tag. An order with only an extra remark keeps the container hidden.
        holder.setVisible(ViewIds.changeTagLayout,isShowChange);
        // passengerInfo is a JSON string, and only flightOrRailNo is read from it. The flight
        // number is hidden when the field is empty or the value does not parse to an object.
        if(WorkOrder.getPassengerInfo()!=null){
            JSONObject passengerObj = null;
            try {
                passengerObj = JSON.parseObject(WorkOrder.getPassengerInfo());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(passengerObj!=null&&!TextUtils.isEmpty(passengerObj.getString("flightOrRailNo"))){
                holder.setVisible(ViewIds.flightNoText,true);
                holder.setText(ViewIds.flightNoText,passengerObj.getString("flightOrRailNo"));
            }else{
                holder.setVisible(ViewIds.flightNoText,false);
            }
        }else{
            holder.setVisible(ViewIds.flightNoText,false);
        }

    }
}
