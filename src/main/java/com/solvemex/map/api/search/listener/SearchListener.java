/*
 * Callback through which a POI search delivers its converted result list and return code.
 */
package com.solvemex.map.api.search.listener;

import com.solvemex.map.api.DTO.DaimlerSearchAddressInfo;

import java.util.List;

public interface SearchListener {
    /**
     *
     * @param daimlerAddressInfoList 搜索到的地址列表
     * @param i (返回码)
     */
    void onPoiSearched(List<DaimlerSearchAddressInfo> daimlerAddressInfoList, int i);
}
