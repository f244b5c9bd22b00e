/*
 * A serializable address record with coordinates, region and city codes and names, a display name
 * and sub-name, a POI id, a type and a last-selected time, exposed through plain accessors with no
 * logic. A list of the same type lets one entry carry child entries, and serializing an entry
 * writes its whole subtree. The constructors build a bare named point, a full record without
 * children, or an empty object to be filled by setters.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressInfo implements Serializable{

	/**
	 * The fixed value keeps data serialized earlier readable after compatible field changes;
	 * changing it makes such data fail to deserialize.
	 */
	public static final long serialVersionUID = 121321313L;

	/**
	 * These are the values meant for type; the field's note lists only 1 and 2, while 3 is also
	 * defined here.
	 */
	public static final int SERCH = 1;//搜索
	public static final int HISTORY = 2;//历史
	public static final int ORIGINAL_END = 3;//原始目的地

	/**
	 * Stays 0 for objects made by the three-argument or empty constructor.
	 */
	private long id;
	/**
	 * 地址类型（1:搜索，2：历史）
	 */
	private int type;
	/**
	 * 纬度
	 */
	private double lat;
	/**
	 * 经度
	 */
	private double lng;
	/**
	 * 区域码
	 */
	private String adCode;
	/**
	 * 具体地址
	 */
	private String address;
	/**
	 * 区域名称
	 */
	private String adName;
	/**
	 * 城市码
	 */
	private String cityCode;
	/**
	 * 城市名称
	 */
	private String cityName;
	/**
	 * 名称
	 */
	private String name;

	private String subName;

	private String poiId;

	/*最新使用时间*/
	private long latestSelectTime;

	/**
	 * Null until setSubs is called; getSubs hands back this same list, so edits through it change
	 * this entry.
	 */
	private ArrayList<AddressInfo> mSubs;

	public String getAdCode() {
		return adCode;
	}

	public void setAdCode(String adCode) {
		this.adCode = adCode;
	}

	public String getAdName() {
		return adName;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubName() {
		return subName;
	}

	public void setSubName(String subName) {
		this.subName = subName;
	}

	public ArrayList<AddressInfo> getSubs() {
		return mSubs;
	}

	public void setSubs(ArrayList<AddressInfo> subs) {
		mSubs = subs;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getLatestSelectTime() {
		return latestSelectTime;
	}

	public void setLatestSelectTime(long latestSelectTime) {
		this.latestSelectTime = latestSelectTime;
	}

	public String getPoiId() {
		return poiId;
	}

	public void setPoiId(String poiId) {
		this.poiId = poiId;
	}

	/**
	 * Leaves every other field at its default, so type is 0, which matches none of the constants
	 * above.
	 */
	public AddressInfo(double lat, double lng, String name) {
		this.lat = lat;
		this.lng = lng;
		this.name = name;
	}

	/**
	 * Sets every field except mSubs, which stays null.
	 */
	public AddressInfo(long id, int type, double lat, double lng, String adCode, String address,
					   String adName, String cityCode, String cityName, String name, String subName,
					   String poiId, long latestSelectTime) {
		this.id = id;
		this.type = type;
		this.lat = lat;
		this.lng = lng;
		this.adCode = adCode;
		this.address = address;
		this.adName = adName;
		this.cityCode = cityCode;
		this.cityName = cityName;
		this.name = name;
		this.subName = subName;
		this.poiId = poiId;
		this.latestSelectTime = latestSelectTime;
	}

	public AddressInfo() {
	}
}
