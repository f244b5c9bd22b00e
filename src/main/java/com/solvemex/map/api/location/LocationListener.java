package com.solvemex.map.api.location;

import com.solvemex.map.api.DTO.DaimlerAddressInfo;

/**
 * Receives every location result, including failures, with the SDK error code.
 */
public interface LocationListener {

    /**
     * 定位响应
     *
     * @param errorCode   错误码
     * @param addressInfo 定位地址信息
     */
    void onLocationListener(int errorCode, DaimlerAddressInfo addressInfo);

}
