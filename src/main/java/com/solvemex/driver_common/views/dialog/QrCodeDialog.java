/*
 * Shows a QR code rendered from a content string, with a message chosen by code type. onCreate
 * sets the window to full brightness at 0.8 alpha, inflates the layout and binds the type and
 * content from the constructor. refresh rebinds new values and shows the dialog again. The close
 * icon, behind a debounced listener, dismisses.
 */
package com.solvemex.driver_common.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvemex.driver_common.R;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.QrCodeGenerator;
import happiness.sdk.basis.tool.utils.DensityUtil;

public class QrCodeDialog extends Dialog implements View.OnClickListener {
    /**
     * Type 3 selects the activation message; any other value selects the general one.
     */
    private int codeType;
    private String content;
    private TextView messageView;
    private ImageView closeButton;
    private Context context;
    private ImageView qrImageView;

    public QrCodeDialog(Context context, int i, String str) {
        // Uses the trans_dialog theme.
        super(context, R.style.trans_dialog);
        this.context = context;
        this.codeType = i;
        this.content = str;
    }

    private void initViews() {
        this.messageView = (TextView) findViewById(R.id.qrDialogTvMessage);
        this.closeButton = (ImageView) findViewById(R.id.product_dialog_close_icon);
        this.qrImageView = (ImageView) findViewById(R.id.qrDialogImage);
        this.closeButton.setOnClickListener(new DebouncedClickListener(this));
        this.qrImageView = (ImageView) findViewById(R.id.qrDialogImage);
        bindCode(this.codeType, this.content);
    }

    /**
     * Generates a new 260 by 260 dp bitmap on every bind, then picks the message by type.
     */
    private void bindCode(int i, String str) {
        this.qrImageView.setImageBitmap(QrCodeGenerator.createQrCode(str, DensityUtil.dpToPx(260.0f), DensityUtil.dpToPx(260.0f)));
        if (i == 3) {
            this.messageView.setText(this.context.getString(R.string.qr_code_dialog_message_activation));
        } else {
            this.messageView.setText(this.context.getString(R.string.qr_code_dialog_message));
        }
    }

    /**
     * Dismisses first if showing, rebinds and shows again. It needs the views found in onCreate,
     * so the dialog must have been shown once before.
     */
    public void refresh(int i, String str) {
        if (isShowing()) {
            dismiss();
        }
        bindCode(i, str);
        show();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The dialog is the listener for the close icon, so only that id dismisses.
        if (view.getId() == R.id.product_dialog_close_icon) {
            dismiss();
        }
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A screenBrightness of 1.0 asks for full display brightness while this window is shown;
        // an alpha of 0.8 makes the window partly translucent.
        attributes.screenBrightness = 1.0f;
        attributes.alpha = 0.8f;
        window.setAttributes(attributes);
        new LinearLayout.LayoutParams(DensityUtil.dpToPx(270.0f), -2);
        setContentView(View.inflate(getContext(), R.layout.qr_code_dialog, null));
        initViews();
    }
}
