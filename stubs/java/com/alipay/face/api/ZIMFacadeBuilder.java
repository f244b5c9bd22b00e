// Stand-in for the Alipay face check SDK (com.alipay.face.api, not served): creates the verifier.
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
