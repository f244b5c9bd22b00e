/*
 * Static access to app settings kept in one private SharedPreferences file, with one key constant
 * per setting. init must run first, because every method except getAppName uses sSp directly. Only
 * the first init call opens the file and reads the app name; later calls do nothing. Simple values
 * are read with fixed defaults, while lists and beans are stored as fastjson strings and parsed
 * back on read. Writes use commit, which writes synchronously, except setImVoiceSetting, which
 * uses apply.
 */
package com.solvemex.driver_common.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.solvemex.driver_common.DTO.Configs;
import com.solvemex.driver_common.DTO.DriverSwitchConfigBean;
import com.solvemex.driver_common.DTO.LocationInfo;
import com.solvemex.driver_common.DTO.OssConfigBean;

import app.driver.common.StringRes;

import java.util.List;

/**
 * 保存软件的配置信息
 */
public class DriverSharedPrefs {

    /**
     * Null until init; any read or write before then throws NullPointerException.
     */
    private static SharedPreferences sSp;
    /**
     * Stays empty until init loads it from StringRes.APP_NAME.
     */
    private static String sAppName = "";
    /**
     * Name of the preferences file holding every key below; changing it starts from an empty file.
     */
    private static final String SP_EDIT_APP_CONFIGS = "APPCONFIG_SP_DRIVER_v3";
    private static final String SP_CITY_CODE = "city_code";
    private static final String SP_AUTO_RUN = "sp_autorun";
    private static final String SP_CAP_SWITCH = "sp_cap_switch";
    private static final String SP_DRIVER_SWITCH_CONFIG = "sp_driver_switch_config";
    private static final String SP_LOCATION_NAME = "sp_location_name";
    private static final String SP_CITY_NAME = "sp_city_name";
    private static final String SP_OSS_CONFIG = "sp_oss_config";
    private static final String SP_ALi_PUSH_ID = "SP_ALi_PUSH_ID";
    private static final String SP_QUESTION_URL = "sp_question_url";
    private static final String SP_VOICE_CONFIG = "sp_voice_config";
    private static final String SP_ARRIVED_MAX_DISTANCE_CONFIG = "sp_arrived_max_distance_config";
    private static final String SP_SHOW_HELP = "SP_SHOW_HELP";
    private static final String SP_SHOW_NAVI_CROSS = "SP_SHOW_NAVI_CROSS";

    private static final String SP_SHOW_COLLECT_USER_INFO = "sp_show_collect_user_info";


    private static final String SP_PHONE_SWITCH = "sp_phoneSwitch";
    private static final String SP_EPIDEMIC_CONFIG = "sp_epidemic_config";
    private static final String SP_IMSHOWTIME = "sp_imshowtime";
    private static final String SP_IM_OPEN = "sp_imopen";
    private static final String SP_IM_VOICE_SETTING = "sp_im_voice_setting";


    private static final String IS_APP_FIRST_ENTER = "isAppFirstEnter";
    private static final String SP_FIRST_ONLINE = "sp_first_online";
    private static final String SP_VIRTUAL = "sp_virtual";
    private static final String SP_VIRTUAL_PACKAGE = "sp_virtual_package";
    private static final String VERSION_CODE = "version_code";
    private static final String VERSION_NAME = "version_name";


