/*
 * Static helpers that open the web-view screens through ARouter from ActivityStack's current
 * Activity, each using the same open transition. The URL and flags travel as extras under keys
 * such as "url", "isLoaded" and "isHalfNative". Half-native URLs go through buildHalfNativeUrl,
 * which puts ServerConfig.mobileUrl in front of the URL. When the driver is logged in, it also
 * puts the common query from buildCommonQuery ahead of the URL's own query. The survey helper
 * instead appends its own parameter and opens the page for a result.
 */
package com.solvemex.driver_common.h5;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvemex.driver_common.base.DriverPrefs;

import app.config.ServerConfig;
import com.solvemex.driver_common.ActivityStack;
import app.driver.common.AnimRes;

public class WebviewNavigator {
    /**
     * The URL is passed unchanged, yet the extras mark the page as half-native and not yet loaded.
     */
    public static void openWebview(String url) {
        ARouter.getInstance().build("/common/webview")
                .withBoolean("isLoaded",false)
                .withString("url", url)
                .withBoolean("isHalfNative",true)
                .withTransition(AnimRes.open_enter, AnimRes.open_exit)
                .navigation(ActivityStack.getInstance().currentActivity());
    }

    public static void openOrderWebview(String url, long orderNo, int bizType) {
        // The order fields are joined with "&" because buildHalfNativeUrl always ends its result
        // with "?" followed by a query. For example, orderNo 42 and bizType 1 give "...?<common
        // query>&orderNo=42&bizType=1".
        url = buildHalfNativeUrl(url) + "&orderNo=" + orderNo + "&bizType=" + bizType;
        ARouter.getInstance().build("/common/webview")
                .withBoolean("isLoaded", false)
                .withString("url", url)
                .withBoolean("isHalfNative", true)
                .withTransition(AnimRes.open_enter, AnimRes.open_exit)
                .navigation(ActivityStack.getInstance().currentActivity());
    }

    public static void openSurveyWebview(String url, long orderNo, int requesCode) {
        // sojumpparm joins the driver number, the order number and the token with "*": driver 7
        // and order 42 give "7*42*<token>". The "?" means the given URL should carry no query of
        // its own.
        url = url + "?sojumpparm=" + DriverPrefs.getDriver().getDriverNo() + "*" + orderNo + "*" + DriverPrefs.getDriver().getToken();
        // The logged value omits the token.
        Log.i("openWJX_url", "sojumpparm==" + DriverPrefs.getDriver().getDriverNo() + "*" + orderNo);
        // Opening with a request code starts the page for a result, so the caller receives it
        // under requesCode. The page title is also passed, as mTitle.
        ARouter.getInstance().build("/common/webview")
                .withBoolean("isLoaded", false)
                .withString("url", url)
                .withBoolean("isHalfNative", true)
                .withString("mTitle", "填写订单反馈")
                .withTransition(AnimRes.open_enter, AnimRes.open_exit)
                .navigation(ActivityStack.getInstance().currentActivity(), requesCode);
    }

    public static String buildHalfNativeUrl(String url) {
        // The URL is resolved against ServerConfig.mobileUrl, so callers pass a path relative to
        // it.
        Uri uri = Uri.parse(ServerConfig.mobileUrl + url);
        String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        // getPath returns the decoded path, and the rebuilt string below keeps only scheme,
        // authority, path and query, so any fragment is dropped.
        String path = uri.getPath();

        String query = uri.getEncodedQuery();//获取get传值参数
        // When logged out, common starts empty, so a URL query "a=1" becomes "&a=1".
        String common = DriverPrefs.isLogin() ? buildCommonQuery() : "";
        if (!TextUtils.isEmpty(query)) {
            common += "&" + query;
        }
        Uri.Builder builder = new Uri.Builder();
        // Uri.Builder.query takes a decoded string and getQuery returns that same string, so the
        // query comes out of the rebuild exactly as common was built.
        uri = builder.scheme(scheme).authority(authority).path(path).query(common).build();

        // The result always contains "?", even when the query is empty.
        String result = uri.getScheme() + "://" + uri.getAuthority() + uri.getPath() + "?" + uri.getQuery();
        return result;
    }

