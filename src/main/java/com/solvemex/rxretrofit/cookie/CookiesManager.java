/*
 * In-memory OkHttp cookie jar keyed by host name only. Each response merges its cookies into the
 * host's list, and each request gets a copy of that list; both methods are synchronized, so a
 * merge and a read never interleave.
 */
package com.solvemex.rxretrofit.cookie;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies each host sets and sends them back to it.
 */
public class CookiesManager implements CookieJar {
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    public CookiesManager(Context context) {
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        List<Cookie> kept = new ArrayList<>();
        // An old cookie survives unless a new one has the same name; stored [a, b] plus new [b, c]
        // keeps a, then adds the new b and c.
        for (Cookie old : loadForRequest(url)) {
            boolean replaced = false;
            for (Cookie cookie : list) {
                replaced |= cookie.name().equals(old.name());
            }
            if (!replaced) kept.add(old);
        }
        for (Cookie cookie : list) {
            // A new cookie that has already expired is dropped, but its name still removed the old
            // one, so it acts as a delete.
            if (cookie.expiresAt() > System.currentTimeMillis()) kept.add(cookie);
        }
        cookies.put(url.host(), kept);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> list = cookies.get(url.host());
        // Returns a copy so callers cannot change the stored list.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
