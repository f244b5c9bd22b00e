/*
 * Shows a centred dialog where the driver picks an address and a time. Each is chosen on another
 * screen or picker, which reports back through LiveEventBus. The two bus observers store the
 * results in mAddId and mTimer, update the row text and set whether confirm is enabled. Confirm
 * passes the stored pair to OnConfirmListener, cancel calls OnCancelListener, and both then
 * dismiss. Listeners are read at click time, so they can be set any time before a tap.
 */
package com.solvemex.driver.mine.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.solvemex.driver.mine.R;
import com.solvemex.driver.mine.dto.DriverSameWayAddressBean;
import com.solvemex.driver.mine.ui.setting.incidentally.IncidentallyFragment;
import com.solvemex.driver_common.base.CommonActivityLauncher;
import com.solvemex.driver_common.utils.TimeUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.CenterPopupView;
import com.quaroren.broker.app.widget.popup.PickerviewPopup;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;

import java.util.Date;

/**
 * Popup for picking a same-way address and a time; confirm is enabled once both are set.
 */
public class CenterPopupIncidentally extends CenterPopupView {

    /**
     * Time string handed to the confirm listener; null until a time event arrives.
     */
    private String mTimer;
    /**
     * Id of the chosen ListBean; null until an address event arrives.
     */
    private String mAddId;

    private OnCancelListener onCancelListener;
    private OnConfirmListener onConfirmListener;

    public CenterPopupIncidentally(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_center_incidentally;
    }

    @Override
    protected void onCreate() {
        LinearLayout llSetAddr = findViewById(R.id.llSetAddr);
        LinearLayout llSetTimer = findViewById(R.id.llSetTimer);
        TextView tvAddrName = findViewById(R.id.tvAddrName);
        TextView tvTimer = findViewById(R.id.tvTimer);
        TextView tvConfirm = findViewById(R.id.tvConfirm);
        TextView tvCancel = findViewById(R.id.tvCancel);

        llSetAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address list screen; the choice comes back only through the
                // select_addr_success event, not a result callback.
                CommonActivityLauncher.start(getContext(), IncidentallyFragment.class);
            }
        });

        llSetTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker reports its selection on select_timer_success.
                PickerviewPopup.showPicker(getContext());
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
                dismiss();
            }
        });

        // Observed with this popup as lifecycle owner, so delivery follows the popup's lifecycle
        // and stops once it is destroyed.
        LiveEventBus.get("select_addr_success", DriverSameWayAddressBean.ListBean.class).observe(this, new Observer<DriverSameWayAddressBean.ListBean>() {
            @Override
            public void onChanged(DriverSameWayAddressBean.ListBean listBean) {
                mAddId = listBean.getId();
                tvAddrName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_171717));
                tvAddrName.setText(listBean.getAddressName());
                // Only the time is checked here, since an address has just arrived; the timer
                // observer does the same check with mAddId.
                tvConfirm.setEnabled(!TextUtils.isEmpty(mTimer));
            }
        });

        LiveEventBus.get("select_timer_success", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The literal "now" is replaced by the current time in MM-dd HH:mm form for the
                // listener, while the row still shows the picked text. Any other value is passed
                // through unchanged.
                if (s.equals("现在")) {
                    mTimer = TimeUtils.formatDate(new Date(),"MM-dd HH:mm");
                } else {
                    mTimer = s;
                }
                tvTimer.setTextColor(ContextCompat.getColor(getContext(), R.color.color_171717));
                tvTimer.setText(s);
                tvConfirm.setEnabled(!TextUtils.isEmpty(mAddId));
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmListener != null) {
                    // Sends the id and time last received; a later bus event replaces an earlier
                    // one.
                    onConfirmListener.onConfirm(mAddId, mTimer);
                }
                dismiss();
            }
        });

    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void showP() {
        XPopup.Builder builder = new XPopup.Builder(getContext());
        // With back press and outside taps disabled, the popup closes only through the cancel or
        // confirm buttons.
        builder.dismissOnBackPressed(false);
        builder.dismissOnTouchOutside(false);
        // asCustom applies the builder settings to this popup before show() displays it.
        builder.asCustom(this);
        show();
    }

    public interface OnConfirmListener {
        /**
         * addrId is the ListBean id and timer is the formatted or picked time string; either is
         * null if its event never arrived.
         */
        void onConfirm(String addrId, String timer);
    }

}
