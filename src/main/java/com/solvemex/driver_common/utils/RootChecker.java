/*
 * Heuristic root detection that runs three checks in order, from build tags to a superuser APK
 * file to actually launching su, and stops at the first hit. isRooted skips every check and
 * reports false while OrderState.isEnabled is true. Each positive check and the final negative
 * result are logged under the rootText tag.
 */
package com.solvemex.driver_common.utils;

import android.os.Build;

import app.order.OrderState;
import happiness.sdk.basis.tool.utils.LogUtils;

import java.io.DataOutputStream;
import java.io.File;

public class RootChecker {

    public static boolean checkBuildTags() {
        //获取设备的标签，判断其值是否带有test-keys
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            LogUtils.e("rootText","checkRootMethod1_true");
            return true;
        }
        return false;
    }

    public static boolean checkSuperuserApk() {
        //判断/system/app/Superuser.apk是否存在
        try {
            File file = new File("/system/app/Superuser.apk");
            // Any exception while probing the path is swallowed and counts as not rooted.
            if (file.exists()) {
                LogUtils.e("rootText","checkRootMethod2_true");
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    private static boolean checkSuCommand(){
        //直接运行su命令，能执行则认为已root
        Process process = null;
        try {
            // A successful exec alone counts as rooted; exit is written so the shell ends, and any
            // exception, such as when no su binary exists, yields false.
            process = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("exit\n");
            os.flush();
            LogUtils.e("rootText","checkRootMethod3_true");
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // The stream and process are released whether exec succeeded or not, after the return
            // value is already fixed.
            if (process != null) {
                try {
                    process.getOutputStream().close();
                } catch (Exception ignored) {
                }
                process.destroy();
            }
        }
    }

    public static boolean isRooted() {
        if (OrderState.isEnabled){
            return false;
        }
        if (checkBuildTags()) {
            return true;
        }
        if (checkSuperuserApk()) {
            return true;
        }
        if (checkSuCommand()){
            return true;
        }
        LogUtils.e("rootText","not root");
        return false;
    }
}
