/*
 * Rewrites the parameters of GET and POST requests through the subclass hook applyParams before
 * the request goes on down the OkHttp chain. intercept picks the path by method: a GET query is
 * read into a map and rebuilt, and a POST body is handled by its type (form, multipart, wrapped
 * multipart, empty or other). Each rewriting path gathers the current parameters into a HashMap,
 * passes it to applyParams and builds a new request from the returned map. Requests with any other
 * method go on untouched.
 */
package com.solvemex.rxretrofit.interceptor;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.solvemex.rxretrofit.util.HttpUtils;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 参数拦截器
 */
public abstract class ParamsInterceptor implements Interceptor {

    /**
     * Each parameter becomes a plain text form-data part. rewriteMultipartBody calls this before
     * adding file parts, so text fields come first in the new body.
     */
    private void addFormFields(MultipartBody.Builder newBody, HashMap<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            newBody.addFormDataPart(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Values are read decoded, passed through applyParams, then re-encoded. An empty or literal
     * "null" value (any case) becomes "". Only the first value of a repeated key survives.
     */
    private Request rewriteGetParams(Request request) {
        HttpUrl url = request.url();
        final HashMap<String, String> params = new HashMap<>();
        for (String key : url.queryParameterNames()) {
            String value = url.queryParameter(key);
            if (TextUtils.isEmpty(value) || value.equalsIgnoreCase("null")) {
                value = "";
            }
            params.put(key, value);
        }
        final HashMap<String, String> newParams = applyParams(params);
        // Putting a new value for a key that already exists does not change the map's structure,
        // so writing back into newParams while iterating it does not throw
        // ConcurrentModificationException.
        for (Map.Entry<String, String> entry : newParams.entrySet()) {
            try {
                String value = entry.getValue();
                // This is form encoding: "a b&c" becomes "a+b%26c".
                value = URLEncoder.encode(value, "UTF-8");
                newParams.put(entry.getKey(), value);
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, the value stays unencoded in the map.
                Log.e("ParamsInterceptor", "buildParamsWithGET URLEncoder.encode error:" + e.getMessage());
                e.printStackTrace();
            }
        }
        Request.Builder newBuilder = request.newBuilder();
        // The old query is replaced by the output of HttpUtils.buildQuery on the encoded map. The
        // "?" is added even when the map is empty.
        newBuilder.url(HttpUtils.getBaseUrl(request.url().toString()) + "?" + HttpUtils.buildQuery(newParams));
        return newBuilder.build();
    }

    /**
     * The checks run in this order. A multipart wrapper is tried after MultipartBody so its
     * "delegate" field can be read. If reflection fails, the request goes on unchanged. OkHttp
     * requires a body for POST, so body is not null here. An empty body, as a POST without fields
     * sends, is replaced by a form of the parameters; any other body goes on unchanged.
     */
    private Request rewritePostBody(Request request) throws IOException {
        RequestBody body = request.body();
        if (body instanceof FormBody) {
            return rewriteFormBody(request, (FormBody) body);
        } else if (body instanceof MultipartBody) {
            return rewriteMultipartBody(request, (MultipartBody) body);
        } else if (body.contentType() != null && body.contentType().toString().contains("multipart")) {
            Class cls = body.getClass();
            try {
                Field field = cls.getDeclaredField("delegate");
                field.setAccessible(true);
                // The delegate field is read by reflection on the body's own class, so a wrapper
                // that inherits the field from a superclass throws NoSuchFieldException and falls
                // through to the unchanged request.
                MultipartBody multipartBody = (MultipartBody) field.get(body);
                return rewriteMultipartBody(request, multipartBody);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return request;
        } else if (body.contentLength() == 0) {
            return rewriteRawBody(request, body);
        } else {
            return passThrough(request, body);
        }
    }

    /**
     * Names and values are URL-decoded before applyParams, and FormBody.Builder.add encodes them
     * again. A pair that fails to decode is dropped, and a repeated name keeps only its last
     * value.
     */
    private Request rewriteFormBody(Request request, FormBody formBody) {
        final HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < formBody.size(); i++) {
            try {
                // URLDecoder also turns "+" into a space, so an encoded value "a+b" reaches
                // applyParams as "a b".
                params.put(URLDecoder.decode(formBody.encodedName(i), "UTF-8"), URLDecoder.decode(formBody.encodedValue(i), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        final HashMap<String, String> newParams = applyParams(params);
        FormBody.Builder newFormBody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : newParams.entrySet()) {
            newFormBody.add(entry.getKey(), entry.getValue());
        }
        Request.Builder requestBuilder = request.newBuilder();
        // Only POST requests reach this method, so post() keeps the method while swapping in the
        // new body.
        requestBuilder.post(newFormBody.build());
        request = requestBuilder.build();
        return request;
    }


    /**
     * File parts are kept as they are, while text parts are read into the parameter map by field
     * name and rebuilt after applyParams. The new body is always multipart/form-data, whatever
     * subtype the old one had.
     */
    private Request rewriteMultipartBody(Request request, MultipartBody multipartBody) {
        MultipartBody.Builder newMultipartBody = new MultipartBody.Builder();
        newMultipartBody.setType(MultipartBody.FORM);
        final ArrayList<MultipartBody.Part> partArray = new ArrayList<>();
        List<MultipartBody.Part> parts = multipartBody.parts();
        HashMap<String, String> params = new HashMap<>();
        for (MultipartBody.Part part : parts) {
            String headString = part.headers().get("Content-Disposition");
            // 文件部分原样保留，其余部分作为普通参数读出
            if (HttpUtils.isFilePart(headString)) {
                partArray.add(part);
                continue;
            }
            String k = HttpUtils.getFieldName(headString);
            // A text part with no field name is left out of the new body.
            if (TextUtils.isEmpty(k)) {
                continue;
            }
            Buffer buffer = new Buffer();
            try {
                part.body().writeTo(buffer);
                buffer.flush();
                // The bytes are decoded with the platform default charset.
                String v = new String(buffer.readByteArray());
                params.put(k, v);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        params = applyParams(params);
        addFormFields(newMultipartBody, params);
        for (MultipartBody.Part part : partArray) {
            newMultipartBody.addPart(part);
        }
        Request.Builder newBuilder = request.newBuilder();
        // request.method() is used rather than post(), so the rebuilt body is sent with the method
        // the request already had.
        newBuilder.method(request.method(), newMultipartBody.build());
        return newBuilder.build();
    }

    /**
     * Used for non-empty POST bodies of other types, such as JSON, which are sent unchanged.
     */
    private Request passThrough(Request request, RequestBody body) {
        return request;
    }

    /**
     * Handles an empty POST body. There is nothing to read, so applyParams starts from an empty
     * map and the result is sent as a form body. With DefaultParamsInterceptor, for example, the
     * new body holds just the defaults.
     */
    private Request rewriteRawBody(Request request, RequestBody rawBody) {
        final HashMap<String, String> params = new HashMap<>();

        final HashMap<String, String> newParams = applyParams(params);
        FormBody.Builder newFormBody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : newParams.entrySet()) {
            newFormBody.add(entry.getKey(), entry.getValue());
        }
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.post(newFormBody.build());
        request = requestBuilder.build();
        return request;
    }

    /**
     * Receives the decoded names and values and returns the map to send. It may change and return
     * the same map. The GET path writes encoded values back into the returned map, so that map
     * must accept put.
     */
    abstract protected HashMap<String, String> applyParams(HashMap<String, String> params);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String method = request.method();
        // The comparison is case-sensitive, and PUT, DELETE and other methods skip rewriting.
        if (method.equals("GET")) {
            request = rewriteGetParams(request);
        } else if (method.equals("POST")) {
            request = rewritePostBody(request);
        }
        return chain.proceed(request);
    }
}
