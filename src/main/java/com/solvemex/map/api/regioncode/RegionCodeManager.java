/*
 * Downloads a region list in the background and caches its "data" JSON text in the "REGION"
 * SharedPreferences; getRegionInfo then looks entries up in that cache. init must run first. It
 * stores the context, opens the preferences and starts a fetch, and both public instance methods
 * throw RuntimeException while the preferences are unset. The singleton, preferences and context
 * are static and shared by every caller.
 */
package com.solvemex.map.api.regioncode;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import happiness.sdk.basis.tool.utils.LogUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegionCodeManager {
    public static final String SP_NAME = "REGION";
    public static final String SP_REGION_LIST = "SP_REGION_LIST";

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static RegionCodeManager SIntance = null;
    private static SharedPreferences SSharedPreferences;
    private static Context mContext;

    private ThreadPoolExecutor mThreadPoolExecutor;

    /**
     * One thread and a queue of one, with DiscardPolicy. If three fetches are submitted quickly,
     * the first runs, the second waits and the third is silently dropped.
     */
    private RegionCodeManager() {
        //初始化线程池
        mThreadPoolExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1), new ThreadPoolExecutor.DiscardPolicy());
    }

    public static RegionCodeManager getInstance() {
        if (SIntance == null) {
            SIntance = new RegionCodeManager();
        }
        return SIntance;
    }

    /**
     * The preferences are opened only on the first call and reused later. Every call still starts
     * a new fetch.
     */
    public static void init(Context context, String citycapUrl, String clientType,
                            String appVersion, long timeOffset, String appCode, String keyCap) {
        mContext = context;
        if (SSharedPreferences == null) {
            SSharedPreferences = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        getInstance().getRegionCodeList(citycapUrl, clientType, appVersion, timeOffset, appCode, keyCap);
    }

    /**
     * Token and uid are passed as null, so they become empty and are left out of the signature and
     * the URL.
     */
    public void getRegionCodeList(String citycapUrl, String clientType, String appVersion, long timeOffset, String appCode, String keyCap) {
        if (SSharedPreferences == null) {
            throw new RuntimeException("SharedPreferences 为空，无法保存特殊区域code，请先调用初始化方法");
        }
        //设置参数和签名
        NetGateVerification.CapParams capParams = new NetGateVerification.CapParams(keyCap, timeOffset, null, null, appVersion, clientType, appCode);
        // The signed map is sent as query parameters, not as HTTP headers.
        HashMap<String, String> header = NetGateVerification.decorate(capParams);
        if (TextUtils.isEmpty(citycapUrl)) {
            // Falls back to a built-in base URL. The path below has no leading slash, so any base
            // URL must end with '/'.
            citycapUrl = "http://devcap.example/";
        }
        String url = citycapUrl + "barrier-fence/queryOpenRegionCitys/1.0" + "?" + NetGateVerification.getUrlParams(header);
        LogUtils.log("region", url);
        // Returns at once; the result appears in the preferences only later, and this request may
        // be discarded if one is already running and one already waits.
        mThreadPoolExecutor.execute(new getRegionCodeRunnable(url));
    }


    /**
     * 得到服务区域code所对应的区域信息
     *
     * @return JSONObject
     */
    public JSONObject getRegionInfo(String city, String cityCode, String ServiceAreaCode) {
        //获取存在SharedPreferences里更新了的region列表
        if (SSharedPreferences == null) {
            throw new RuntimeException("SharedPreferences 为空，无法保存特殊区域code，请先调用初始化方法");
        }
        // The fallback object always carries cityCode and cityName, with "" substituted for null
        // or empty input.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cityCode", TextUtils.isEmpty(cityCode) ? "" : cityCode);
            jsonObject.put("cityName", TextUtils.isEmpty(city) ? "" : city);
            // This is empty until a fetch has succeeded at least once.
            String regionList = SSharedPreferences.getString(SP_REGION_LIST, "");
            if (TextUtils.isEmpty(regionList) || TextUtils.isEmpty(ServiceAreaCode)) {
                return jsonObject;
            }
            JSONObject jsonObjectList = new JSONObject(regionList);
            // The cached data must be an object whose key "0" holds an array. Entries are matched
            // by their "cityCode" against ServiceAreaCode, not against the cityCode argument. For
            // example, with code "X1" and [{cityCode:"A"}, {cityCode:"X1"}], the second entry is
            // returned as stored.
            JSONArray regionArray = jsonObjectList.getJSONArray("0");
            for (int i = 0; i < regionArray.length(); i++) {
                JSONObject objectRe = regionArray.getJSONObject(i);
                if (ServiceAreaCode.equals(objectRe.getString("cityCode"))) {
                    return objectRe;
                }
            }
        } catch (JSONException e) {
            // Malformed cache data, a missing "0" key or an entry without cityCode ends the lookup
            // here, and the fallback object is returned.
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * 更新服务区域列表线程
     */
    class getRegionCodeRunnable implements Runnable {
        String mUrl;

        getRegionCodeRunnable(String url) {
            this.mUrl = url;
        }

        /**
         * Performs one GET-style request and overwrites the cache only on a successful reply. Any
         * failure leaves the previous list in place.
         */
        @Override
        public void run() {
            URL url;
            InputStream inputStream = null;
            InputStreamReader inputStreamReader = null;
            BufferedReader reader = null;
            StringBuffer resultBuffer = new StringBuffer();

            try {
                url = new URL(mUrl);
                HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
                String charset = "utf-8";
                urlConn.setRequestProperty("Accept-Charset", charset);
                urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // Times out after 5 s while connecting and 10 s while reading; both failures land
                // in the catch below.
                urlConn.setConnectTimeout(5 * 1000);
                urlConn.setReadTimeout(10 * 1000);
                urlConn.connect();

                // Non-200 responses are not read at all.
                if (urlConn.getResponseCode() == 200) {
                    inputStream = urlConn.getInputStream();
                    // No charset is given, so the body is decoded with the platform default even
                    // though UTF-8 is requested.
                    inputStreamReader = new InputStreamReader(inputStream);
                    reader = new BufferedReader(inputStreamReader);
                    String tempLine = null;
                    // readLine strips line breaks, so the lines are joined with no separator,
                    // which a JSON parser tolerates.
                    while ((tempLine = reader.readLine()) != null) {
                        resultBuffer.append(tempLine);
                    }
                    LogUtils.log("region", resultBuffer.toString());
                    JSONObject resultJson = new JSONObject(resultBuffer.toString());
                    if (resultJson.has("code") && resultJson.has("data")) {
                        // Writes only when code and data are both present and code is 0. data is
                        // stored as its JSON text, replacing the old list, and apply saves
                        // asynchronously.
                        if (resultJson.getInt("code") == 0) {
                            SSharedPreferences.edit().putString(SP_REGION_LIST, resultJson.get("data").toString()).apply();
                        }
                    }
                }

            } catch (Exception e) {
                // Network, HTTP and JSON errors are all only printed here.
                e.printStackTrace();

            } finally {
                // The reader is closed first; any stream already closed by that is simply closed
                // again.
                try {
                    if (reader != null) {
                        reader.close();
                    }
                    if (inputStreamReader != null) {
                        inputStreamReader.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
