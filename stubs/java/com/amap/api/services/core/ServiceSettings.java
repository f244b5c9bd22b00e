// Stand-in for the map SDK (com.amap.api), which cannot run here: service-wide settings, only stored.
package com.amap.api.services.core;

public class ServiceSettings {
    private static final ServiceSettings INSTANCE = new ServiceSettings();
    private String language = "zh-CN";

    public static ServiceSettings getInstance() {
        return INSTANCE;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
