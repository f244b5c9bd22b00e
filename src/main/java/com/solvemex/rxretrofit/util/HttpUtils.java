package com.solvemex.rxretrofit.util;

import java.util.Map;

/**
 * Helpers for rewriting a request's query and multipart fields.
 */
public class HttpUtils {

    /** The URL without its query. */
    public static String getBaseUrl(String url) {
        int i = url.indexOf('?');
        return i < 0 ? url : url.substring(0, i);
    }

    /** "k1=v1&k2=v2" from already encoded values. */
    public static String buildQuery(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) query.append('&');
            query.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return query.toString();
    }

    /** The name="..." of a part's Content-Disposition header, or null. */
    public static String getFieldName(String contentDisposition) {
        return quoted(contentDisposition, "name=\"");
    }

    public static boolean isFilePart(String contentDisposition) {
        return quoted(contentDisposition, "filename=\"") != null;
    }

    private static String quoted(String header, String key) {
        if (header == null) return null;
        int start = header.startsWith(key) ? 0 : header.indexOf(" " + key);
        if (start < 0) start = header.indexOf(";" + key);
        if (start < 0) return null;
        start = header.indexOf(key, start) + key.length();
        int end = header.indexOf('"', start);
        return end < 0 ? null : header.substring(start, end);
    }
}