    /**
     * 全局公共参数构建
     */
    public static String buildCommonQuery() {
        // uid and clientFlag=3 are always present. phone, name, token and cityCode are added only
        // when non-empty, and companyId and secondCompanyId only when non-null. Values are
        // appended without URL encoding.
        StringBuilder uri = new StringBuilder();
        uri.append("uid=").append(DriverPrefs.getDriver().getDriverNo());
        if (!TextUtils.isEmpty(DriverPrefs.getDriverInfo().getDriverPhone())) {
            uri.append("&phone=").append(DriverPrefs.getDriverInfo().getDriverPhone());
        }
        if (!TextUtils.isEmpty(DriverPrefs.getDriverInfo().getDriverName())) {
            uri.append("&name=").append(DriverPrefs.getDriverInfo().getDriverName());

        }
        if (!TextUtils.isEmpty(DriverPrefs.getDriver().getToken())) {
            uri.append("&token=").append(DriverPrefs.getDriver().getToken());
        }
        // The tested value is a literal, so appVersion=1.3.1 is always appended.
        if (!TextUtils.isEmpty("1.3.1")) {
            uri.append("&appVersion=").append("1.3.1");
        }
        if (!TextUtils.isEmpty(DriverPrefs.getDriver().getCityCode())) {
            uri.append("&cityCode=").append(DriverPrefs.getDriver().getCityCode());
        }
        if (DriverPrefs.getDriver().getLeaseNo() != null) {
            uri.append("&companyId=").append(DriverPrefs.getDriver().getLeaseNo());
        }
        if (DriverPrefs.getDriver().getSubLeaseNo() != null) {
            uri.append("&secondCompanyId=").append(DriverPrefs.getDriver().getSubLeaseNo());
        }
        uri.append("&clientFlag=").append("3");
        return uri.toString();
    }

    /**
     * Opens the full-screen route, where the "url" extra becomes ActFullScreenWebview.url2 and
     * "isLoaded" its isLoaded. With ishalfNative false the URL is sent exactly as given, with no
     * mobileUrl prefix or common query.
     */
    public static void openFullScreenWebview(boolean isLoaded,boolean ishalfNative,String url){
        String url2 = url;
        if (ishalfNative) {
            url2 = buildHalfNativeUrl(url);
        }       ARouter.getInstance().build("/common/fullscreen_webview")
                .withBoolean("isLoaded",isLoaded)
                .withString("url", url2)
                .withBoolean("isHalfNative", ishalfNative)
                .withTransition(AnimRes.open_enter, AnimRes.open_exit)
                .navigation(ActivityStack.getInstance().currentActivity());
    }

    /**
     * Same URL handling as openFullScreenWebview, but it opens the regular /common/webview route.
     */
    public static void openWebviewWithHalfNative(boolean isLoaded,boolean ishalfNative,String url){
        String url2 = url;
        if (ishalfNative) {
            url2 = buildHalfNativeUrl(url);
        }
        ARouter.getInstance().build("/common/webview")
                .withBoolean("isLoaded",isLoaded)
                .withString("url", url2)
                .withBoolean("isHalfNative", ishalfNative)
                .withTransition(AnimRes.open_enter, AnimRes.open_exit)
                .navigation(ActivityStack.getInstance().currentActivity());
    }

    /**
     * 隐藏标题栏
     */

    public static void openWebviewHiddenNavi(boolean isLoaded, boolean ishalfNative, boolean isHiddenNavi,String url){
        // Same as openWebviewWithHalfNative, plus an isHiddenNavi extra for the target page.
        String url2 = url;
        if (ishalfNative) {
            url2 = buildHalfNativeUrl(url);
        }
        ARouter.getInstance().build("/common/webview")
                .withBoolean("isLoaded",isLoaded)
                .withString("url", url2)
                .withBoolean("isHalfNative", ishalfNative)
                .withBoolean("isHiddenNavi",isHiddenNavi)
 		.withTransition(AnimRes.open_enter, AnimRes.open_exit)
                .navigation(ActivityStack.getInstance().currentActivity());
    }
}
