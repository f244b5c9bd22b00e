/*
 * A static store for driver-side data, backed by one private SharedPreferences file that init
 * opens once with the application context. Objects are saved as fastjson strings and read back by
 * parsing. The getters fall back to a freshly built object when nothing usable is stored. Every
 * write uses commit, which writes synchronously on the calling thread. init must run before any
 * other method, because sharedPrefs starts as null and every accessor dereferences it.
 */
package com.solvemex.driver_common.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solvemex.driver_common.DTO.Driver;
import com.solvemex.driver_common.DTO.DriverConfigDTO;
import com.solvemex.driver_common.DTO.DriverInfoBean;
import com.solvemex.driver_common.DTO.KpiDTO;
import com.solvemex.driver_common.DTO.PartnerDriver;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机端sp
 */
public class DriverPrefs {
    /**
     * This is the name of the preferences file. Renaming it leaves all previously saved values
     * behind in the old file.
     */
    private static final String  SP_USER                     = "USERCONFIG_SP_DRIVER_v3";
    private static final String  DRIVER_COMMISSION           = "driver_commission";
    // 司机的类型
    private static final String  DRIVER_TYPE                 = "driver_type";
    // 司机配置
    private static final String  DRIVER_CONFIG               = "driver_config";
    // 登陆信息
    private static final String  USER_INFO                   = "user_info";

    // 司机头像
    private static final String  DRIVER_PHOTO                = "driver_photo";
    // 司机信息
    private static final String  DRIVER_INFO                 = "driver_info";
    // 合伙人司机信息
    private static final String  PARTNER_DRIVER_INFO         = "partner_driver_info";
    // 登录状态
    private static final String  IS_LOGIN                    = "is_login";
    // 司机是否开启了接单语音
    private static final String  BOOKORDER_VOICE             = "bookorder_voice";
    private static final String  ROUTE_CONFIG                = "route_config";
    // 当前司机kpi信息
    private static final String  DRIVER_KPI                  = "driver_kpi";
    public static String defaultValue                        = "0";
    // 用户登录手机号码
    private static final String SP_USER_PHONE = "SP_USER_PHONE";




    /**
     * Null until init runs. Any read or write before that throws NullPointerException.
     */
    private static SharedPreferences sharedPrefs = null;

    /**
     * Only the first call opens the file, and later calls keep the existing instance. The
     * application context is used so no activity or other short-lived context is kept alive by
     * this static field.
     */
    public static void init(Context context) {
        if (sharedPrefs == null)
            sharedPrefs = context.getApplicationContext().getSharedPreferences(SP_USER, Context.MODE_PRIVATE);
    }

    /**
     * commit blocks until the value is written, so calling it on the main thread adds disk latency
     * there.
     */
    public static void saveDriverCommission(float commission) {
        sharedPrefs.edit().putFloat(DRIVER_COMMISSION, commission).commit();
    }

    public static void saveUserPhone(String phone) {
        sharedPrefs.edit().putString(SP_USER_PHONE, phone).commit();;
    }

    public static String getUserPhone() {
        // Returns an empty string when no phone number has been saved.
        return sharedPrefs.getString(SP_USER_PHONE, "");
    }

    /**
     * 保存司机的类型
     */
    public static void saveDriverType(int type) {
        sharedPrefs.edit().putInt(DRIVER_TYPE, type).commit();
    }

    /**
     * 存储司机的配置
     */
    public static void saveDriverConfig(DriverConfigDTO dto) {
        sharedPrefs.edit().putString(DRIVER_CONFIG, JSON.toJSONString(dto)).commit();
    }

    /**
     * 获取司机的配置
     */
    public static DriverConfigDTO getDriverConfig() {
        // Falls back to a new empty DriverConfigDTO both when nothing is stored and when the
        // stored text is "null". fastjson writes "null" for saveDriverConfig(null), so that call
        // leads to an empty object here instead of a null result.
        String config = sharedPrefs.getString(DRIVER_CONFIG, "");
        if (TextUtils.isEmpty(config) || ("" + config).equals("null"))
            return new DriverConfigDTO();
        return JSON.parseObject(config, DriverConfigDTO.class);
    }

