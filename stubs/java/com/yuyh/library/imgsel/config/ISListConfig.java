// Stand-in for the ImageSelector library's ISListConfig (com.yuyh.library.imgsel), which no
// registry serves: the picker options PhotoAdapter sets, handed to the picker screen in its intent.
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

public class ISListConfig implements Serializable {

    public boolean multiSelect;
    public boolean rememberSelected;
    public int btnBgColor;
    public int btnTextColor;
    public int statusBarColor;
    public String title;
    public int titleColor;
    public int titleBgColor;
    public boolean needCrop;
    public boolean needCamera;
    public int maxNum;

    private ISListConfig(Builder builder) {
        this.multiSelect = builder.multiSelect;
        this.rememberSelected = builder.rememberSelected;
        this.btnBgColor = builder.btnBgColor;
        this.btnTextColor = builder.btnTextColor;
        this.statusBarColor = builder.statusBarColor;
        this.title = builder.title;
        this.titleColor = builder.titleColor;
        this.titleBgColor = builder.titleBgColor;
        this.needCrop = builder.needCrop;
        this.needCamera = builder.needCamera;
        this.maxNum = builder.maxNum;
    }

    /**
     * Unlike the library's Builder, this stub has no backResId, cropSize or filePath options, so
     * only the eleven settings here can be set.
     */
    public static class Builder {
        private boolean multiSelect = true;
        private boolean rememberSelected = true;
        private int btnBgColor;
        private int btnTextColor;
        private int statusBarColor;
        private String title;
        private int titleColor;
        private int titleBgColor;
        private boolean needCrop;
        private boolean needCamera = true;
        private int maxNum = 9;

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            this.rememberSelected = rememberSelected;
            return this;
        }

        public Builder btnBgColor(int btnBgColor) {
            this.btnBgColor = btnBgColor;
            return this;
        }

        public Builder btnTextColor(int btnTextColor) {
            this.btnTextColor = btnTextColor;
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public ISListConfig build() {
            return new ISListConfig(this);
        }
    }
}
