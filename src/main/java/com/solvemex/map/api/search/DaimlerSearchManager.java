package com.solvemex.map.api.search;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.solvemex.map.api.DTO.DaimlerAddressInfo;
import com.solvemex.map.api.DTO.DaimlerLatLng;
import com.solvemex.map.api.DTO.DaimlerSearchAddressInfo;
import com.solvemex.map.api.amaputils.AddressInfoCopyUtils;
import com.solvemex.map.api.search.listener.ItemSearchListener;
import com.solvemex.map.api.search.listener.SearchListener;

import java.util.List;

/**
 * Static entry point for AMap POI searches. init must run first, or the name, area and location
 * searches throw.
 */
public class DaimlerSearchManager {
    private static Context mContext;


    /**
     * 初始化
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Only the application context is kept, so this static field does not keep an Activity
        // alive.
        mContext = context.getApplicationContext();
    }


    /**
     * 搜索POI，支持按周边检索或按限定区域检索
     *
     * @param key             检索关键字
     * @param type            检索POI的类型
     * @param city            检索POI的区号
     * @param pageSize        每页显示数量
     * @param pageNum         当前页号
     * @param cityLimit       是否仅搜索本城市
     * @param requireSubPois  是否显示子POI
     * @param latLng          搜索中心点,为null时不搜索周边数据
     * @param searchBound     限定区域
     * @param poiSearchListener 结果回调
     */
    private static void searchPOI(String key, String type, String city, int pageSize, int pageNum, boolean cityLimit,
                                  boolean requireSubPois, DaimlerLatLng latLng, SearchBound searchBound,
                                  final SearchListener poiSearchListener) {
        // Fails on the calling thread, before any asynchronous search is started.
        if (mContext == null)
            throw new RuntimeException("DaimlerMapManager 没有初始化");
        // The return code from AMap goes to the caller's listener unchanged.
        final PoiSearch.OnPoiSearchListener onPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
            //结果回调
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                final int i2 = i;
                // Results are converted before the caller is notified, so the listener only ever
                // sees converted items.
                List<DaimlerSearchAddressInfo> daimlerAddressInfo = AddressInfoCopyUtils.transform(poiResult, city);
                poiSearchListener.onPoiSearched(daimlerAddressInfo, i2);

            }

            // This listener is only used for list searches, so the single-item callback stays
            // empty.
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        };
        PoiSearch.Query query = new PoiSearch.Query(key, type, city);
        query.setPageSize(pageSize);
        //设置查询页码
        query.setPageNum(pageNum);
        // 构造可返回子节点数据的poi检索条件
        query.setExtensions("all");
        // With no center, no location is set and no distance sort is requested.
        if (latLng != null) {
            query.setLocation(new LatLonPoint(latLng.getLat(), latLng.getLng()));
            query.setDistanceSort(true);
        }
        query.requireSubPois(requireSubPois);
        query.setCityLimit(cityLimit);

        // The bound is set on the search object, not on the query. The public wrappers pass either
        // a center or a bound, never both.
        PoiSearch poiSearch = new PoiSearch(mContext, query);
        if (searchBound != null) {
            double centerLat = searchBound.getCenterLat();
            double centerLng = searchBound.getCenterLng();
            int radiusInMeters = searchBound.getRadiusInMeters();
            boolean isDistanceSort = searchBound.isDistanceSort();
            // The values are copied out here, so later changes to the SearchBound do not affect a
            // search already started.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(centerLat, centerLng), radiusInMeters, isDistanceSort));
        }
        poiSearch.setOnPoiSearchListener(onPoiSearchListener);
        poiSearch.searchPOIAsyn();
    }


    /**
     * poiID搜索
     *
     * @param poiID                POI的ID
     * @param onItemSearchListener 结果回调
     */
    public static void searchPOIById(String poiID, final ItemSearchListener onItemSearchListener) {

        // An ID lookup builds no query; only the ID passed to searchPOIIdAsyn selects the item.
        PoiSearch poiSearch = new PoiSearch(mContext, null);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                //返回搜索结果参数,poiItem, 返回码rCode
                final int i2 = i;
                // The city code comes from the returned item itself, because an ID lookup takes no
                // city argument.
                DaimlerAddressInfo daimlerAddressInfo = poiItem == null ? null : AddressInfoCopyUtils.transform(poiItem, poiItem.getCityCode());
                onItemSearchListener.onPoiItemSearched(daimlerAddressInfo, i2);
            }

            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
            }

        });
        poiSearch.searchPOIIdAsyn(poiID);//异步搜索

    }

    /**
     * 根据名称搜索
     *
     * @param key             检索关键字
     * @param type            检索POI的类型
     * @param city            检索POI的区号
     * @param pageSize        每页显示数量
     * @param pageNum         当前页号
     * @param cityLimit       是否仅搜索本城市
     * @param requireSubPois  是否显示子POI
     * @param poiSearchListener 结果回调
     */
    public static void searchPOIByName(String key, String type, String city, int pageSize, int pageNum, boolean cityLimit, boolean requireSubPois,
                                       SearchListener poiSearchListener) {
        // No center and no bound: a plain keyword search within the given city settings.
        searchPOI(key, type, city, pageSize, pageNum, cityLimit, requireSubPois, null, null, poiSearchListener);

    }

    /**
     * 在所给定区域内进行搜索
     *
     * @param key             检索关键字
     * @param type            检索POI的类型
     * @param city            检索POI的区号
     * @param pageSize        每页显示数量
     * @param pageNum         当前页号
     * @param cityLimit       是否仅搜索本城市
     * @param requireSubPois  是否显示子POI
     * @param searchBound     限定区域
     * @param poiSearchListener 结果回调
     */
    public static void searchPOIByNameFromArea(String key, String type, String city, int pageSize, int pageNum,
                                               boolean cityLimit, boolean requireSubPois, SearchBound searchBound, SearchListener poiSearchListener) {
        // The search is limited to the circle in searchBound, and no center point is set on the
        // query.
        searchPOI(key, type, city, pageSize, pageNum, cityLimit, requireSubPois, null, searchBound, poiSearchListener);
    }

    /**
     * 基于当前位置进行搜索
     *
     * @param key             检索关键字
     * @param type            检索POI的类型
     * @param city            检索POI的区号
     * @param pageSize        每页显示数量
     * @param pageNum         当前页号
     * @param cityLimit       是否仅搜索本城市
     * @param requireSubPois  是否显示子POI
     * @param latLng      搜索中心点
     * @param poiSearchListener 结果回调
     */
    public static void searchPOIByNameFromLocation(String key, String type, String city, int pageSize, int pageNum,
                                                   boolean cityLimit, boolean requireSubPois, DaimlerLatLng latLng, SearchListener poiSearchListener) {
        // Results are sorted by distance from latLng, and no area limit is applied.
        searchPOI(key, type, city, pageSize, pageNum, cityLimit, requireSubPois, latLng, null, poiSearchListener);
    }
}
