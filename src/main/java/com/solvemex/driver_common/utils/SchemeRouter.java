/*
 * Opens a link string either as an in-app page or in a webview. route handles three forms. Links
 * in the app scheme become an ARouter path, with each non-empty query parameter passed as a string
 * extra. Links starting with "http" open as web pages, and anything else gets a leading "/" and
 * opens as an in-app web path. routeWebOrPage does only the last two. The isFull and isHiddenNavi
 * flags are found by substring search anywhere in the text and pick the webview style.
 */
package com.solvemex.driver_common.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvemex.driver_common.h5.WebviewNavigator;

import java.util.Set;

import com.solvemex.driver_common.ActivityStack;
import app.driver.common.R;

public class SchemeRouter {

    public static void route(String uriStr) {
        if (TextUtils.isEmpty(uriStr)) {
            return;
        }

        // isHiddenNavi=1 takes precedence over isFull=1
        boolean isHideNavi = uriStr.contains("isFull=1") && !uriStr.contains("isHiddenNavi=1");
        // The short-bar style is used only for relative paths; for http links, isHiddenNavi=1 only
        // turns off full screen.
        boolean isShortBar = uriStr.contains("isHiddenNavi=1");

        if (uriStr.startsWith("quarorenDriverAPP:/")) {
            Uri uri = Uri.parse(uriStr.replace("quarorenDriverAPP://", "/"));
            Set<String> argNames = uri.getQueryParameterNames();
            Postcard postcard = ARouter.getInstance().build(uri.getPath());
            if (argNames.size() > 0) {
                for (String name : argNames) {
                    // Empty values are skipped, so "a=&b=2" passes only b.
                    if (!TextUtils.isEmpty(uri.getQueryParameter(name))) {
                        postcard.withString(name, uri.getQueryParameter(name));
                    }
                }
            }
            postcard.withTransition(R.anim.fade_in, R.anim.fade_out)
                    .navigation(ActivityStack.getInstance().getCurrentActivity());
        } else if (uriStr.startsWith("http")) {
            if (isHideNavi) {
                WebviewNavigator.openFullScreenWebview(false, false, uriStr);
            } else {
                WebviewNavigator.openWebviewWithHalfNative(false, false, uriStr);
            }
        } else {
            if (!uriStr.startsWith("/")) {
                // A relative path gets a leading slash, so "page/help" becomes "/page/help". These
                // calls pass true as the second argument, where http links pass false.
                uriStr = "/" + uriStr;
            }
            if (isHideNavi) {
                WebviewNavigator.openFullScreenWebview(false, true, uriStr);
            } else {
                if (isShortBar) {
                    WebviewNavigator.openWebviewHiddenNavi(false, true, true, uriStr);
                } else {
                    WebviewNavigator.openWebviewWithHalfNative(false, true, uriStr);
                }
            }
        }
    }

    /**
     * Like route without the app-scheme branch. An app-scheme link here is treated as a relative
     * path and gets "/" prepended.
     */
    public static void routeWebOrPage(String uriStr) {
        if (TextUtils.isEmpty(uriStr)) {
            return;
        }

        // isHiddenNavi=1 takes precedence over isFull=1
        boolean isHideNavi = uriStr.contains("isFull=1") && !uriStr.contains("isHiddenNavi=1");
        boolean isShortBar = uriStr.contains("isHiddenNavi=1");

        if (uriStr.startsWith("http")) {
            if (isHideNavi) {
                WebviewNavigator.openFullScreenWebview(false, false, uriStr);
            } else {
                WebviewNavigator.openWebviewWithHalfNative(false, false, uriStr);
            }
        } else {
            if (!uriStr.startsWith("/")) {
                uriStr = "/" + uriStr;
            }
            if (isHideNavi) {
                WebviewNavigator.openFullScreenWebview(false, true, uriStr);
            } else {
                if (isShortBar) {
                    WebviewNavigator.openWebviewHiddenNavi(false, true, true, uriStr);
                } else {
                    WebviewNavigator.openWebviewWithHalfNative(false, true, uriStr);
                }
            }
        }
    }

}
