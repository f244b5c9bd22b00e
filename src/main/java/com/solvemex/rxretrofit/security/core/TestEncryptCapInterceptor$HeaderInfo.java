/*
 * Bean with the same seven header fields as EncryptCapInterceptor.HeaderInfo, whose setters store
 * values unchanged. Every getter here returns an empty string for null, including pv and code.
 * That class instead falls back to "2" for pv and to the CapComponent channel for code, so the two
 * cannot be swapped without changing the headers that are built.
 */
package com.solvemex.rxretrofit.security.core;

import java.io.Serializable;

public class TestEncryptCapInterceptor$HeaderInfo implements Serializable {
    private String app;
    private String api;
    private String v;
    private String k;//加密key
    private String e;
    private String code;
    private String pv;

    public String getApi() {
        return api == null ? "" : api;
    }

    public String getApp() {
        return app == null ? "" : app;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getE() {
        return e == null ? "" : e;
    }

    public String getK() {
        return k == null ? "" : k;
    }

    public String getPv() {
        return pv == null ? "" : pv;
    }

    public String getV() {
        return v == null ? "" : v;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setE(String e) {
        this.e = e;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setV(String v) {
        this.v = v;
    }
}
