package com.solvemex.map.api.search.listener;

import com.solvemex.map.api.DTO.DaimlerAddressInfo;

/**
 * Receives one converted POI found by ID, plus the return code.
 */
public interface ItemSearchListener {

    /**
     *
     * @param daimlerAddressInfo 搜索到的地址信息
     * @param i 返回码
     */
    void onPoiItemSearched(DaimlerAddressInfo daimlerAddressInfo, int i);
}
