// Stand-in for the Alipay face check SDK (com.alipay.face.api, not served): the verifier. The check
// itself is a device service; this stand-in reports the result code it is set to (default OK).
package com.alipay.face.api;

import android.content.Context;

import java.util.Map;

public class ZIMFacade {
    public static final int CODE_OK = 1000;

    private static int resultCode = CODE_OK;

    /** Sets the result code the next verify calls report. */
    public static void setResultCode(int code) {
        resultCode = code;
    }

    public static void install(Context context) {
    }

    /** The device description sent to the server when asking for a verify token. */
    public static String getMetaInfos(Context context) {
        return "{\"deviceType\":\"android\",\"osVersion\":\"" + android.os.Build.VERSION.RELEASE
                + "\",\"deviceModel\":\"" + android.os.Build.MODEL + "\"}";
    }

    public void verify(String token, boolean useMsgBox, Map<String, String> params, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = resultCode;
        if (callback != null) {
            callback.response(response);
        }
    }
}
