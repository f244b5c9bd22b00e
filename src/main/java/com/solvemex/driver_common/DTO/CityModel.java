/*
 * City entry that can be sorted and grouped by its pinyin spelling for a letter-indexed list.
 * compareTo orders cities by pinyin, and getLetter derives the group letter from the first
 * character of pinyin and caches it, so pinyin should be set before either is used.
 */
package com.solvemex.driver_common.DTO;

import android.text.TextUtils;

import com.solvemex.driver_common.views.LetterItem;

import java.io.Serializable;

public class CityModel implements Serializable,Comparable<CityModel>, LetterItem
{
    private String cityName;

    private String cityCode;

    private String pinyin;

    private String shortPinyin;

    private String mLetter;

    /**
     * Coordinates are stored as ints, so any fractional degrees must be scaled or dropped by the
     * caller.
     */
    private int lat;

    private int lng;

    private int type;


    @Override
    public int compareTo(CityModel another)
    {
        // Compares pinyin strings directly; a null pinyin on this instance or on the other one
        // throws NullPointerException.
        return pinyin.compareTo(another.pinyin);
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



    public int getLat() {
        return lat;
    }

    public void setLat(int lat) {
        this.lat = lat;
    }

    public int getLng() {
        return lng;
    }

    public void setLng(int lng) {
        this.lng = lng;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public String getLetter() {
        // The first successful call caches the result in mLetter, so a later change to pinyin does
        // not change the letter unless setLetter is called. Example: pinyin "beijing" gives "B". A
        // null or empty pinyin returns null without caching, so the next call tries again.
        if(mLetter == null) {
            if (TextUtils.isEmpty(pinyin)) {
                return null;
            } else {
                mLetter = pinyin.substring(0, 1).toUpperCase();
            }
        }
        return mLetter;
    }

    /**
     * Overrides the cached letter directly; passing null makes the next getLetter recompute it
     * from pinyin.
     */
    public void setLetter(String letter) {
        this.mLetter = letter;
    }

    public String getShortPinyin() {
        return shortPinyin;
    }

    public void setShortPinyin(String shortPinyin) {
        this.shortPinyin = shortPinyin;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
