/*
 * Custom view that inflates a row layout into itself, then fills the row's title text, value text
 * and value hint from XML attributes read with obtainStyledAttributes. The inflation in initViews
 * has to run before the attributes are applied, because the text views are only looked up from the
 * inflated content. Taps on the inner content container go to this class's onClick, which shows a
 * fixed toast.
 */
package com.solvemex.driver.registration.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvemex.driver.res.values.Ids;
import com.solvemex.driver.res.values.Layouts;
import com.solvemex.driver.res.values.Styleables;
import com.solvemex.driver_common.utils.ToastUtil;

public class RegisterItemLayout extends LinearLayout implements View.OnClickListener {

    private TextView titleView;
    private TextView valueView;
    private ConstraintLayout contentLayout;

    public RegisterItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegisterItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflate first, because titleView and valueView stay null until initViews has found them
        // in the inflated row.
        initViews();
        TypedArray type = getContext().obtainStyledAttributes(attrs, Styleables.registerItemLayout);
        String title = type.getString(Styleables.registerItemLayoutTitle);
        String value = type.getString(Styleables.registerItemLayoutValue);
        String hint = type.getString(Styleables.registerItemLayoutHint);

        titleView.setText(title);
        valueView.setText(value);
        valueView.setHint(hint);
        // The TypedArray is recycled only after all three strings are read. getString returns null
        // for an attribute missing from the XML, which leaves that text empty.
        type.recycle();
    }

    private void initViews() {
        // attachToRoot true adds the inflated row as a child of this layout, so the findViewById
        // calls below search inside it.
        LayoutInflater.from(getContext()).inflate(Layouts.registerItemLayout, this, true);
        contentLayout = findViewById(Ids.content);
        titleView = findViewById(Ids.title);
        valueView = findViewById(Ids.value);
        contentLayout.setOnClickListener(this);
    }

    public void setOnTopBarBackClickListener(TopBarBackClickListener topBarBackClickListener) {
    }

    public void setOnTopBarMenuClickListener(TopBarMenuClickListener topBarMenuClickListener) {
    }

    public interface TopBarBackClickListener {

    }

    public interface TopBarMenuClickListener {

    }

    @Override
    public void onClick(View v) {
        // Only the content container is given this listener, so clicks with any other id do
        // nothing.
        if (v.getId() == Ids.content) {
            ToastUtil.showMessage("点击");
        }
    }
}
