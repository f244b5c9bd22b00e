/*
 * Starts AMap location requests in three modes (continuous, continuous with English geo language,
 * and single-shot) and stops them again. An Activity context gets a client cached in a static map
 * keyed by the activity's local class name, so repeated starts from the same activity class reuse
 * one client. Any other context uses one shared static client, which is stopped and replaced on
 * each start. Each start builds fresh options, copies in the static mock flag, wraps the caller's
 * listener in GaodeLocationListener and then starts the client. Callers end requests with
 * stopLocation using the same kind of context; a finishing activity triggers that stop instead of
 * a start.
 */
package com.solvemex.map.api.location;

import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.ServiceSettings;
import com.solvemex.map.api.location.gaode.GaodeLocationListener;

import java.util.HashMap;

public class DaimlerLocationManager {

    /**
     * Holds the client for non-Activity contexts; every non-Activity start stops this one before
     * replacing it, so at most one such client runs.
     */
    private static AMapLocationClient mLocationClient;//非Activity上下文使用的AMapLocationClient对象
    /**
     * Replaced with a new object on every start, so it only ever reflects the most recent start,
     * whatever context made it.
     */
    private static AMapLocationClientOption locationOption;//声明locationOption对象
    /**
     * key localClassName
     */
    private static HashMap<String, AMapLocationClient> mCacheLocationClients = new HashMap<>();

    /**
     * Read only while a start builds its options, so changing it affects later starts and not
     * clients already running.
     */
    private static boolean mockEnable = false;
    /**
     *
     * 开启模拟定位
     */
    public static void setLocationMockEnable(boolean mockEnable) {
        DaimlerLocationManager.mockEnable = mockEnable;
    }


    /**
     * 国际地图定位，地理语言设置为英文
     *
     * @param context                上下文对象
     * @param interval               定位时间间隔，单位毫秒
     * @param isNeedAddress          信息中是否包含地址信息
     * @param isLocationCacheEnabled 缓存模式
     * @param isSensorEnabled        传感器
     * @param locationListener       回调接口
     */
    public static void startInternational(Context context, long interval, boolean isNeedAddress, boolean isLocationCacheEnabled,
                                          boolean isSensorEnabled, LocationListener locationListener) {
        // Delegates with a default HTTP timeout of 30000 ms.
        startInternationalLocationInterval(context, interval, isNeedAddress, isLocationCacheEnabled, isSensorEnabled, 30000, locationListener);
    }


    /**
     * 国际地图定位，地理语言设置为英文
     *
     * @param context                上下文对象
     * @param interval               定位时间间隔，单位毫秒
     * @param isNeedAddress          信息中是否包含地址信息
     * @param isLocationCacheEnabled 缓存模式
     * @param isSensorEnabled        传感器
     * @param httpTimeout            超时时间
     * @param locationListener       回调接口
     */
    private static void startInternationalLocationInterval(Context context, long interval, boolean isNeedAddress, boolean isLocationCacheEnabled,
                                                           boolean isSensorEnabled, long httpTimeout, LocationListener locationListener) {
        AMapLocationClient client;
        // A null context fails here before any client is looked up, created or stopped.
        if (context == null) {
            throw new RuntimeException("context 不能为空");
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A finishing activity has its cached client stopped and destroyed, and no new request
            // is started.
            if (activity.isFinishing()) {
                stopLocation(activity);
                return;
            }
            // The key is the class name, so two instances of the same activity class share one
            // client; the second start only swaps options and listener on it.
            client = mCacheLocationClients.get(activity.getLocalClassName());
            if (null == client) {
                // Built from the application context, so the cached client does not hold on to the
                // activity.
                client = new AMapLocationClient(activity.getApplicationContext());
            }
            // When the client was reused, this stores the same instance again under the same key.
            mCacheLocationClients.put(activity.getLocalClassName(), client);
        } else {
            // Stops and destroys the previous shared client first; without this the old client
            // would keep running with nothing referencing it.
            stopLocation(context);
            client = new AMapLocationClient(context.getApplicationContext());
            mLocationClient = client;
        }

        //初始化AMapLocationClientOption对象
        ServiceSettings.getInstance().setLanguage("en");
        // A new option object per call keeps earlier settings from carrying over. The
        // ServiceSettings language set above is process-wide, and the other start methods never
        // set it back.
        locationOption = new AMapLocationClientOption();
        //设置定位间隔,单位毫秒
        locationOption.setInterval(interval);
        //设置是否返回地址信息
        locationOption.setNeedAddress(isNeedAddress);
        //设置是否使用缓存
        locationOption.setLocationCacheEnable(isLocationCacheEnabled);
        //设置是否使用传感器
        locationOption.setSensorEnable(isSensorEnabled);
        //设置网络请求超时时间
        locationOption.setHttpTimeOut(httpTimeout);
        // 地理语言设置为EN
        locationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.EN);