    /**
     * 登陆信息
     */
    public static void saveDriver(Driver dto) {
        // A null driver marks the user as logged out and overwrites the stored record with the
        // JSON form of an empty string. A non-null driver marks the user as logged in. The flag
        // and the record go through two separate commits.
        if (dto == null) {
            saveLoginState(false);
            sharedPrefs.edit().putString(USER_INFO, JSON.toJSONString("")).commit();
        } else {
            saveLoginState(true);
            sharedPrefs.edit().putString(USER_INFO, JSON.toJSONString(dto)).commit();
        }
    }

    public static Driver getDriver() {
        String jsondriver = sharedPrefs.getString(USER_INFO, null);
        // The default is null when the key is missing. Whenever parseObject yields null, a new
        // empty Driver is returned, so callers never see null.
        Driver d = JSON.parseObject(jsondriver, Driver.class);
        if (d == null) {
            d = new Driver();
        }
        return d;
    }

    /**
     * 获取当前司机头像
     */
    public static String getDriverPhoto() {
        String url = sharedPrefs.getString(DRIVER_PHOTO, "");
        return url;
    }

    /**
     * 保存当前司机头像
     *
     * @param url 头像url
     */
    public static void saveDriverPhoto(String url) {
        sharedPrefs.edit().putString(DRIVER_PHOTO, url).commit();
    }

    /**
     * 当前司机信息
     */
    public static void saveDriverInfo(DriverInfoBean dto) {
        // A null argument overwrites the stored record with the JSON form of an empty string
        // rather than removing the key.
        if (dto == null) {
            sharedPrefs.edit().putString(DRIVER_INFO, JSON.toJSONString("")).commit();
        } else {
            sharedPrefs.edit().putString(DRIVER_INFO, JSON.toJSONString(dto)).commit();
        }
    }

    public static DriverInfoBean getDriverInfo() {
        String driver = sharedPrefs.getString(DRIVER_INFO, null);
        // As in getDriver, any null parse result is replaced with a new empty bean.
        DriverInfoBean d = JSON.parseObject(driver, DriverInfoBean.class);
        if (d == null) {
            d = new DriverInfoBean();
        }
        return d;
    }



    /**
     * 合伙人司机信息
     *
     */
    public static PartnerDriver getPartnerDriver() {
        String driver = sharedPrefs.getString(PARTNER_DRIVER_INFO, null);
        // Falls back to a new PartnerDriver when nothing is stored or parsing yields null.
        PartnerDriver d = JSON.parseObject(driver, PartnerDriver.class);
        if (d == null) {
            d = new PartnerDriver();
        }
        return d;
    }

    /**
     * 存储登陆状态
     */
    public static void saveLoginState(boolean islogin) {
        sharedPrefs.edit().putBoolean(IS_LOGIN, islogin).commit();
    }

    /**
     * 获取登陆状态
     */
    public static boolean isLogin() {
        // Reads false until saveLoginState or saveDriver has written the flag.
        return sharedPrefs.getBoolean(IS_LOGIN, false);
    }

    /**
     * 存储接单语音状态
     */
    public static void saveBookOrderVoice(boolean turnOn) {
        sharedPrefs.edit().putBoolean(BOOKORDER_VOICE, turnOn).commit();
    }

    /**
     * 接单语音状态
     */
    public static boolean isBookOrderVoice() {
        // Defaults to true, so the order voice counts as on until it is explicitly saved as off.
        return sharedPrefs.getBoolean(BOOKORDER_VOICE, true);
    }

    public static int getRouteConfig() {
        // Reads 1 when no value has been stored under this key.
        return sharedPrefs.getInt(ROUTE_CONFIG, 1);
    }

    // 将key对应的值写为空列表
    public static void clearList(String key) {
        List<String> srcData = new ArrayList<>();
        // The key is kept and holds the JSON text of an empty array. Any key in this file can be
        // passed, including ones that normally hold objects.
        sharedPrefs.edit().putString(key, JSON.toJSONString(srcData)).commit();
    }


    public static void saveDriverKpi(KpiDTO kpiDTO) {
        // A null KPI overwrites the previous value with the JSON form of an empty string, the same
        // way saveDriverInfo does.
        if(kpiDTO != null) {
            sharedPrefs.edit().putString(DRIVER_KPI, JSON.toJSONString(kpiDTO)).commit();
        } else{
            sharedPrefs.edit().putString(DRIVER_KPI, JSON.toJSONString("")).commit();
        }
    }
}
