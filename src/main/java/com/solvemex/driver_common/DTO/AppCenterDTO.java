/*
 * A serializable app-center payload holding a list of application entries and a list of banner
 * entries, each modelled by an inner class with plain accessors. Both inner classes are
 * non-static, so every instance holds a hidden reference to an enclosing AppCenterDTO and must be
 * created through one. Serializing an entry also writes that enclosing object. The H5 flag is
 * stored as h5 in BannerBean and as isH5 in ApplicationBean, though both expose isH5() and
 * setH5(); a mapper that binds by field name sees different keys from one that binds by bean
 * property.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;
import java.util.List;

public class AppCenterDTO implements Serializable {


    /**
     * Both lists are null until set, and getters return the stored lists themselves.
     */
    private List<ApplicationBean> application;
    private List<BannerBean> banner;

    public List<ApplicationBean> getApplication() {
        return application;
    }

    public void setApplication(List<ApplicationBean> application) {
        this.application = application;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    /**
     * Its constructor takes the enclosing AppCenterDTO as a hidden argument, so there is no true
     * no-argument constructor for code that builds it by reflection.
     */
    public class BannerBean implements Serializable{
        /**
         * id : 123pc
         * urlType : 3
         * isH5: false
         */

        private String id;
        /**
         * Image URLs are kept per platform; nothing here chooses between them.
         */
        private String imgUrlAndroid;
        private String url;
        /**
         * Stored as a raw int; no mapping of its values is made in this class.
         */
        private int urlType;
        private String imgUrlIos;
        /**
         * The field is named h5 while the sample above uses the key isH5; which key fills it
         * depends on whether the mapper binds by field or by the isH5()/setH5() property.
         */
        private boolean h5;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgUrlAndroid() {
            return imgUrlAndroid;
        }

        public void setImgUrlAndroid(String imgUrlAndroid) {
            this.imgUrlAndroid = imgUrlAndroid;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getUrlType() {
            return urlType;
        }

        public void setUrlType(int urlType) {
            this.urlType = urlType;
        }

        public String getImgUrlIos() {
            return imgUrlIos;
        }

        public void setImgUrlIos(String imgUrlIos) {
            this.imgUrlIos = imgUrlIos;
        }

        public boolean isH5() {
            return h5;
        }

        public void setH5(boolean h5) {
            this.h5 = h5;
        }
    }

    /**
     * Same inner-class rule as BannerBean: it needs an enclosing instance and serializes it along
     * with itself.
     */
    public class ApplicationBean implements Serializable {
        /**
         * id : 2
         * name : 意外险平台
         * isH5 : false
         * update : true
         * defaultOrder : 2
         */

        private String flag2Url;
        private int id;
        private String name;
        /**
         * Field binding uses the key isH5, while bean introspection of isH5()/setH5() yields the
         * property h5.
         */
        private boolean isH5;
        private String urlH5;
        private String flag3Url;
        private String icon3Url;
        private String icon2Url;
        private boolean update;
        /**
         * Primitive int, so a missing value reads 0; no sorting by it is done here.
         */
        private int defaultOrder;
        /**
         * One link per platform plus urlH5; picking among them is left to callers.
         */
        private String urlAndroid;
        private String urlIos;

        public String getFlag2Url() {
            return flag2Url;
        }

        public void setFlag2Url(String flag2Url) {
            this.flag2Url = flag2Url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isH5() {
            return isH5;
        }

        public void setH5(boolean h5) {
            isH5 = h5;
        }

        public String getUrlH5() {
            return urlH5;
        }

        public void setUrlH5(String urlH5) {
            this.urlH5 = urlH5;
        }

        public String getFlag3Url() {
            return flag3Url;
        }

        public void setFlag3Url(String flag3Url) {
            this.flag3Url = flag3Url;
        }

        public String getIcon3Url() {
            return icon3Url;
        }

        public void setIcon3Url(String icon3Url) {
            this.icon3Url = icon3Url;
        }

        public String getIcon2Url() {
            return icon2Url;
        }

        public void setIcon2Url(String icon2Url) {
            this.icon2Url = icon2Url;
        }

        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }

        public int getDefaultOrder() {
            return defaultOrder;
        }

        public void setDefaultOrder(int defaultOrder) {
            this.defaultOrder = defaultOrder;
        }

        public String getUrlAndroid() {
            return urlAndroid;
        }

        public void setUrlAndroid(String urlAndroid) {
            this.urlAndroid = urlAndroid;
        }

        public String getUrlIos() {
            return urlIos;
        }

        public void setUrlIos(String urlIos) {
            this.urlIos = urlIos;
        }
    }
}
