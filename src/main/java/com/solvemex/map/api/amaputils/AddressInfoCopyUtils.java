/*
 * Converts AMap location, reverse-geocode and POI search results into DaimlerAddressInfo and
 * DaimlerSearchAddressInfo records. Each transform copies the source fields, stores the source
 * city in the origin fields, then calls processCityInfo, which sets the effective city fields and
 * may override them from RegionCodeManager's region table. The reverse-geocode path chooses a
 * display title through getAddressInfoTitle. The POI path also converts sub-POIs, which take their
 * city and district from the parent. A null input, an empty POI list or a location with a non-zero
 * error code yields null.
 */
package com.solvemex.map.api.amaputils;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.SubPoiItem;
import com.solvemex.map.api.DTO.DaimlerAddressInfo;
import com.solvemex.map.api.DTO.DaimlerSearchAddressInfo;
import com.solvemex.map.api.regioncode.RegionCodeManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddressInfoCopyUtils {

    /**
     * Picks a display title from the first available of these: the first AOI's name when its
     * center lies within 100 m of the given point, the nearest POI's title, the street plus house
     * number, the formatted address, and finally a fixed placeholder string.
     */
    public static String getAddressInfoTitle(double locateLat, double locateLng, RegeocodeResult result) {
        String outPutTitle = null;
        RegeocodeAddress address = result.getRegeocodeAddress();
        if (address != null &&
                address.getAois().size() > 0 && !TextUtils.isEmpty(((AoiItem) address.getAois().get(0)).getAoiName())) {
            LatLonPoint centerPoint = ((AoiItem) address.getAois().get(0)).getAoiCenterPoint();
            // Straight-line distance in meters to the AOI center. A center 80 m away returns the
            // AOI name, while one 150 m away falls through to the POI list.
            float distance = AMapUtils.calculateLineDistance(new LatLng(locateLat, locateLng),
                    new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude()));
            if (distance < 100) {
                outPutTitle = ((AoiItem) address.getAois().get(0)).getAoiName();
                return outPutTitle;
            }
        }
        List<PoiItem> items = address != null ? address.getPois() : null;
        // The address check guards items, which is null when address is null. An empty POI list
        // falls through to the street and formatted-address branches.
        if (address != null &&
                items.size() > 0) {
            // Integer.MAX_VALUE means no POI has been chosen yet. The strict comparison keeps the first of equal
            // distances. For distances 50, 30 and 80, the 30 m POI wins.
            int distance = Integer.MAX_VALUE;
            for (PoiItem item : items) {
                if (distance == Integer.MAX_VALUE || distance > item.getDistance()) {
                    outPutTitle = item.getTitle();
                    distance = item.getDistance();
                }
            }
            return outPutTitle;
        } else if (address != null && address.getStreetNumber() != null &&
                !TextUtils.isEmpty(address.getStreetNumber().getStreet())) {
            // Street and number are concatenated with no separator.
            outPutTitle = address.getStreetNumber().getStreet() + address.getStreetNumber().getNumber();
            return outPutTitle;
        } else if (address != null && !TextUtils.isEmpty(address.getFormatAddress())) {
            outPutTitle = address.getFormatAddress();
            return outPutTitle;
        }
        return "当前位置";
    }

    /**
     * Sets the effective city fields from the origin ones first, so they keep the received values
     * whenever the lookup fails. The table is queried with the origin name, origin code and
     * district code. Both fields are replaced together only when it returns a non-empty cityCode
     * and cityName. Any exception, such as a null result or a missing key making
     * JSONObject.getString throw, is swallowed and leaves the origin values.
     */
    private static void processCityInfo(DaimlerAddressInfo DaimlerAddressInfo) {
        try {
            DaimlerAddressInfo.setCityCode(DaimlerAddressInfo.getOriginCityCode());
            DaimlerAddressInfo.setCityName(DaimlerAddressInfo.getOriginCityName());

            //按区域表转换城市编码与名称
            JSONObject jsonObject = RegionCodeManager.getInstance().getRegionInfo(DaimlerAddressInfo.getOriginCityName(), DaimlerAddressInfo.getOriginCityCode(), DaimlerAddressInfo.getAdCode());
            String cityCode = jsonObject.getString("cityCode");
            String cityName = jsonObject.getString("cityName");
            if (!TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(cityName)) {
                DaimlerAddressInfo.setCityCode(cityCode);
                DaimlerAddressInfo.setCityName(cityName);
            }
        } catch (Exception e) {
        }
    }

    public static DaimlerAddressInfo transform(AMapLocation aMapLocation) {

        // A non-zero error code marks a failed fix, so no record is built for it.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return null;
        }

        DaimlerAddressInfo DaimlerAddressInfo = new DaimlerAddressInfo();
        DaimlerAddressInfo.setAccuracy(aMapLocation.getAccuracy());
        DaimlerAddressInfo.setAdCode(aMapLocation.getAdCode());
        DaimlerAddressInfo.setAddress(aMapLocation.getAddress());
        // The district goes into adName. Title, poiId and other fields not set here stay null or
        // zero.
        DaimlerAddressInfo.setAdName(aMapLocation.getDistrict());
        DaimlerAddressInfo.setOriginCityCode(aMapLocation.getCityCode());
        DaimlerAddressInfo.setOriginCityName(aMapLocation.getCity());
        DaimlerAddressInfo.setCountryName(aMapLocation.getCountry());
        DaimlerAddressInfo.setLat(aMapLocation.getLatitude());
        DaimlerAddressInfo.setLng(aMapLocation.getLongitude());
        DaimlerAddressInfo.setPoiName(aMapLocation.getPoiName());
        DaimlerAddressInfo.setProvinceName(aMapLocation.getProvince());
        DaimlerAddressInfo.setDirection(aMapLocation.getBearing());
        DaimlerAddressInfo.setSpeed(aMapLocation.getSpeed());
        processCityInfo(DaimlerAddressInfo);
        return DaimlerAddressInfo;
    }

    public static DaimlerAddressInfo transform(RegeocodeResult regeocodeResult) {
        if (regeocodeResult == null) {
            return null;
        }

        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        if (regeocodeAddress == null) {
            return null;
        }
        DaimlerAddressInfo DaimlerAddressInfo = new DaimlerAddressInfo();
        // Coordinates come from the query point that was reverse-geocoded, not from the returned
        // address.
        DaimlerAddressInfo.setLat(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude());
        DaimlerAddressInfo.setLng(regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
        //获取原始的地址信息。
        DaimlerAddressInfo.setOriginCityCode(regeocodeAddress.getCityCode());
        DaimlerAddressInfo.setOriginCityName(regeocodeAddress.getCity());
        DaimlerAddressInfo.setAdCode(regeocodeAddress.getAdCode());
        DaimlerAddressInfo.setAdName(regeocodeAddress.getDistrict());
        // The chosen title also serves as the address, so both fields hold the same text.
        String title = AddressInfoCopyUtils.getAddressInfoTitle(DaimlerAddressInfo.getLat(), DaimlerAddressInfo.getLng(), regeocodeResult);
        DaimlerAddressInfo.setTitle(title);
        DaimlerAddressInfo.setAddress(title);
        processCityInfo(DaimlerAddressInfo);
        return DaimlerAddressInfo;
    }

    public static DaimlerSearchAddressInfo transform(PoiItem poiItem, String searchKey) {

        if (poiItem == null) {
            return null;
        }

        DaimlerSearchAddressInfo DaimlerAddressInfo = new DaimlerSearchAddressInfo();
        DaimlerAddressInfo.setPoiId(poiItem.getPoiId());
        LatLonPoint latLonPoint = poiItem.getEnter();
        // The entrance is used only when it exists and both its coordinates are positive. A null
        // entrance or one at (0, 0) falls back to the POI's own point.
        boolean useEnter = (latLonPoint != null && latLonPoint.getLatitude() > 0 && latLonPoint.getLongitude() > 0);
        DaimlerAddressInfo.setLat(useEnter ? latLonPoint.getLatitude() : poiItem.getLatLonPoint().getLatitude());
        DaimlerAddressInfo.setLng((useEnter ? latLonPoint : poiItem.getLatLonPoint()).getLongitude());
        DaimlerAddressInfo.setTitle(poiItem.getTitle());
        // The address joins city name, district name and snippet without separators, using the
        // title when the snippet is empty. For example, city "A", district "B", an empty snippet
        // and title "C" give "ABC".
        DaimlerAddressInfo.setAddress(poiItem.getCityName() + poiItem.getAdName() + (TextUtils.isEmpty(poiItem.getSnippet()) ? poiItem.getTitle() : poiItem.getSnippet()));
        //获取原始的地址信息。
        DaimlerAddressInfo.setOriginCityCode(poiItem.getCityCode());
        DaimlerAddressInfo.setOriginCityName(poiItem.getCityName());
        DaimlerAddressInfo.setAdCode(poiItem.getAdCode());
        DaimlerAddressInfo.setAdName(poiItem.getAdName());
        DaimlerAddressInfo.setTypeCode(poiItem.getTypeCode());
        DaimlerAddressInfo.setSnippet(poiItem.getSnippet());
        // This must run after the origin city and district setters above, because each sub-POI
        // copies those four values from this parent.
        DaimlerAddressInfo.setSubPois(transformSubPois(DaimlerAddressInfo, poiItem.getSubPois()));
        processCityInfo(DaimlerAddressInfo);
        return DaimlerAddressInfo;
    }


    /**
     * Builds a sub-POI record from the sub item's id, point, title, snippet (used as address) and
     * sub name. It copies origin city and district from the parent and runs processCityInfo, so
     * its effective city comes from the same lookup inputs as the parent's.
     */
    private static DaimlerSearchAddressInfo transform(DaimlerAddressInfo DaimlerAddressInfo, SubPoiItem subPoiItem) {

        if (subPoiItem == null) {
            return null;
        }

        DaimlerSearchAddressInfo subDaimlerAddressInfo = new DaimlerSearchAddressInfo();
        subDaimlerAddressInfo.setPoiId(subPoiItem.getPoiId());
        subDaimlerAddressInfo.setLat(subPoiItem.getLatLonPoint().getLatitude());
        subDaimlerAddressInfo.setLng(subPoiItem.getLatLonPoint().getLongitude());
        subDaimlerAddressInfo.setTitle(subPoiItem.getTitle());
        subDaimlerAddressInfo.setAddress(subPoiItem.getSnippet());
        subDaimlerAddressInfo.setSubPoiTitle(subPoiItem.getSubName());

        //获取原始的地址信息。
        subDaimlerAddressInfo.setOriginCityCode(DaimlerAddressInfo.getOriginCityCode());
        subDaimlerAddressInfo.setOriginCityName(DaimlerAddressInfo.getOriginCityName());
        subDaimlerAddressInfo.setAdCode(DaimlerAddressInfo.getAdCode());
        subDaimlerAddressInfo.setAdName(DaimlerAddressInfo.getAdName());
        processCityInfo(subDaimlerAddressInfo);
        return subDaimlerAddressInfo;
    }

    public static ArrayList<DaimlerSearchAddressInfo> transform(PoiResult result, String searchKey) {
        // Returns null rather than an empty list for a missing or empty POI list. Otherwise, items
        // whose transform returns null are dropped.
        if (result == null || result.getPois() == null || result.getPois().size() == 0) {
            return null;
        }
        ArrayList<DaimlerSearchAddressInfo> list = new ArrayList<DaimlerSearchAddressInfo>();
        for (final PoiItem item : result.getPois()) {
            DaimlerSearchAddressInfo dInfo = transform(item, searchKey);
            if (dInfo != null) {
                list.add(dInfo);
            }
        }
        return list;
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns one element per sub item in the
     * same order; a null sub item becomes a null element, since it is not filtered out.
     */
    private static List<DaimlerSearchAddressInfo> transformSubPois(DaimlerSearchAddressInfo item, List<SubPoiItem> subPoiItemList) {
        if (subPoiItemList == null || subPoiItemList.size() == 0) {
            return null;
        }

        List<DaimlerSearchAddressInfo> subDaimlerAddressInfoList = new ArrayList<DaimlerSearchAddressInfo>();
        for (SubPoiItem subPoiItem : subPoiItemList) {
            subDaimlerAddressInfoList.add(transform(item, subPoiItem));
        }

        return subDaimlerAddressInfoList;
    }
}
