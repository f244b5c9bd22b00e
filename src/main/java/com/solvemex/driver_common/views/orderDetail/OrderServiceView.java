/*
 * Shows the service section of an order detail screen: activity promotion, ordered service
 * products, customer tags, several remark blocks, channel and member-level tips, and a bottom tip.
 * setOrder fills every section from an Order and sets each block's visibility, then shows the
 * empty-state text when the seven blocks it checks are all hidden. Products live in one list that
 * the RecyclerView adapter reads directly, so setOrder, addProduct and markProductReady change
 * that list in place and then call notifyDataSetChanged. A row whose product is waiting on this
 * driver gets a button that opens a shared confirm dialog, and a confirmation is passed on as the
 * product's spOrderNo to the listener set through setProductConfirmListener. The tip button opens
 * one reusable help dialog, and dismissDialogs closes whichever of the two dialogs is showing.
 */
package com.solvemex.driver_common.views.orderDetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.DTO.OrderProductBean;
import com.solvemex.driver_common.R;
import com.solvemex.driver_common.adapter.CommonAdapter;
import com.solvemex.driver_common.adapter.ItemViewDelegate;
import com.solvemex.driver_common.adapter.ViewHolder;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.views.FlowLayout;
import com.solvemex.driver_common.views.dialog.OrderProductDialog;
import com.solvemex.driver_common.views.dialog.ServiceHelpDialog;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderServiceView extends LinearLayout {

    /**
     * Kept for inflating tag views and reading string resources in setOrder; it is the context
     * passed to the constructor.
     */
    private Context context;
    private RecyclerView productRecyclerView;
    private CommonAdapter productAdapter;
    /**
     * Backing list handed to the adapter at construction; setOrder and markProductReady mutate
     * this same instance so the adapter sees the changes without being given a new list.
     */
    private List<OrderProductBean> products;
    /**
     * Created on the first tip-button click and reused afterwards, with its texts reloaded instead
     * of building a new dialog.
     */
    private ServiceHelpDialog loadingDialog;
    /**
     * Created on the first product-done click with that row's product; later clicks swap in the
     * clicked product through updateProduct, so one dialog serves every row.
     */
    private OrderProductDialog confirmDialog;
    private LinearLayout productsLayout;//产品
    private FlowLayout customerTagLayout;//乘客标签
    private LinearLayout orderRemarkLayout;//订单备注
    private TextView orderRemarkText;//订单备注
    private LinearLayout driverRemarkLayout;//车主备注
    private TextView driverRemarkText;
    private TextView tipButton;//客服提示，咨询客服
    private LinearLayout remarkLayout;//备注
    private TextView remarkText;//备注
    private LinearLayout channelTipLayout;//订单渠道提示
    private TextView channelTipText;
    private LinearLayout memberLevelLayout;//大会员
    private TextView memberLevelText;
    private TextView memberLevelDescText;
    private LinearLayout bottomTipLayout;//底部提示
    private TextView bottomTipText;
    private LinearLayout companyRemarkLayout;//服务备注
    private LinearLayout companyContentLayout;
    private TextView companyContentText;
    private LinearLayout customContentLayout;
    private TextView customContentText;
    private TextView emptyStateText;//全部模块为空时的提示。
    private LinearLayout activityLayout;
    private TextView activityNameText;
    private FlowLayout customNamesLayout;
    private TextView driveTemplateText;
    private TextView driveTemplateHintText;
    private TextView talkTemplateText;
    private TextView talkTemplateHintText;
    private TextView emptyActivityText;
    /**
     * Read when a confirmation happens, not when the dialog is built, so it may be set or replaced
     * after the dialog already exists; null means confirmations are dropped.
     */
    private ProductConfirmListener productConfirmListener;

    /**
     * Two-argument constructor, the form used when the view is declared in an XML layout; all
     * setup happens in initView.
     */
    public OrderServiceView(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
        initView(context);

    }

    /**
     * The layout must be inflated into this view first, because every findViewById below searches
     * the children it adds; calling them earlier would return null.
     */
    private void initView(Context context){
        this.context = context;
        inflate(getContext(), R.layout.layout_view_detail_service,this);
        activityLayout = findViewById(R.id.order_activity_layout);//活动标题
        activityNameText = findViewById(R.id.order_activity_name_text);//活动名称
        emptyActivityText = findViewById(R.id.order_activity_empty_tip);//空提示
        customNamesLayout = findViewById(R.id.order_activity_custom_names_layout);//广宣标签
        driveTemplateText = findViewById(R.id.order_activity_drive_template_text);//司机广告提示语
        driveTemplateHintText = findViewById(R.id.order_activity_drive_template_hint);
        talkTemplateText = findViewById(R.id.order_activity_talk_template_text);//客服宣传语
        talkTemplateHintText = findViewById(R.id.order_activity_talk_template_hint);

        customerTagLayout = findViewById(R.id.order_customer_tag_layout);
        productsLayout = findViewById(R.id.order_product_layout);
        emptyStateText = findViewById(R.id.order_empty_state_tip);
        orderRemarkLayout = findViewById(R.id.order_remark_layout);
        orderRemarkText = findViewById(R.id.order_remark_text);
        driverRemarkLayout = findViewById(R.id.order_driver_remark_layout);
        driverRemarkText = findViewById(R.id.order_driver_remark_text);
        remarkLayout = findViewById(R.id.order_own_remark_layout);
        remarkText = findViewById(R.id.order_own_remark_text);
        companyRemarkLayout = findViewById(R.id.order_company_remark_layout);
        companyContentLayout = findViewById(R.id.order_company_content_layout);
        companyContentText = findViewById(R.id.order_company_content_text);
        customContentText = findViewById(R.id.order_custom_content_text);
        customContentLayout = findViewById(R.id.order_custom_content_layout);
        tipButton = findViewById(R.id.order_tip_button);
        // The click goes through DebouncedClickListener, so rapid repeated taps do not each open
        // the help dialog; the false argument selects the non-emergency texts of
        // ServiceHelpDialog.
        tipButton.setOnClickListener(new DebouncedClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog(false);
            }
        }));

        channelTipLayout = findViewById(R.id.order_channel_tip_layout);
        channelTipText = findViewById(R.id.order_channel_tip_text);
        memberLevelLayout = findViewById(R.id.order_member_level_layout);
        memberLevelText = findViewById(R.id.order_member_level_text);
        memberLevelDescText = findViewById(R.id.order_member_level_desc_text);

        bottomTipLayout = findViewById(R.id.order_bottom_tip_layout);
        bottomTipText = findViewById(R.id.order_bottom_tip_text);

        productRecyclerView = findViewById(R.id.order_product_recycler_view);
        products = new ArrayList<>();
        // Binds one product row per item; each call sets every optional view either visible with
        // text or hidden, because recycled holders still carry the state of the item they showed
        // before.
        productAdapter = new CommonAdapter<OrderProductBean>(context,R.layout.item_order_service_product,products){
            @Override
            protected void convert(ViewHolder holder, final OrderProductBean item, int position) {
                holder.setText(R.id.product_name_text, item.getServiceProductName());
                holder.setText(R.id.product_num_text, "x" + item.getNum());

                // Status 1 is waiting, 2 prepared, 3 finished, 4 cancelled; any other status
                // changes neither the button nor the state text, so the row keeps whatever it
                // showed when it was last bound.
                switch (item.getOrderStatus()) {
                    case 1:
                        //等待操作
                        if (item.getNotifyType() == 1) {
                            holder.setVisible(R.id.mark_product_done_button, false);
                            holder.setVisible(R.id.operate_state_text_view, true);
                            holder.setText(R.id.operate_state_text_view, "待他人准备");
                        } else {
                            holder.setVisible(R.id.mark_product_done_button, true);
                            holder.setVisible(R.id.operate_state_text_view, false);
                            // The listener is set again on every bind so its closure holds the
                            // item now shown in this row, not the one the holder was first built
                            // for.
                            holder.setOnClickListener(R.id.mark_product_done_button, new DebouncedClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // First click builds the dialog and attaches the confirm
                                    // callback once; later clicks only update the product, so the
                                    // callback is never stacked.
                                    if (confirmDialog == null) {
                                        confirmDialog = new OrderProductDialog(mContext, item);
                                        confirmDialog.setConfirmListener(new OrderProductDialog.ConfirmListener() {
                                            @Override
                                            public void onConfirm(long spOrderNo) {
                                                if (productConfirmListener != null) {
                                                    productConfirmListener.onProductConfirm(spOrderNo);
                                                }
                                            }
                                        });
                                    } else {
                                        confirmDialog.updateProduct(item);
                                    }
                                    confirmDialog.show();
                                }
                            }));
                        }

                        break;
                    case 2:
                        //准备完成
                        holder.setVisible(R.id.mark_product_done_button, false);
                        holder.setVisible(R.id.operate_state_text_view, true);
                        holder.setText(R.id.operate_state_text_view, "已准备");
                        break;
                    case 3:
                        //已完成
                        holder.setVisible(R.id.mark_product_done_button, false);
                        holder.setVisible(R.id.operate_state_text_view, true);
                        holder.setText(R.id.operate_state_text_view, "已完成");
                        break;
                    case 4:
                        //已取消
                        holder.setVisible(R.id.mark_product_done_button, false);
                        holder.setVisible(R.id.operate_state_text_view, true);
                        holder.setText(R.id.operate_state_text_view, "已取消");
                        break;
                    default:
                        break;
                }

                // Each code in the product's remark list becomes a status phrase; with a null or
                // empty list the result is empty and the remark view is hidden.
                String messageRemarks = joinStatusTexts(item.getMessageRemarkList());
                if (!TextUtils.isEmpty(messageRemarks)) {
                    holder.setVisible(R.id.sp_message_remark_text_view, true);
                    holder.setText(R.id.sp_message_remark_text_view, messageRemarks);
                } else {
                    holder.setVisible(R.id.sp_message_remark_text_view, false);
                }

                if (!TextUtils.isEmpty(item.getProductItemName())) {
                    holder.setVisible(R.id.product_item_text_view, true);
                    holder.setText(R.id.product_item_text_view, item.getProductItemName());
                } else {
                    holder.setVisible(R.id.product_item_text_view, false);
                }

                if (!TextUtils.isEmpty(item.getDriverServiceExplain())) {
                    holder.setVisible(R.id.product_explain_text_view, true);
                    holder.setText(R.id.product_explain_text_view, item.getDriverServiceExplain());
                } else {
                    holder.setVisible(R.id.product_explain_text_view, false);
                }

                if (!TextUtils.isEmpty(item.getServiceRemark())) {
                    holder.setVisible(R.id.service_remark_text_view, true);
                    // Passenger request and customer-service request get different fixed prefixes
                    // so the driver can tell the two remark sources apart in the row.
                    holder.setText(R.id.service_remark_text_view, "乘客要求：" + item.getServiceRemark());
                } else {
                    holder.setVisible(R.id.service_remark_text_view, false);
                }

                if (!TextUtils.isEmpty(item.getDriverRemark())) {
                    holder.setVisible(R.id.driver_remark_text_view, true);
                    holder.setText(R.id.driver_remark_text_view, "客服要求：" + item.getDriverRemark());
                } else {
                    holder.setVisible(R.id.driver_remark_text_view, false);
                }
            }
        };
        // Vertical divider and vertical LinearLayoutManager give a plain top-to-bottom list; the
        // adapter is attached last, after both are in place.
        productRecyclerView.addItemDecoration(new DividerItemDecoration(this.context, RecyclerView.VERTICAL));
        productRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
        productRecyclerView.setAdapter(productAdapter);
    }



    /**
     * 添加自定义标签
     */
    private void addCustomNameTags(FlowLayout layout,List<String> customNames){
        // Old tags are cleared only when new ones are given; setOrder calls this only with a
        // non-empty list, so each call replaces the previous tags.
        if (customNames!=null&&customNames.size()>0){
            layout.setVisibility(VISIBLE);
            layout.removeAllViews();
        }
        for (int i = 0; i < customNames.size(); i++) {
            String name = customNames.get(i);
            // Each tag is inflated without a parent, so the root layout attributes of the tag
            // layout are not applied as layout params and FlowLayout's own params are used when it
            // is added.
            View tagView = LayoutInflater.from(context).inflate(R.layout.item_custom_name_tag, null);
            TextView customName = tagView.findViewById(R.id.custom_name_text);
            customName.setText(name);
            layout.addView(tagView);
        }
    }


    /**
     * 添加客户标签
     */
    private void addCustomerTags(FlowLayout layout,List<String> tags){
        // Same replace-then-fill steps as addCustomNameTags, using the customer tag layout;
        // setOrder hides the block itself when the tag list is empty.
        if (tags!=null&& tags.size()>0){
            layout.setVisibility(VISIBLE);
            layout.removeAllViews();
        }
        for (int i=0;i<tags.size();i++){
            String tagName = tags.get(i);
            View tagView = LayoutInflater.from(context).inflate(R.layout.item_customer_tag, null);
            // The customer tag layout reuses the custom_name_text id for its label.
            TextView customerTag = tagView.findViewById(R.id.custom_name_text);
            customerTag.setText(tagName);
            layout.addView(tagView);
        }
    }

    /**
     * Maps a remark code to its phrase; codes 2, 3 and 4 have their own texts, and 1 (added by
     * addProduct for a new product) and any unknown code fall into the default purchase text.
     */
    private String getStatusText(int status) {
        switch (status) {
            case 2:
                return "客服要求已更新";
            case 3:
                return "客服已确认准备";
            case 4:
                return "服务被取消";
            default:
                return "服务被加购";
        }
    }

    /**
     * Appends a full-width comma after every phrase and then cuts the last character, which
     * removes the trailing comma. Example: [1, 3] gives "服务被加购，客服已确认准备"; an empty or null list
     * returns an empty string.
     */
    private String joinStatusTexts(List<Integer> statusList) {
        if(statusList!=null){
            StringBuilder textBuilder = new StringBuilder();
            int size = statusList.size();
            for (int i = 0; i < size; i++) {
                textBuilder.append(getStatusText(statusList.get(i)));
                textBuilder.append("，");
            }
            if (textBuilder.length() > 0) {
                return textBuilder.substring(0, textBuilder.length() - 1);
            }
        }
        return "";
    }

    /**
     * Holds at most one help dialog; on reuse reloadTexts applies the new flag before showing, so
     * the dialog matches the latest request.
     */
    private void showLoadingDialog(boolean emergentContact) {
        if (loadingDialog == null) {
            loadingDialog = new ServiceHelpDialog(context, emergentContact);
        } else {
            loadingDialog.reloadTexts(emergentContact);
        }
        loadingDialog.show();
    }

    /**
     * 是否所有模块都为空
     */
    private boolean isAllSectionsHidden() {
        // Checks only these seven blocks; the activity section, product list and bottom tip are
        // not counted, so the empty-state text can show while those are visible.
        boolean companyRemarkHidden = companyRemarkLayout.getVisibility() != VISIBLE;
        boolean selfRemarkHidden = remarkLayout.getVisibility() != VISIBLE;
        boolean orderRemarkHidden = orderRemarkLayout.getVisibility() != VISIBLE;
        boolean driverRemarkHidden = driverRemarkLayout.getVisibility() != VISIBLE;
        boolean channelTipHidden = channelTipLayout.getVisibility() != VISIBLE;
        boolean memberLevelHidden = memberLevelLayout.getVisibility() != VISIBLE;
        boolean customerTagHidden = customerTagLayout.getVisibility() != VISIBLE;

        return companyRemarkHidden
                && selfRemarkHidden
                && orderRemarkHidden
                && driverRemarkHidden
                && channelTipHidden
                && memberLevelHidden
                && customerTagHidden;
    }

    /**
     * Counts products still waiting on this driver: status 1 with a notify type other than 1, the
     * same condition that shows the done button in a row. Example: statuses and types (1,0),
     * (1,1), (2,0) give 1.
     */
    public int getPrepareItemCount() {
        int count = 0;
        if (products != null && products.size() > 0) {
            for (OrderProductBean product : products) {
                if (product.getOrderStatus() == 1 && product.getNotifyType() != 1) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 添加/更新服务商品与留言
     */
    public void addProduct(OrderProductBean orderProductBean) {
        if (products == null) {
            products = new ArrayList<>();
        }

        // The operation code comes from getOperatorType: 1 means a newly added product, and any
        // other value is an update to a product that is already listed.
        int notifyType = orderProductBean.getOperatorType();

        // A new product gets code 1 added to its own remark list, so its row shows the purchase
        // phrase; the list is appended, then the adapter refreshed and the product block made
        // visible.
        if (notifyType == 1) {
            //添加产品
            List<Integer> notifyList = orderProductBean.getMessageRemarkList();
            notifyList.add(notifyType);
            orderProductBean.setMessageRemarkList(notifyList);
            products.add(orderProductBean);
            productAdapter.notifyDataSetChanged();
            productsLayout.setVisibility(VISIBLE);
        } else {
            //客服要求已更新、客服已确认准备、服务被取消
            for (int i = 0; i < products.size(); i++) {
                OrderProductBean item = products.get(i);
                if (item.getSpOrderNo() == orderProductBean.getSpOrderNo()) {
                    List<Integer> notifyList = item.getMessageRemarkList();
                    if (!notifyList.contains(notifyType)) {
                        notifyList.add(notifyType);
                    }
                    orderProductBean.setMessageRemarkList(notifyList);
                    products.set(i, orderProductBean);
                    productAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * 标记商品已准备
     */
    public void markProductReady(long spOrderNo) {
        // Only the first product with a matching spOrderNo is set to status 2, and the refresh
        // makes its row show the prepared label without the done button.
        if (products != null && products.size() > 0) {
            for (OrderProductBean item : products) {
                if (item.getSpOrderNo() == spOrderNo) {
                    item.setOrderStatus(2);
                    productAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Each dialog is dismissed only if it was created and is showing, so this can be called at any
     * time.
     */
    public void dismissDialogs() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * 设置订单服务信息
     */
    public void setOrder(Order order){
        // activity becomes true when any of the four activity parts has content; activityEmpty is
        // set true only in the tag branch when no name came before it, and any later template
        // turns it back to false.
        boolean activity = false;
        boolean activityEmpty = false;

        //设置活动名称
        if (!TextUtils.isEmpty(order.getActivityName())){
            activityNameText.setVisibility(VISIBLE);
            activityNameText.setText(order.getActivityName());
            activity = true;
            activityEmpty = false;
        }else {
            activityNameText.setVisibility(GONE);
        }
        //设置广宣标签
        if (order.getCustomNames()!=null&&order.getCustomNames().size()>0){
            addCustomNameTags(customNamesLayout, order.getCustomNames());
            activity = true;
            activityEmpty = false;
        }else {
            // Example trace: empty name and no tags give activityEmpty = !false = true; a
            // non-empty drive template then sets it false, so the empty tip shows only when all
            // four parts are empty.
            customNamesLayout.setVisibility(GONE);
            activityEmpty = !activity;
        }
        //设置司机广告提示语
        if (!TextUtils.isEmpty(order.getActivityDriveTemplate())){
            driveTemplateText.setVisibility(VISIBLE);
            driveTemplateHintText.setVisibility(VISIBLE);
            driveTemplateText.setText(order.getActivityDriveTemplate());
            activity = true;
            activityEmpty = false;
        }else {
            driveTemplateText.setVisibility(GONE);
            driveTemplateHintText.setVisibility(GONE);
        }
        //设置客服宣传语
        if (!TextUtils.isEmpty(order.getActivityTalkTemplate())){
            talkTemplateText.setVisibility(VISIBLE);
            talkTemplateHintText.setVisibility(VISIBLE);
            talkTemplateText.setText(order.getActivityTalkTemplate());
            activity = true;
            activityEmpty = false;
        }else {
            talkTemplateText.setVisibility(GONE);
            talkTemplateHintText.setVisibility(GONE);
        }

        if (activityEmpty){
            emptyActivityText.setVisibility(VISIBLE);
        }else {
            emptyActivityText.setVisibility(GONE);
        }

        // The activity container is shown exactly when at least one of the name, tags, drive
        // template or talk template has content.
        if (activity){
            activityLayout.setVisibility(VISIBLE);
        }else {
            activityLayout.setVisibility(GONE);
        }

        // The list is cleared and refilled rather than replaced, keeping the instance the adapter
        // already holds.
        if (order.getOrderProductList()!=null&&order.getOrderProductList().size()>0){
            productsLayout.setVisibility(VISIBLE);
            products.clear();
            products.addAll(order.getOrderProductList());
            productAdapter.notifyDataSetChanged();
        }else {
            productsLayout.setVisibility(GONE);
        }

        if (order.getCustomerTag()!=null&&order.getCustomerTag().size()>0){
            addCustomerTags(customerTagLayout, order.getCustomerTag());
        }else {
            customerTagLayout.setVisibility(GONE);
        }

        String note = order.getOperatorRemark();
        String change = order.getChangeDispatchUrged();
        StringBuilder selfRemark = new StringBuilder();
        // With both texts the remark is note, newline, change; otherwise whichever is non-empty is
        // used. Example: note empty and change "" appends "", so the builder stays empty and the
        // block is hidden below.
        if (!TextUtils.isEmpty(note) && !TextUtils.isEmpty(change)) {
            selfRemark.append(note);
            selfRemark.append("\n");
            selfRemark.append(change);
        } else if (!TextUtils.isEmpty(note) || change != null) {
            selfRemark.append(TextUtils.isEmpty(note) ? change : note);
        }

        if (!TextUtils.isEmpty(selfRemark.toString())) {
            remarkLayout.setVisibility(VISIBLE);
            remarkText.setText(selfRemark);
        } else {
            remarkLayout.setVisibility(GONE);
        }


        if (!TextUtils.isEmpty(order.getRemark())) {
            orderRemarkLayout.setVisibility(VISIBLE);
            orderRemarkText.setText(order.getRemark());
        } else {
            orderRemarkLayout.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(order.getDriverRemark())){
            driverRemarkLayout.setVisibility(VISIBLE);
            driverRemarkText.setText(order.getDriverRemark());
        }else {
            driverRemarkLayout.setVisibility(GONE);
        }

        String orderChannelTip = null;
        String bottomTip = null;

        // The channel prefix depends on status and cross-city flag: for status 2, 9 and 12, flag 2
        // gives cross_cross_prefix and flag 3 gives gen_cross_prefix; status 3 shows only the flag
        // 3 prefix. The bottom tip is the waiting tip for 2, the billing tip for 3 and the
        // servicing tip for 9 and 12; any other status leaves both null, so both blocks are
        // hidden.
        if (order.getOrderStatus() == 2) {
            if (order.getCrossCityFlag() == 2) {
                orderChannelTip = context.getString(R.string.cross_cross_prefix);
            } else if (order.getCrossCityFlag() == 3) {
                orderChannelTip = context.getString(R.string.gen_cross_prefix);
            }
            if (!TextUtils.isEmpty(order.getOrderWaitServiceChannelTip())){
                bottomTip = order.getOrderWaitServiceChannelTip();
            }
        } else if (order.getOrderStatus() == 3) {
            if (order.getCrossCityFlag() == 3) {
                orderChannelTip = context.getString(R.string.gen_cross_prefix);
            }
            if (!TextUtils.isEmpty(order.getOrderBillingChannelTip())){
                bottomTip = order.getOrderBillingChannelTip();
            }

        } else if (order.getOrderStatus() == 9) {
            if (order.getCrossCityFlag() == 2) {
                orderChannelTip = context.getString(R.string.cross_cross_prefix);
            } else if (order.getCrossCityFlag() == 3) {
                orderChannelTip = context.getString(R.string.gen_cross_prefix);
            }
            if (!TextUtils.isEmpty(order.getOrderServicingChannelTip())){
                bottomTip = order.getOrderServicingChannelTip();
            }
        }else if (order.getOrderStatus() == 12) {
            if (order.getCrossCityFlag() == 2) {
                orderChannelTip = context.getString(R.string.cross_cross_prefix);
            } else if (order.getCrossCityFlag() == 3) {
                orderChannelTip = context.getString(R.string.gen_cross_prefix);
            }
            if (!TextUtils.isEmpty(order.getOrderServicingChannelTip())){
                bottomTip = order.getOrderServicingChannelTip();
            }

        }

        if (!TextUtils.isEmpty(orderChannelTip)) {
            channelTipLayout.setVisibility(VISIBLE);
            channelTipText.setText(orderChannelTip);
        } else {
            channelTipLayout.setVisibility(GONE);
        }

        // A level of zero or less hides the whole block; otherwise the level number and level name
        // are put into the hy_level_name_tip pattern as its first and second arguments by
        // MessageFormat.
        if (order.getMemberLevel() > 0) {
            memberLevelLayout.setVisibility(VISIBLE);
            memberLevelText.setText(MessageFormat.format(context.getString(R.string.hy_level_name_tip), order.getMemberLevel(), order.getMemberLevelName()));
            if (!TextUtils.isEmpty(order.getMemberLevelDesc())) {
                memberLevelDescText.setVisibility(VISIBLE);
                memberLevelDescText.setText(order.getMemberLevelDesc());
            } else {
                memberLevelDescText.setVisibility(GONE);
            }
        } else {
            memberLevelLayout.setVisibility(GONE);
        }

        // When the service remark is null this whole block is skipped, so the company remark
        // layout keeps the visibility it already had, and that state still feeds the empty check
        // below.
        Order.ServiceRemarkDTO serviceRemarkDTO = order.getServiceRemarkDTO();
        if (serviceRemarkDTO != null) {
            String companyContent = serviceRemarkDTO.getCompanyContent();
            String customContent = serviceRemarkDTO.getCustomContent();
            String companyTrip = serviceRemarkDTO.getCompanyTrip();
            String customTrip = serviceRemarkDTO.getCustomTrip();
            StringBuilder companyRemarkBuilder = new StringBuilder();
            StringBuilder customRemarkBuilder = new StringBuilder();
            // Company content and trip are joined by a newline plus three spaces; custom content
            // and trip below are joined by a newline only. When just one of a pair is present it
            // is used alone, and when neither is, that sub-block is hidden.
            if (!TextUtils.isEmpty(companyContent) && !TextUtils.isEmpty(companyTrip)) {
                companyRemarkBuilder.append(companyContent);
                companyRemarkBuilder.append("\n");
                companyRemarkBuilder.append("   ");
                companyRemarkBuilder.append(companyTrip);
            } else {
                if (!TextUtils.isEmpty(companyContent)) {
                    companyRemarkBuilder.append(companyContent);
                }
                if (!TextUtils.isEmpty(companyTrip)) {
                    companyRemarkBuilder.append(companyTrip);
                }
            }

            if (!TextUtils.isEmpty(customContent) && !TextUtils.isEmpty(customTrip)) {
                customRemarkBuilder.append(customContent);
                customRemarkBuilder.append("\n");
                customRemarkBuilder.append(customTrip);
            } else {
                if (!TextUtils.isEmpty(customContent)) {
                    customRemarkBuilder.append(customContent);
                }
                if (!TextUtils.isEmpty(customTrip)) {
                    customRemarkBuilder.append(customTrip);
                }
            }
            // The outer block is hidden only when both parts are empty; otherwise each inner
            // layout shows or hides on its own text, and the company text gets a fixed "  : "
            // prefix.
            if (TextUtils.isEmpty(companyRemarkBuilder.toString()) && TextUtils.isEmpty(customRemarkBuilder.toString())) {
                companyRemarkLayout.setVisibility(GONE);
            } else {
                companyRemarkLayout.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(companyRemarkBuilder.toString())) {
                    companyContentLayout.setVisibility(VISIBLE);
                    companyContentText.setText("  : " + companyRemarkBuilder);
                } else {
                    companyContentLayout.setVisibility(GONE);
                }
                if (!TextUtils.isEmpty(customRemarkBuilder.toString())) {
                    customContentLayout.setVisibility(VISIBLE);
                    customContentText.setText(customRemarkBuilder);
                } else {
                    customContentLayout.setVisibility(GONE);
                }
            }
        }

        // Must run after every checked block above has its visibility set, since it reads those
        // visibilities rather than the order data.
        emptyStateText.setVisibility(isAllSectionsHidden() ? VISIBLE : GONE);

        // Uses the tip chosen in the status branches; it is set after the empty check because the
        // bottom tip is not part of it.
        if (!TextUtils.isEmpty(bottomTip)){
            bottomTipLayout.setVisibility(VISIBLE);
            bottomTipText.setText(bottomTip);
        }else {
            bottomTipLayout.setVisibility(GONE);
        }
    }

    /**
     * Stores the callback the confirm dialog uses; it can be changed at any time and takes effect
     * on the next confirmation.
     */
    public void setProductConfirmListener(ProductConfirmListener productConfirmListener) {
        this.productConfirmListener = productConfirmListener;
    }

    /**
     * Receives the spOrderNo of a product the driver confirmed in the confirm dialog; the view
     * does not change that product's status itself, and markProductReady does that when called.
     */
    public interface ProductConfirmListener {
        void onProductConfirm(long spOrderNo);
    }
}
