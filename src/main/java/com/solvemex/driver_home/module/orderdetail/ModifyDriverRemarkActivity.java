/*
 * Lets the driver edit an order's remark and save it through ModifyDriverRemarkPresenter. The
 * remark and order number arrive as intent extras; the edit box gets focus and the keyboard after
 * a short delay, with a live character count. Back press and the top-bar menu ask whether to save
 * or discard. returnResult hands the edited text back as the activity result and closes.
 */
package com.solvemex.driver_home.module.orderdetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.DialogUtils;
import com.solvemex.driver_common.utils.StatusBarUtils;
import com.solvemex.driver_common.views.widget.TopBar;

import app.res.LayoutIds;
import app.res.ViewIds;

import java.io.File;

@Route(path = "/driver_home/modifyRemark")
public class ModifyDriverRemarkActivity extends BaseActivity {


    private EditText remarkEdit;
    private TextView countText;
    private TextView confirmButton;
    private String remark;
    /**
     * Read with a default of 0 when the extra is missing.
     */
    private Long orderNo;

    private ModifyDriverRemarkPresenter presenter;

    /**
     * "Discard" closes without saving; "Save" sends the trimmed text, while the confirm button
     * sends it untrimmed.
     */
    private void showSaveDialog() {
        DialogUtils.showConfirmDialog(this, "是否保存此次编辑?", "放弃", "保存", new DialogUtils.ButtonClickListener() {
            @Override
            public void onLeftClicked() {
                super.onLeftClicked();
                finish();
            }

            @Override
            public void onRightClicked() {
                presenter.saveDriverRemark(orderNo, remarkEdit.getText().toString().trim());
            }
        });
    }

    private void initView() {
        remarkEdit = (EditText) findViewById(ViewIds.et_remark);
        // The 500 ms delay defers focusing and opening the keyboard until after layout; calling it
        // at once may leave the keyboard closed.
        remarkEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                remarkEdit.setFocusable(true);
                remarkEdit.setFocusableInTouchMode(true);
                remarkEdit.requestFocus();
                showInput(remarkEdit);
            }
        }, 500);
        countText = (TextView) findViewById(ViewIds.tv_remark_count);
        confirmButton = (TextView) findViewById(ViewIds.tv_confirm);
        confirmButton.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveDriverRemark(orderNo, remarkEdit.getText().toString());
            }
        }));
        // Uses File.separator as the slash between the current length and 500.
        countText.setText("0" + File.separator + "500");
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                countText.setText(s.length() + File.separator + "500");
                remarkEdit.setSelection(s.length());
            }
        });
    }

    /**
     * The caller reads the edited text from the "remark" extra of the RESULT_OK intent.
     */
    public void returnResult() {
        Intent data = new Intent();
        data.putExtra("remark", remarkEdit.getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }


    protected void initActionBarWithTopBar() {
        // Skips setup when no TopBar is present, so the save dialog is then reachable only through
        // back.
        if (mTopBar == null) {
            return;
        }
        this.mTopBar.clearMenus();
        this.mTopBar.showMenu(true);
        this.mTopBar.setOnTopBarMenuClickListener(new TopBar.OnTopBarMenuClickListener() {
            @Override
            public void onMenuClick(View view, int id) {
                // Only menu id 0 is handled.
                if (id == 0) {
                    showSaveDialog();
                }
            }
        });
    }


    @Override
    public void onBackPressedSupport() {
        showSaveDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_modify_driver_remark);
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, true);
        initActionBarWithTopBar();
        // initView must come before the remark is applied, since that needs remarkEdit. Listeners
        // reach presenter only on click, so creating it afterward still works.
        initView();
        presenter = new ModifyDriverRemarkPresenter(this);
        remark = getIntent().getStringExtra("remark");
        orderNo = getIntent().getLongExtra("orderNo", 0);
        if (!TextUtils.isEmpty(remark)) {
            remarkEdit.setText(remark);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }
}
