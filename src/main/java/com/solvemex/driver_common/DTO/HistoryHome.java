/*
 * Stores a saved address entry: a name, a detailed address, longitude lg, latitude lt, an optional
 * place id and a history type. Three constructors take name, address and coordinates, each with a
 * different optional extra: none, a history type, or a poiId. None of them sets both historyType
 * and poiId, so setting that pair needs a setter call after construction. historyType is 0 unless
 * it is given or set.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;

/**
 * @Description: 历史记录
 */
public class HistoryHome implements Serializable {

    /**
     * 地址名
     */
    private String name;

    /**
     * 详细地址
     */
    private String address;

    /**
     * 经度
     */
    private double lg;

    /**
     * 纬度
     */
    private double lt;

    /**
     * 地址id
     */
    private String poiId;

    /**
     * 0 历史记录  1 历史搜索 2 未使用的历史记录
     */
    private int historyType=0;


    /**
     * Leaves the strings null, the coordinates 0.0 and historyType 0, for callers that fill the
     * fields through setters.
     */
    public HistoryHome(){
    }
    /**
     * Longitude lg comes before latitude lt. Swapping the two at a call site still compiles but
     * stores the coordinates the wrong way round.
     */
    public HistoryHome(String name,String address,double lg,double lt){
        this.name=name;
        this.address=address;
        this.lg=lg;
        this.lt=lt;
    }

    public HistoryHome(String name, String address, double lg, double lt, int historyType){
        this.name=name;
        this.address=address;
        this.lg=lg;
        this.lt=lt;
        this.historyType=historyType;
    }
    /**
     * Sets poiId but leaves historyType at its default of 0.
     */
    public HistoryHome(String name, String address, double lg, double lt, String poiId){
        this.name=name;
        this.address=address;
        this.lg=lg;
        this.lt=lt;
        this.poiId=poiId;
    }
    public int getHistoryType() {
        return historyType;
    }

    public void setHistoryType(int historyType) {
        this.historyType = historyType;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLg() {
        return lg;
    }

    public void setLg(double lg) {
        this.lg = lg;
    }

    public double getLt() {
        return lt;
    }

    public void setLt(double lt) {
        this.lt = lt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



}
