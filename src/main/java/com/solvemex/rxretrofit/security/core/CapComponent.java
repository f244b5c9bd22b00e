/*
 * Holds the process-wide cipher settings and does the per-request encryption that the interceptor
 * uses. encrypt creates a fresh 16-character random key and AES-encrypts the input with it. It
 * also XORs that key with the static appKey and Base64-encodes the result, returning all of these
 * in a CapInfo. decrypt reverses only the AES step, using the plain key kept from encrypt.
 * initInMainProcess sets appKey, channel and debug mode, and only in the process whose name equals
 * the package name; the interceptor and HeaderInfo read these statics later.
 */
package com.solvemex.rxretrofit.security.core;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.solvemex.rxretrofit.codec.AesCipher;
import com.solvemex.rxretrofit.codec.Base64Util;
import com.solvemex.rxretrofit.codec.XorCipher;
import com.solvemex.rxretrofit.logging.Logger;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Random;

public class CapComponent {
    /**
     * Replaced by initInMainProcess when it receives a non-empty key; volatile so a key written on
     * one thread is visible to the others.
     */
    private static volatile String appKey = "YOUR_CIPHER_KEY";
    /**
     * Read through getChannel by HeaderInfo.getCode as the default for the code header.
     */
    private static String channel;

    private static boolean debugMode;
    private static volatile boolean initialized = false;

    private static HashMap<String, Boolean> processInited = new HashMap<>();

    /**
     * @param input 明文
     */
    static CapInfo encrypt(String input) {
        // Empty input or an empty appKey returns null; the interceptor treats null as failure and
        // sends the request unencrypted.
        if (TextUtils.isEmpty(input)) {
            Logger.info("CapComponent", "加密数据为空或null");
            return null;
        }
        if (TextUtils.isEmpty(appKey)) {
            return null;
        }
        CapInfo capInfo = new CapInfo();
        capInfo.setInput(input);
        //随机生成加密key
        String key = randomString(16);
        // The plain key stays in CapInfo so the response can be decrypted with it later; only the
        // masked, Base64 form goes into the k header.
        capInfo.setKey(key);
        try {
            // toUtf8Bytes makes a new array and xorEncrypt overwrites it in place, so src holds
            // the masked key afterwards even though the return value is ignored.
            byte[] src = XorCipher.toUtf8Bytes(key);
            XorCipher.xorEncrypt(appKey, src);
            String encryptKey = Base64Util.encodeBase64(src);
            capInfo.setEncryptKey(encryptKey);
            Logger.info("CapComponent", encryptKey);
        } catch (Exception e) {
            Logger.info("CapComponent", "rsa加密异常");
            e.printStackTrace();
            // Any failure while masking the key drops the whole result to null.
            return null;
        }
        //加密后的结果
        String result = AesCipher.encrypt(input, key);
        capInfo.setResult(result);
        return capInfo;
    }

    /**
     * @param originKey 明文key
     */
    static String decrypt(String input, String originKey) {
        // Empty input or an empty key returns null, but an AES exception returns an empty string.
        // The interceptor checks with TextUtils.isEmpty, so in every case it resends the request
        // unencrypted.
        if (TextUtils.isEmpty(input)) {
            Logger.info("CapComponent", "解密数据为空或null");
            return null;
        }
        if (TextUtils.isEmpty(originKey)) {
            Logger.info("CapComponent", "解密key为空或null");
            return null;
        }
        try {
            String result = AesCipher.decrypt(input, originKey);
            return result;
        } catch (Exception e) {
            Logger.info("CapComponent", "aes解密异常");
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 生成随机字符串
     */
    private static String randomString(int len) {
        // Each position is a digit or a letter with even odds, and each letter is upper or lower
        // case with even odds. The 62 symbols are therefore not equally likely: a given digit
        // appears with chance 1/2 × 1/10 = 1/20 per position, a given letter 1/2 × 1/2 × 1/26 =
        // 1/104.
        String s = "";
        int i;
        Random rd = new SecureRandom();
        for (int j = 0; j < len; j++) {
            String type = "num";
            i = rd.nextInt(2);
            // nextInt(2) returns 0 or 1; 0 picks a letter and 1 keeps the digit default.
            if (i % 2 == 0) {
                type = "char";
            }
            if ("char".equalsIgnoreCase(type)) {
                s += getRandomChar(rd);
            } else if ("num".equalsIgnoreCase(type)) {
                s += String.valueOf(rd.nextInt(10));// 0-9随机数
            }
        }
        return s;
    }

    /**
     * 获取随机字符
     */
    private static char getRandomChar(Random rd) {
        char ascii = 'a';
        int m = rd.nextInt(2);
        if (m % 2 == 0) {
            ascii = 'A';// A-Z
        }
        // Adds 0 to 25 to the base letter, e.g. base 'A' plus 3 gives 'D'.
        return (char) (ascii + rd.nextInt(26));// 26个字母
    }

    /**
     * Same as initInMainProcess with debug mode off.
     */
    public static void init(Context context, String cipherKey, String channel) {
        initInMainProcess(context, cipherKey, channel, false);
    }


    /**
     * Only the first call with a non-empty key sets initialized, and later main-process calls
     * return early. Calls before that, including those with an empty key, still overwrite channel
     * and debugMode each time. Other processes change nothing.
     */
    public static void initInMainProcess(Context context, String cipherKey, String channel, boolean debugMode) {
        String processName = getProcessName(context);
        String mainProcesName = context.getApplicationContext().getPackageName();
        // getProcessName returns an empty string when no running process matches this pid, and the
        // process then counts as non-main.
        boolean isMainProcess = processName.equals(mainProcesName);
        if (isMainProcess) {
            Logger.info("CapComponent", "application主进程，CapComponent进行初始化");
            if (initialized) {
                return;
            }
            if (!TextUtils.isEmpty(cipherKey)) {
                appKey = cipherKey;
                initialized = true;
            }
            CapComponent.channel = channel;
            CapComponent.debugMode = debugMode;
        } else {
            Logger.info("CapComponent", "不在主进程，不会进行初始化");
        }
    }

    private static String getProcessName(Context context) {
        // Finds the current process name by matching its pid against ActivityManager's list of
        // running processes.
        int pid = android.os.Process.myPid();

        String processName = "";

        ActivityManager manager = (ActivityManager) context

                .getApplicationContext().getSystemService(

                        Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo process : manager

                .getRunningAppProcesses()) {

            if (process.pid == pid) {

                processName = process.processName;

            }

        }
        return processName;
    }

    public static String getChannel() {
        return channel;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Carries one encryption's input, plain key, masked key and AES result. getEncryptKey turns
     * null into an empty string; the other getters return null as it is.
     */
    public static class CapInfo implements Serializable {

        private String input;
        private String encryptKey;
        private String key;
        private String result;

        public String getInput() {
            return input;
        }

        public String getEncryptKey() {
            return encryptKey == null ? "" : encryptKey;
        }

        public String getKey() {
            return key;
        }

        public String getResult() {
            return result;
        }

        public void setInput(String input) {
            this.input = input;
        }

        public void setEncryptKey(String encryptKey) {
            this.encryptKey = encryptKey;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
