/*
 * Maps address data from the map library's DTOs, and from other AddressInfo objects, onto the
 * app's AddressInfo field by field. The two copy methods write into an object the caller supplies.
 * convertSearchAddressInfo builds a new object and, through createSubAddressInfo, can expand a
 * search result's sub-POIs into child entries that inherit the parent's area data.
 */
package com.solvemex.driver_common.utils;

import android.text.TextUtils;

import com.solvemex.driver_common.DTO.AddressInfo;
import com.solvemex.map.api.DTO.DaimlerAddressInfo;
import com.solvemex.map.api.DTO.DaimlerSearchAddressInfo;

import java.util.ArrayList;
import java.util.List;

public class AddressInfoConverter {
    /**
     * Copies the nine shared fields; a null source leaves the destination unchanged.
     */
    public static void copyAddressInfo(AddressInfo source, AddressInfo destination){
        if(source==null){
            return;
        }
        if(destination==null){
            destination = new AddressInfo();
        }
        destination.setLat(source.getLat());
        destination.setLng(source.getLng());
        destination.setAdCode(source.getAdCode());
        destination.setAddress(source.getAddress());
        destination.setAdName(source.getAdName());
        destination.setCityCode(source.getCityCode());
        destination.setCityName(source.getCityName());
        destination.setName(source.getName());
        destination.setPoiId(source.getPoiId());
    }

    /**
     * Copies the same fields, except that the name comes from the source's title. A null source
     * does nothing, and destination is used without a null check, so it must not be null.
     */
    public static void copyDaimlerAddressInfo(DaimlerAddressInfo sourceInfo, AddressInfo destination){
        if(sourceInfo ==null){
            return;
        }
        destination.setLat(sourceInfo.getLat());
        destination.setLng(sourceInfo.getLng());
        destination.setAdCode(sourceInfo.getAdCode());
        destination.setAddress(sourceInfo.getAddress());
        destination.setAdName(sourceInfo.getAdName());
        destination.setCityCode(sourceInfo.getCityCode());
        destination.setCityName(sourceInfo.getCityName());
        destination.setName(sourceInfo.getTitle());
        destination.setPoiId(sourceInfo.getPoiId());
    }

    /**
     * With deepSubs false, the first sub-POI replaces the result's position and name, and its
     * address when it has one; the loop then stops and leaves an empty subs list. With deepSubs
     * true, each sub-POI becomes a child entry. When the source has no sub-POIs, subs stays unset.
     */
    public static AddressInfo convertSearchAddressInfo(DaimlerSearchAddressInfo sourceInfo, boolean deepSubs){
        AddressInfo addressInfo = new AddressInfo();
        addressInfo.setLat(sourceInfo.getLat());
        addressInfo.setLng(sourceInfo.getLng());
        addressInfo.setAdCode(sourceInfo.getAdCode());
        addressInfo.setName(sourceInfo.getTitle());
        addressInfo.setAdName(sourceInfo.getAdName());
        addressInfo.setCityCode(sourceInfo.getCityCode());
        addressInfo.setCityName(sourceInfo.getCityName());
        addressInfo.setPoiId(sourceInfo.getPoiId());
        addressInfo.setAddress(sourceInfo.getAddress());

        List<DaimlerSearchAddressInfo> subInfos=sourceInfo.getSubPois();
        if(subInfos!=null&&subInfos.size()>0){
            ArrayList<AddressInfo> subs = new ArrayList<>();
            for (DaimlerSearchAddressInfo tempInfo:subInfos){
                if(!deepSubs){
                    addressInfo.setLat(tempInfo.getLat());
                    addressInfo.setLng(tempInfo.getLng());
                    addressInfo.setName(tempInfo.getTitle());
                    if(!TextUtils.isEmpty(tempInfo.getAddress())) {
                        addressInfo.setAddress(tempInfo.getAddress());
                    }
                    break;
                }else {
                    // The size is checked before adding, so at most six children are kept: a
                    // result with 8 sub-POIs gives 6 subs.
                    if(subs.size()>=6){
                        break;
                    }
                    subs.add(createSubAddressInfo(sourceInfo,tempInfo));
                }

            }
            addressInfo.setSubs(subs);
        }
        return addressInfo;
    }

    /**
     * Only the coordinates and the sub-POI title come from the child. Every other field, name and
     * poiId included, comes from the parent, so children differ only by position and subName.
     */
    private static AddressInfo createSubAddressInfo(DaimlerSearchAddressInfo parent,DaimlerSearchAddressInfo from){
        AddressInfo addressInfo = new AddressInfo();
        addressInfo.setLat(from.getLat());
        addressInfo.setLng(from.getLng());
        addressInfo.setAdCode(parent.getAdCode());
        addressInfo.setName(parent.getTitle());
        addressInfo.setAdName(parent.getAdName());
        addressInfo.setCityCode(parent.getCityCode());
        addressInfo.setCityName(parent.getCityName());
        addressInfo.setPoiId(parent.getPoiId());
        addressInfo.setAddress(parent.getAddress());
        addressInfo.setSubName(from.getSubPoiTitle());
        return addressInfo;
    }
}