        /**
         * 模拟定位开关
         */
        locationOption.setMockEnable(mockEnable);

        // Options and listener are both set before startLocation, so the request starts with these
        // settings.
        client.setLocationOption(locationOption);
        //设置定位监听
        client.setLocationListener(new GaodeLocationListener(locationListener));
        //开始定位，在合适时间调用stopLocation()方法来取消定位请求
        client.startLocation();
    }


    /**
     * 按时间间隔连续定位
     *
     * @param context
     * @param interval               定位时间间隔，单位毫秒
     * @param isNeedAddress          信息中是否包含地址信息
     * @param isLocationCacheEnabled 缓存模式
     * @param isSensorEnabled        传感器
     * @param locationListener       回调接口
     */
    public static void startLocationInterval(Context context, long interval, boolean isNeedAddress, boolean isLocationCacheEnabled,
                                             boolean isSensorEnabled, LocationListener locationListener) {
        // Delegates with a default HTTP timeout of 30000 ms.
        startLocationInterval(context, interval, isNeedAddress, isLocationCacheEnabled, isSensorEnabled, 30000, locationListener);
    }


    /**
     * 按时间间隔连续定位
     *
     * @param context
     * @param interval               定位时间间隔，单位毫秒
     * @param isNeedAddress          信息中是否包含地址信息
     * @param isLocationCacheEnabled 缓存模式
     * @param isSensorEnabled        传感器
     * @param httpTimeout            超时时间
     * @param locationListener       回调接口
     */
    public static void startLocationInterval(Context context, long interval, boolean isNeedAddress, boolean isLocationCacheEnabled,
                                             boolean isSensorEnabled, long httpTimeout, LocationListener locationListener) {
        AMapLocationClient client;
        // Client selection below follows the same Activity-cache and shared-client rules as the
        // international variant.
        if (context == null) {
            throw new RuntimeException("context 不能为空");
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                stopLocation(activity);
                return;
            }
            client = mCacheLocationClients.get(activity.getLocalClassName());
            if (null == client) {
                client = new AMapLocationClient(activity.getApplicationContext());
            }
            mCacheLocationClients.put(activity.getLocalClassName(), client);
        } else {
            stopLocation(context);
            client = new AMapLocationClient(context.getApplicationContext());
            mLocationClient = client;
        }


        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        //设置定位间隔,单位毫秒
        locationOption.setInterval(interval);
        //设置是否返回地址信息
        locationOption.setNeedAddress(isNeedAddress);
        //设置是否使用缓存
        locationOption.setLocationCacheEnable(isLocationCacheEnabled);
        //设置是否使用传感器
        locationOption.setSensorEnable(isSensorEnabled);
        //设置网络请求超时时间
        locationOption.setHttpTimeOut(httpTimeout);
        /**
         * 模拟定位开关
         */
        locationOption.setMockEnable(mockEnable);



        // Unlike the international variant, neither the service language nor the geo language is
        // set here, so whatever was set earlier stays in effect.
        client.setLocationOption(locationOption);
        //设置定位监听
        client.setLocationListener(new GaodeLocationListener(locationListener));
        //开始定位，在合适时间调用stopLocation()方法来取消定位请求
        client.startLocation();
    }


    /**
     * 单次定位
     *
     * @param context
     * @param isNeedAddress          信息中是否包含地址信息
     * @param isOnceLocationLatest   是否获取最新的定位结果
     * @param isLocationCacheEnabled 缓存模式
     * @param isGpsFirst             是否优先使用gps
     * @param isSensorEnabled        传感器
     * @param locationListener       回调接口
     */
    public static void startLocationOnce(Context context, boolean isNeedAddress, boolean isOnceLocationLatest, boolean isLocationCacheEnabled,
                                         boolean isGpsFirst, boolean isSensorEnabled, LocationListener locationListener) {
        // Delegates with a default HTTP timeout of 30000 ms; no interval is passed in this mode.
        startLocationOnce(context, isNeedAddress, isOnceLocationLatest, isLocationCacheEnabled, isGpsFirst, isSensorEnabled, 30000, locationListener);
    }


    /**
     * 单次定位
     *
     * @param context
     * @param isNeedAddress          信息中是否包含地址信息
     * @param isOnceLocationLatest   是否获取最新的定位结果
     * @param isLocationCacheEnabled 缓存模式
     * @param isGpsFirst             是否优先使用gps
     * @param isSensorEnabled        传感器
     * @param httpTimeout            超时时间
     * @param locationListener       回调接口
     */
    public static void startLocationOnce(Context context, boolean isNeedAddress, boolean isOnceLocationLatest, boolean isLocationCacheEnabled,
                                         boolean isGpsFirst, boolean isSensorEnabled, long httpTimeout, LocationListener locationListener) {
        AMapLocationClient client;
        // Same client selection as the continuous starts: a finishing activity stops instead, and
        // a non-Activity context replaces the shared client.
        if (context == null) {
            throw new RuntimeException("context 不能为空");
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                stopLocation(activity);
                return;
            }
            client = mCacheLocationClients.get(activity.getLocalClassName());
            if (null == client) {
                client = new AMapLocationClient(activity.getApplicationContext());
            }
            mCacheLocationClients.put(activity.getLocalClassName(), client);
        } else {
            stopLocation(context);
            client = new AMapLocationClient(context.getApplicationContext());
            mLocationClient = client;
        }


        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        //设置是否返回地址信息
        locationOption.setNeedAddress(isNeedAddress);
        //设置是否获取最新的定位结果
        locationOption.setOnceLocationLatest(isOnceLocationLatest);
        //设置是否使用缓存
        locationOption.setLocationCacheEnable(isLocationCacheEnabled);
        //设置是否优先返回GPS定位结果
        locationOption.setGpsFirst(isGpsFirst);
        //设置是否使用传感器
        locationOption.setSensorEnable(isSensorEnabled);
        //设置网络请求超时时间
        locationOption.setHttpTimeOut(httpTimeout);

        /**
         * 模拟定位开关
         */
        locationOption.setMockEnable(mockEnable);


        // A client taken from the activity cache may already be running; the new options are
        // applied to that same instance.
        client.setLocationOption(locationOption);
        //设置定位监听
        client.setLocationListener(new GaodeLocationListener(locationListener));
        //开始定位，在合适时间调用stopLocation()方法来取消定位请求
        client.startLocation();
    }


    /**
     * 关闭定位
     */
    public static void stopLocation(Context context) {
        // Stopping with a null context also throws, matching the start methods.
        if (context == null) {
            throw new RuntimeException("context 不能为空");
        }
        AMapLocationClient mLocationClient = null;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The lookup is by class name, so calling stop from any instance of that activity
            // class stops the shared client for the class.
            mLocationClient = mCacheLocationClients.get(activity.getLocalClassName());
            if (mLocationClient != null) {
                // The entry is removed before the client is destroyed, so the next start from this
                // activity class creates a new client instead of reusing a destroyed one.
                mCacheLocationClients.remove(activity.getLocalClassName());
            }
        } else {
            // The static field is not cleared here; it is replaced on the next non-Activity start.
            mLocationClient = DaimlerLocationManager.mLocationClient;
        }

        // The client is null when nothing was started for this context, and then the call does
        // nothing.
        if (mLocationClient != null) {
            // stopLocation ends the requests, then onDestroy releases the client, which is why the
            // cache entry was dropped above.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }
}
