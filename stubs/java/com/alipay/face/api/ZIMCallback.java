// Stand-in for the Alipay face check SDK (com.alipay.face.api, not served): verify result callback.
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
