/*
 * Bottom-sheet help dialog with a header, an underlined link text and a body, all from string
 * resources, closed by its close icon. onCreate configures the window and inflates the layout,
 * then initViews finds the views and binds the texts. reloadTexts binds them again later.
 */
package com.solvemex.driver_common.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvemex.driver_common.R;
import com.solvemex.driver_common.views.UnderLineTextView;

public class ServiceHelpDialog extends Dialog {
    private TextView headerView;
    private TextView bodyView;
    private UnderLineTextView linkView;
    private ImageView closeButton;
    private Context context;

    /**
     * Re-reads the three strings through the stored context and sets them again. The views come
     * from onCreate, so call this only after the dialog has been created.
     */
    public void reloadTexts(boolean z) {
        bindTexts();
    }

    /**
     * Each call sets all three texts from the current resources of context.
     */
    private void bindTexts() {
        this.headerView.setText(this.context.getString(R.string.service_help_tip));
        this.linkView.setText(this.context.getString(R.string.my_order_no_product_tip));
        this.bodyView.setText(this.context.getString(R.string.my_order_no_product_description));
    }

    private void initViews() {
        this.closeButton = (ImageView) findViewById(R.id.product_dialog_close_icon);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ServiceHelpDialog.this.dismiss();
            }
        });
        this.headerView = (TextView) findViewById(R.id.driver_product_item_tip);
        this.linkView = (UnderLineTextView) findViewById(R.id.product_no_service_link);
        this.bodyView = (TextView) findViewById(R.id.product_no_service_text);
        bindTexts();
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        window.requestFeature(1);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.anim_dialog_scale);
        window.setGravity(80);
        // Requests FEATURE_NO_TITLE before setting the content, applies BOTTOM gravity (80) and
        // sizes the layout to the display width.
        setContentView(View.inflate(getContext(), R.layout.driver_product_dialog_service_help, null), new LinearLayout.LayoutParams(window.getWindowManager().getDefaultDisplay().getWidth(), -2));
        initViews();
    }

    /**
     * Only the context is kept; views are built in onCreate.
     */
    public ServiceHelpDialog(Context context, boolean z) {
        super(context);
        this.context = context;
    }
}
