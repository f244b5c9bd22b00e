// Stand-in for the Alipay face check SDK (com.alipay.face.api, not served): a verify result.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
}
