/*
 * Shows a crash report full-screen with a drawer menu and buttons to share it, view it in a
 * dialog, copy it, or restart into a configured activity. start() launches it with the report in
 * the "other" extra, onCreate binds the views, and the text is filled from that extra whenever the
 * window gains focus. Every button goes through onClick by view id, and the back key reuses the
 * restart branch.
 */
package com.dalreria.app.lib.crash;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.meta.MetaDataUtils;
import com.dalreria.app.lib.logcat.LayoutIds;
import com.dalreria.app.lib.logcat.ViewIds;

public final class CrashActivity extends Activity implements View.OnClickListener {
    private AlertDialog alertDialog;
    private DrawerLayout drawerLayout;
    private TextView messageView;

    /**
     * 把字符串复制到系统剪贴板上
     */
    private void copyToClipboard(String text) {
        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("text", text));
    }

    private void onCopyLogClicked(DialogInterface dialog, int which) {
        copyToClipboard(messageView.getText().toString());
    }

    /**
     * A null message opens no screen. The new-task flag is needed because an Application context
     * has no task to start an activity into.
     */
    public static void start(Application application, String message) {
        if (message == null) {
            return;
        }
        Intent intent = new Intent(application, CrashActivity.class);
        intent.putExtra("other", message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    protected void initViews() {
        drawerLayout = findViewById(ViewIds.drawerLayout);
        messageView = findViewById(ViewIds.logText);

        findViewById(ViewIds.menuButton).setOnClickListener(this);
        findViewById(ViewIds.shareButton).setOnClickListener(this);
        findViewById(ViewIds.restartButton).setOnClickListener(this);
        findViewById(ViewIds.detailButton).setOnClickListener(this);

    }


    /**
     * Back runs the restart branch of onClick first, then finishes this activity.
     */
    @Override
    public void onBackPressed() {
        //重启
        onClick(findViewById(ViewIds.restartButton));
        finish();
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ViewIds.menuButton) {
            //菜单
            drawerLayout.openDrawer(GravityCompat.START);
        } else if (viewId == ViewIds.shareButton) {
            //分享
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, messageView.getText());
            startActivity(Intent.createChooser(intent, ""));
        } else if (viewId == ViewIds.restartButton) {
            //重启
            try {
                // The class name to start comes from the "restart_app" meta-data. If the lookup or
                // the class loading throws, the exception is swallowed and nothing starts.
                String restartName = MetaDataUtils.Companion.getMetaString("restart_app", getApplicationContext());
                Intent intent = new Intent(this, Class.forName(restartName));
                startActivity(intent);
            } catch (Exception ignored) {
            }
        } else if (viewId == ViewIds.detailButton) {
            //异常日志
            if (alertDialog == null) {
                // Built once on the first tap and then reused, so its message is the report text
                // shown at that moment.
                alertDialog = new AlertDialog.Builder(this)
                        .setTitle("错误详情")
                        .setMessage(messageView.getText())
                        .setPositiveButton("关闭", null)
                        .setNeutralButton("复制日志", (dialog, which) -> onCopyLogClicked(dialog, which))
                        .create();
            }
            alertDialog.show();
            // Looked up after show(), once the dialog's content exists. The null check covers a
            // layout without that id, and the text is set to 12sp.
            TextView textView = alertDialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityCrash);
        initViews();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so the extra is read again each time. A missing extra gives
        // null, which the TextView shows as empty.
        if (hasFocus) {
            messageView.setText(getIntent().getStringExtra("other"));
        }
    }
}