    /**
     * 获取版本名称
     */
    public static String getVersionName() {
        // Defaults to "is null". getVersionScopedInt and saveVersionScopedInt use the returned
        // string as a key, so before saveVersionName they read and write under that literal.
        return sSp.getString(VERSION_NAME, "is null");
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode() {
        return sSp.getInt(VERSION_CODE, 0);
    }

    /**
     * 获取语音配置
     */
    public static List<Configs.SpeechListBean> getVoiceConfig() {
        // No default list is put in place here, unlike getDriverSwitchConfig.
        return JSON.parseArray(sSp.getString(SP_VOICE_CONFIG, null),
                Configs.SpeechListBean.class);
    }

    /**
     * 保存语音配置
     */
    public static void saveVoiceConfig(List<Configs.SpeechListBean> configBeans) {
        sSp.edit().putString(SP_VOICE_CONFIG, JSON.toJSONString(configBeans)).commit();
    }

    //是否保存 上报司机个人信息的indexs
    public static void saveShowCollectUserInfo(boolean isShowCollectUserInfo) {
        sSp.edit().putBoolean(SP_SHOW_COLLECT_USER_INFO, isShowCollectUserInfo).commit();
    }



    /**
     * 保存版本号
     */
    public static void saveVersionCode(int versionCode) {
        sSp.edit().putInt(VERSION_CODE, versionCode).commit();
    }

    /**
     * 保存版本名称
     */
    public static void saveVersionName(String versionCode) {
        sSp.edit().putString(VERSION_NAME, versionCode).commit();
    }

    /**
     * 获取以当前版本名称为键保存的整数
     */
    public static int getVersionScopedInt() {
        // Example: after saveVersionName("2.1"), saveVersionScopedInt(3) stores 3 under key "2.1";
        // once a different name is saved, this returns 0 until a new value is written.
        String versionName = getVersionName();
        return sSp.getInt(versionName, 0);
    }

    /**
     * 获取导航时司机到终点最大距离
     */
    public static String getArrivedMaxDistanceConfig() {
        // Defaults to "[]", an empty JSON array; the caller saves the value as a raw string.
        return sSp.getString(SP_ARRIVED_MAX_DISTANCE_CONFIG, "[]");
    }

    /**
     * 保存导航时司机到终点最大距离
     */
    public static void saveArrivedMaxDistanceConfig(String distance) {
        sSp.edit().putString(SP_ARRIVED_MAX_DISTANCE_CONFIG, distance).commit();
    }

    /**
     * 以当前版本名称为键保存整数
     */
    public static void saveVersionScopedInt(int val) {
        String versionName = getVersionName();
        sSp.edit().putInt(versionName, val).commit();
    }

    /**
     * 是否显示过帮助页面
     */
    public static void setShowHelp(boolean showHelp) {
        sSp.edit().putBoolean(SP_SHOW_HELP, showHelp).commit();
    }

    /**
     * 是否自动跑
     */
    public static boolean isAutoRun() {
        return sSp.getBoolean(SP_AUTO_RUN, false);
    }

    /**
     * 获取cap开关
     */
    public static boolean isCapSwitch() {
        return sSp.getBoolean(SP_CAP_SWITCH, false);
    }

    /**
     * 获取司机开关配置
     */
    public static DriverSwitchConfigBean getDriverSwitchConfig() {
        DriverSwitchConfigBean config = JSON.parseObject(
                sSp.getString(SP_DRIVER_SWITCH_CONFIG, null),
                DriverSwitchConfigBean.class);
        // Falls back to a new DriverSwitchConfigBean when parsing yields null, so callers never
        // get null.
        return config == null ? new DriverSwitchConfigBean() : config;
    }
    /** 获取im显示时间 */
    public static long getImShowTime() {
        // Defaults to 5 before any save.
        return sSp.getLong(SP_IMSHOWTIME, 5);
    }
    /** 获取im语音播报设置 */
    public static boolean isImVoiceSetting() {
        // Both IM flags default to true before any save.
        return sSp.getBoolean(SP_IM_VOICE_SETTING, true);
    }
    public static boolean isImOpen() {
        return sSp.getBoolean(SP_IM_OPEN, true);
    }
    /**
     * 保存im显示时间
     */
    public static void saveImShowTime(long time) {
        sSp.edit().putLong(SP_IMSHOWTIME, time).commit();
    }
    /** 保存im语音播报设置 */
    public static void setImVoiceSetting(boolean im_voice_setting) {
        // apply writes in the background, unlike the other setters here.
        sSp.edit().putBoolean(SP_IM_VOICE_SETTING, im_voice_setting).apply();
    }
    public static void setImOpen(boolean im_open) {
        sSp.edit().putBoolean(SP_IM_OPEN, im_open).commit();
    }

    /**
     * 保存手机号开关
     */
    public static void setPhoneSwitch(int phoneSwitch) {
        sSp.edit().putInt(SP_PHONE_SWITCH, phoneSwitch).commit();
    }

    /**
     * 获取登录用户城市code
     */
    public static String getCityCode() {
        // Defaults to "0000" when no city has been saved.
        return sSp.getString(SP_CITY_CODE, "0000");
    }

    /**
     * 获取登录用户城市名称
     */
    public static String getCityName() {
        return sSp.getString(SP_CITY_NAME, "");
    }

    /**
     * 获取保存的位置信息
     */
    public static LocationInfo getLocationInfo() {
        LocationInfo location = JSON.parseObject(sSp.getString(SP_LOCATION_NAME, null),
                LocationInfo.class);
        // Same fallback as getDriverSwitchConfig: a new LocationInfo instead of null.
        return location == null ? new LocationInfo() : location;
    }

    /**
     * 获取oss配置
     */
    public static OssConfigBean getOssConfig() {
        // No fallback here, so callers must handle null when nothing is stored.
        return JSON.parseObject(sSp.getString(SP_OSS_CONFIG, null),
                OssConfigBean.class);
    }

    /**
     * 获取app名字
     */
    public static String getAppName() {
        return sAppName;
    }

    /**
     * 获取阿里推送ID
     */
    public static String getAliPushId() {
        // Defaults to null before any ID is saved.
        return sSp.getString(SP_ALi_PUSH_ID, null);
    }

    /**
     * 获取常见问题路径
     */
    public static String getQuestionUrl() {
        return sSp.getString(SP_QUESTION_URL, "");
    }

    /**
     * 是否显示过帮助页面
     */
    public static boolean isShowHelp() {
        // Defaults to true, so help counts as due until setShowHelp(false).
        return sSp.getBoolean(SP_SHOW_HELP, true);
    }

    /**
     * 是否显示导航提示
     */
    public static void setShowNaviCross(boolean showHelp) {
        sSp.edit().putBoolean(SP_SHOW_NAVI_CROSS, showHelp).commit();
    }

    /**
     * 是否显示导航提示
     */
    public static boolean isShowNaviCross() {
        return sSp.getBoolean(SP_SHOW_NAVI_CROSS, true);
    }



    public static void init(Context context) {
        // The null check makes repeated init calls no-ops; the file is opened with MODE_PRIVATE.
        if (sSp == null) {
            context.getApplicationContext();
            sSp = context.getSharedPreferences(SP_EDIT_APP_CONFIGS, Context.MODE_PRIVATE);
            sAppName = context.getResources().getString(StringRes.APP_NAME);
        }
    }

    /**
     * 是否首次进入APP
     */
    public static boolean isAppFirstEnter() {
        // True until markAppEntered or setFirstLaunch(false) writes this key.
        return sSp.getBoolean(IS_APP_FIRST_ENTER, true);
    }

    /**
     * 标记进入过APP
     */
    public static void markAppEntered() {
        // Writes the same key as setFirstLaunch; same as setFirstLaunch(false).
        sSp.edit().putBoolean(IS_APP_FIRST_ENTER, false).commit();
    }

    /**
     * 设置是否首次进入APP（退出登录时重置）
     */
    public static void setFirstLaunch(boolean firstLaunch) {
        sSp.edit().putBoolean(IS_APP_FIRST_ENTER, firstLaunch).commit();
    }

    /**
     * 设置是否首次上线
     */
    public static void setFirstOnline(boolean firstOnline) {
        sSp.edit().putBoolean(SP_FIRST_ONLINE, firstOnline).commit();
    }


    /**
     * 保存软件里面的虚拟定位开关
     */
    public static void setVirtual(boolean virtual) {
        sSp.edit().putBoolean(SP_VIRTUAL, virtual).commit();
    }

    /**
     * 保存软件里面的虚拟定位包名
     */
    public static void setVirtualPackage(String packageName) {
        sSp.edit().putString(SP_VIRTUAL_PACKAGE, packageName).commit();
    }


    //--------以下保存--------------------------------------------------------------------------

    /**
     * 保存自动跑代码
     */
    public static void setAutoRun(boolean autoRun) {
        sSp.edit().putBoolean(SP_AUTO_RUN, autoRun).commit();
    }


    /**
     * 保存cap开关
     */
    public static void setCapSwitch(boolean capSwitch) {
        sSp.edit().putBoolean(SP_CAP_SWITCH, capSwitch).commit();
    }


    /**
     * 保存司机开关配置
     */
    public static void saveDriverSwitchConfig(DriverSwitchConfigBean config) {
        // A null config is stored as the JSON text of an empty string instead of removing the key.
        if (config == null) {
            sSp.edit().putString(SP_DRIVER_SWITCH_CONFIG, JSON.toJSONString("")).commit();
        } else {
            sSp.edit().putString(SP_DRIVER_SWITCH_CONFIG, JSON.toJSONString(config)).commit();
        }
    }

    /**
     * 保存疫情配置
     */
    public static void saveEpidemicConfig(List<String> configs) {
        sSp.edit().putString(SP_EPIDEMIC_CONFIG, JSON.toJSONString(configs)).commit();
    }


    /**
     * 保存位置信息
     */
    public static void saveLocationInfo(LocationInfo info) {
        // Same null handling as saveDriverSwitchConfig.
        if (info == null) {
            sSp.edit().putString(SP_LOCATION_NAME, JSON.toJSONString("")).commit();
        } else {
            sSp.edit().putString(SP_LOCATION_NAME, JSON.toJSONString(info)).commit();
        }
    }

    /**
     * 保存城市code和名称
     */
    public static void saveCityInfo(String cityCode, String cityName) {
        // Two separate edits, each with its own commit, so the code and the name are written one
        // after the other.
        sSp.edit().putString(SP_CITY_CODE, cityCode).commit();
        sSp.edit().putString(SP_CITY_NAME, cityName).commit();
    }

    /**
     * 保存oss配置
     */
    public static void saveOssConfig(OssConfigBean config) {
        // Unlike the two savers above, there is no null branch; the config is serialized as given.
        sSp.edit().putString(SP_OSS_CONFIG, JSON.toJSONString(config)).commit();
    }

    /**
     * 保存阿里推送ID
     */
    public static void saveAliPushId(String id) {
        sSp.edit().putString(SP_ALi_PUSH_ID, id).commit();
    }

    /**
     * 保存常见问题路径
     */
    public static void saveQuestionUrl(String url) {
        sSp.edit().putString(SP_QUESTION_URL, url).commit();
    }
}
