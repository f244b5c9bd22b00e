/*
 * Checks a runtime permission and, when it is missing, shows a dialog that leads the user to the
 * app's system settings page. One dialog and the context it was built with are kept in static
 * fields and reused across calls, and both buttons close it through dismissDialog.
 */
package com.solvemex.driver_common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

public class PermissionDialogHelper {

    /**
     * Only called from the dialog's own buttons, by which point permissionDialog has been created.
     */
    private static void dismissDialog() {
        permissionDialog.cancel();
    }

    private static AlertDialog permissionDialog;
    private static Context dialogContext;
    /**
     * Below Android 6.0 permissions are granted at install, so true is returned without checking.
     * A result of 0 is PERMISSION_GRANTED; any other result shows the dialog and returns false.
     */
    public static boolean checkPermission(Context context,String permission) {
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(context, permission);
            hasPermission = (result == 0);
            if (!hasPermission) {
                showPermissionDialog(context);
            }

        }
        return hasPermission;
    }

    private static void showPermissionDialog(final Context context) {
        // Built once per context. Later calls from the same context reshow the same dialog, whose
        // buttons keep that context.
        if (permissionDialog == null || dialogContext != context) {
            dialogContext = context;
            // The message always names the microphone and storage permissions, whichever
            // permission was checked.
            permissionDialog = new AlertDialog.Builder(context)
                    .setMessage("使用该功能，需要开启(麦克风和存储)权限，鉴于您禁用相关权限，请手动设置开启权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionDialogHelper.dismissDialog();
                            // Opens this app's details page in system settings so the user can
                            // grant the permission there; the outcome is not reported back.
                            Uri packageURI = Uri.parse("package:" + context.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            context.startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionDialogHelper.dismissDialog();

                        }
                    }).create();

        }
        permissionDialog.show();
    }
}
