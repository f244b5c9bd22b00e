/*
 * Bottom-sheet dialog that shows one OrderProductBean and lets the driver confirm a status for it.
 * onCreate configures the window, inflates the layout and calls initViews, which finds the views
 * and binds the product given to the constructor. updateProduct and updateProductWithStatus rebind
 * later and need those views to exist. status picks the confirm label, the tip text and whether
 * the warning shows. Tapping the confirm label passes the product's getSpOrderNo() to
 * ConfirmListener and dismisses.
 */
package com.solvemex.driver_common.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvemex.driver_common.DTO.OrderProductBean;
import com.solvemex.driver_common.R;

public class OrderProductDialog extends Dialog {
    private TextView customerRemarkView;
    private TextView productNameView;
    private TextView explainView;
    private ConfirmListener confirmListener;
    private OrderProductBean product;
    private TextView itemNameView;
    private TextView tipView;
    private TextView warningView;
    private ImageView closeButton;
    private TextView statusView;
    private TextView quantityView;
    private TextView driverRemarkView;
    /**
     * Read by bindProduct: 1, 2 and 3 each select a label and tip. Stays 1 when the two-argument
     * constructor is used.
     */
    private int status = 1;

    /**
     * Receives the product's sp order number when the confirm label is tapped.
     */
    public interface ConfirmListener {
        void onConfirm(long j);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public OrderProductDialog(Context context, OrderProductBean orderProductBean) {
        super(context);
        this.product = orderProductBean;
    }

    /**
     * Called from onCreate after setContentView; the product is bound last, after every view is
     * found.
     */
    private void initViews() {
        this.closeButton = (ImageView) findViewById(R.id.product_dialog_close_icon);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                OrderProductDialog.this.dismiss();
            }
        });
        this.statusView = (TextView) findViewById(R.id.product_confirm_status);
        this.statusView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // With no listener or no product the tap does nothing and the dialog stays open.
                if (OrderProductDialog.this.confirmListener == null || OrderProductDialog.this.product == null) {
                    return;
                }
                OrderProductDialog.this.confirmListener.onConfirm(OrderProductDialog.this.product.getSpOrderNo());
                OrderProductDialog.this.dismiss();
            }
        });
        this.tipView = (TextView) findViewById(R.id.driver_product_item_tip);
        this.warningView = (TextView) findViewById(R.id.driver_product_item_warning);
        this.productNameView = (TextView) findViewById(R.id.driver_product_item_productName);
        this.quantityView = (TextView) findViewById(R.id.driver_product_item_quantity);
        this.itemNameView = (TextView) findViewById(R.id.driver_product_item_items);
        this.explainView = (TextView) findViewById(R.id.tv_product_explain);
        this.customerRemarkView = (TextView) findViewById(R.id.tv_customer_remark);
        this.driverRemarkView = (TextView) findViewById(R.id.tv_driver_remark);
        bindProduct(this.product);
    }

    /**
     * A null bean returns early, keeping the previous product and view contents. Because the views
     * must already be found, this and both update methods work only after onCreate. Status values
     * other than 1, 2 and 3 leave the label, tip and warning as they were; 3 shows the warning,
     * while 1 and 2 hide it.
     */
    private void bindProduct(OrderProductBean orderProductBean) {
        if (orderProductBean == null) {
            return;
        }
        this.product = orderProductBean;
        int i = this.status;
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    this.statusView.setText("未服务");
                    this.tipView.setText("请确认服务是否未服务");
                    this.warningView.setVisibility(View.VISIBLE);
                }
            } else {
                this.statusView.setText("已服务");
                this.tipView.setText("请确认服务是否已服务");
                this.warningView.setVisibility(View.GONE);
            }
        } else {
            this.statusView.setText("已准备");
            this.tipView.setText("请确认服务是否已准备");
            this.warningView.setVisibility(View.GONE);
        }
        // An empty product name keeps whatever text the view already has, unlike the optional
        // fields below, which are hidden.
        if (!TextUtils.isEmpty(orderProductBean.getServiceProductName())) {
            this.productNameView.setText(orderProductBean.getServiceProductName());
        }
        // Quantity gets an x prefix, e.g. 3 becomes x3.
        this.quantityView.setText("x" + orderProductBean.getNum());
        String productItemName = orderProductBean.getProductItemName();
        // Each optional text is shown with its value when non-empty and set GONE otherwise, so
        // rebinding a product without it hides what an earlier bind showed.
        if (!TextUtils.isEmpty(productItemName)) {
            this.itemNameView.setVisibility(View.VISIBLE);
            this.itemNameView.setText(productItemName);
        } else {
            this.itemNameView.setVisibility(View.GONE);
        }
        String driverServiceExplain = orderProductBean.getDriverServiceExplain();
        if (!TextUtils.isEmpty(driverServiceExplain)) {
            this.explainView.setVisibility(View.VISIBLE);
            this.explainView.setText(driverServiceExplain);
        } else {
            this.explainView.setVisibility(View.GONE);
        }
        String serviceRemark = orderProductBean.getServiceRemark();
        if (!TextUtils.isEmpty(serviceRemark)) {
            this.customerRemarkView.setVisibility(View.VISIBLE);
            // Both remark lines get a fixed prefix before the value.
            this.customerRemarkView.setText("乘客要求：" + serviceRemark);
        } else {
            this.customerRemarkView.setVisibility(View.GONE);
        }
        String driverRemark = orderProductBean.getDriverRemark();
        if (!TextUtils.isEmpty(driverRemark)) {
            this.driverRemarkView.setVisibility(View.VISIBLE);
            this.driverRemarkView.setText("客服要求：" + driverRemark);
            return;
        }
        this.driverRemarkView.setVisibility(View.GONE);
    }

    public void updateProduct(OrderProductBean orderProductBean) {
        bindProduct(orderProductBean);
    }

    /**
     * The status is stored before binding so it drives the label, and it stays in effect for later
     * updateProduct calls.
     */
    public void updateProductWithStatus(OrderProductBean orderProductBean, int i) {
        this.status = i;
        bindProduct(orderProductBean);
    }

    /**
     * Same as the two-argument constructor but with an initial status.
     */
    public OrderProductDialog(Context context, OrderProductBean orderProductBean, int i) {
        super(context);
        this.product = orderProductBean;
        this.status = i;
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        // No-title feature before setContentView, transparent background, scale animation, BOTTOM
        // gravity (80) and full display width.
        window.requestFeature(1);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.anim_dialog_scale);
        window.setGravity(80);
        setContentView(View.inflate(getContext(), R.layout.driver_product_confirm_dialog, null), new LinearLayout.LayoutParams(window.getWindowManager().getDefaultDisplay().getWidth(), -2));
        initViews();
    }
}
