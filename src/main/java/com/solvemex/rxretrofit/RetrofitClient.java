/*
 * Builds and holds a configured Retrofit and OkHttp pair. build turns a Builder into an
 * OkHttpClient with timeouts, pooled connections, cookies and interceptors, then wraps it in a
 * Retrofit.Builder with an RxJava call adapter and a converter, writing several process-wide
 * settings along the way. init stores the result as the singleton that getInstance returns, and
 * getInstance throws until init has run. createService binds a base URL and returns a proxy that
 * strips null-keyed or null-valued Map entries from arguments before calling the Retrofit service.
 * withTimeout derives a sibling client with uniform timeouts in seconds.
 */
package com.solvemex.rxretrofit;

import android.content.Context;

import com.solvemex.rxretrofit.config.ConverterProvider;
import com.solvemex.rxretrofit.config.RetrofitConfig;
import com.solvemex.rxretrofit.cookie.CookiesManager;
import com.solvemex.rxretrofit.datastore.DataStoreFactory;
import com.solvemex.rxretrofit.datastore.IDataStore;
import com.solvemex.rxretrofit.handler.ExceptionHandler;
import com.solvemex.rxretrofit.handler.ResponseHandler;
import com.solvemex.rxretrofit.interceptor.SignParamsInterceptor;
import com.solvemex.rxretrofit.logging.HttpLogger;
import com.solvemex.rxretrofit.callback.BizResultSubscriber;
import com.solvemex.rxretrofit.util.HttpHandlers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.CookieJar;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * retrofit client
 *
 */
public class RetrofitClient {
    /**
     * okHttpBuilder is stored, but createService and withTimeout read the built okHttpClient
     * instead.
     */
    private OkHttpClient.Builder okHttpBuilder;
    private OkHttpClient okHttpClient;
    /**
     * Reused by every createService call; its base URL and client are reset before each build.
     */
    private Retrofit.Builder retrofitBuilder;
    /**
     * The first SignParamsInterceptor among the Builder's application interceptors, or null;
     * withTimeout copies it to the derived client.
     */
    private SignParamsInterceptor interceptor;

    /**
     * 单例
     */
    private static RetrofitClient instance;
    /**
     * Copied from Builder.debug on every build call, so the last client built decides it for the
     * whole process.
     */
    public static boolean debugEnabled;

    /**
     * 初始化
     */
    public static void init(Builder builder) {
        // Only init replaces the singleton; calling build directly returns an unregistered client,
        // though build still overwrites the static settings.
        RetrofitClient build = build(builder);
        instance = build;
    }

    public static RetrofitClient build(Builder builder) {

        RetrofitClient client = new RetrofitClient();
        // Only the first SignParamsInterceptor among the application interceptors is kept. Network
        // interceptors are not searched, and the result is null if none match.
        SignParamsInterceptor interceptor = findInterceptor(builder);

        client.setInterceptor(interceptor);
        OkHttpClient.Builder okHttpBuilder = null;
        okHttpBuilder = createOkHttpBuilder(builder);
        client.okHttpBuilder = okHttpBuilder;
        // The OkHttpClient is built once here, so later changes to okHttpBuilder do not reach it.
        OkHttpClient okHttpClient = client.okHttpClient = okHttpBuilder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        //添加RxJava的调用适配器工厂
        retrofitBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        //添加client
        retrofitBuilder.client(okHttpClient);
        client.retrofitBuilder = retrofitBuilder;
        Converter.Factory adapterFactory = null;
        // An explicitly supplied Converter.Factory wins; converterType is used only when
        // callAdapterFactory is null.
        if (builder.callAdapterFactory != null) {
            adapterFactory = builder.callAdapterFactory;
        } else {
            adapterFactory = ConverterProvider.createFactory(builder.converterType);
        }
        //添加转换器工厂
        client.retrofitBuilder.addConverterFactory(adapterFactory);
        // These four static writes apply globally, not per client, so building a second client
        // replaces the data store, log flag, debug flag and success codes used by the first.
        DataStoreFactory.dataStore = builder.dataStore;
        RetrofitConfig.logEnabled = builder.logEnabled;
        RetrofitClient.debugEnabled = builder.debug;
        BizResultSubscriber.updateSuccessCode(builder.successCodes);
        return client;
    }

    /**
     * 创建OkHttpClient.Builder实例对象
     *
     * @param builder 配置
     * @return OkHttpClient.Builder
     */
    private static OkHttpClient.Builder createOkHttpBuilder(Builder builder) {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // Builder timeouts are in milliseconds; the default 10000 gives 10 seconds each for
        // connect, read and write.
        okHttpBuilder.connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS);
        okHttpBuilder.readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS);
        // Keeps up to 8 idle connections, each closed after 15 seconds unused.
        okHttpBuilder.connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS));
        okHttpBuilder.writeTimeout(builder.writeTimeout, TimeUnit.MILLISECONDS);
        if (builder.cookieJar != null)
            okHttpBuilder.cookieJar(builder.cookieJar);
        // HttpLogger is added before the caller's interceptors, so it sits first in the
        // application interceptor chain.
        if (builder.loggingEnabled) {
            okHttpBuilder.addInterceptor(new HttpLogger());
        }
        // Runs after the cookieJar check, so when a context is set the CookiesManager replaces any
        // cookieJar given on the Builder.
        if (builder.context != null)
//添加cookies
            okHttpBuilder.cookieJar(new CookiesManager(builder.context.getApplicationContext()));
//        添加请求拦截器
        for (Interceptor interceptor : builder.interceptors) {
            okHttpBuilder.addInterceptor(interceptor);
        }
//        添加网络拦截器
        for (Interceptor networkInterceptor : builder.networkInterceptors) {
            okHttpBuilder.addNetworkInterceptor(networkInterceptor);
        }
//        exceptionHandler异常处理
        HttpHandlers.setExceptionHandler(builder.exceptionHandler);
        HttpHandlers.setResponseHandler(builder.responseHandler);
        return okHttpBuilder;
    }

    /**
     * 获取拦截器
     *
     * @param builder 配置
     * @return 第一个SignParamsInterceptor，没有时为null
     */
    private static SignParamsInterceptor findInterceptor(Builder builder) {
        for (Interceptor interceptor : builder.interceptors) {
            if (interceptor instanceof SignParamsInterceptor)
                return (SignParamsInterceptor) interceptor;
        }
        return null;
    }

    private RetrofitClient() {
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            throw new RuntimeException("ExRetrofitClient has not been initialized,call init(Builder builder) firse");
        }
        return instance;
    }

    public SignParamsInterceptor getInterceptor() {
        return interceptor;
    }

    /**
     * 创建服务
     *
     * @param baseUrl      服务地址
     * @param serviceClazz 服务接口
     * @param <T>          服务类型
     * @return 动态代理
     */
    public <T> T createService(String baseUrl, final Class<T> serviceClazz) {
        // The shared Retrofit.Builder is reset to this base URL and this client's OkHttpClient
        // before each build, so even a builder shared with withTimeout clients yields a service
        // bound to the caller's own OkHttpClient.
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(okHttpClient);
        final T service = retrofitBuilder.build().create(serviceClazz);

        // 调用前移除Map参数中键或值为null的项
        return (T) Proxy.newProxyInstance(service.getClass().getClassLoader(), new Class<?>[]{serviceClazz}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Each Map argument is cleaned in place through its own entry iterator, so the
                // caller's map loses those entries too; for example {a=1, b=null} is sent and left
                // as {a=1}. Arguments that are not Maps are untouched.
                if (args != null && args.length > 0) {
                    for (Object object : args) {
                        if (object instanceof Map) {
                            Map param = (Map) object;
                            Iterator iterator = param.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry entry = (Map.Entry) iterator.next();
                                if (null == entry.getKey() || null == entry.getValue()) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
                try {
                    // Reflection wraps anything the service throws in InvocationTargetException;
                    // rethrowing the cause lets callers see the original exception type.
                    return method.invoke(service, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        });

    }

    public void setInterceptor(SignParamsInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * 设置超时时间
     *
     * @param timeout 超时秒数
     * @return 新的RetrofitClient
     */
    public RetrofitClient withTimeout(int timeout) {
        // The derived client is not registered as the singleton, so getInstance still returns the
        // original.
        RetrofitClient client = new RetrofitClient();
        client.setInterceptor(this.interceptor);
        OkHttpClient.Builder okHttpBuilder = this.okHttpClient.newBuilder();
        // Unlike the Builder, these timeouts are in seconds: withTimeout(30) sets all three to 30
        // s, while newBuilder keeps the pool, cookies and interceptors of the source client.
        okHttpBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(timeout, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(timeout, TimeUnit.SECONDS);
        client.okHttpBuilder = okHttpBuilder;
        OkHttpClient okHttpClient = client.okHttpClient = okHttpBuilder.build();

        // Not copied: the source and derived clients share this Retrofit.Builder, and each relies
        // on createService resetting the client before every build.
        Retrofit.Builder retrofitBuilder = this.retrofitBuilder;
        retrofitBuilder.client(okHttpClient);
        client.retrofitBuilder = retrofitBuilder;

        return client;
    }

    /**
     * Collects the configuration read by build and createOkHttpBuilder; both interceptor lists
     * start empty, so build can iterate them without null checks.
     */
    public static class Builder {

        private List<Interceptor> interceptors = new ArrayList<>();
        private List<Interceptor> networkInterceptors = new ArrayList<>();

        //10秒超时
        private long connectTimeout = 10000;
        private long readTimeout = 10000;
        private long writeTimeout = 10000;
        // 是否开启日志打印
        private boolean loggingEnabled = false;
        /**
         * Used only when callAdapterFactory is null.
         */
        private ConverterProvider.ConverterType converterType;
        private Converter.Factory callAdapterFactory;
        private IDataStore dataStore;
        private Context context;
        private ExceptionHandler exceptionHandler;
        private ResponseHandler responseHandler;

        /**
         * 是否输出日志
         */
        private boolean logEnabled = true;
        private boolean debug = false;
        private CookieJar cookieJar;
        private int[] successCodes;

        /**
         * The value is in milliseconds and is widened to long.
         */
        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setContext(Context context) {
            // Only the application context is kept, and its presence makes build install a
            // CookiesManager.
            this.context = context.getApplicationContext();
            return this;
        }

        public Builder setExceptionHandler(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setResponseHandler(ResponseHandler responseHandler) {
            this.responseHandler = responseHandler;
            return this;
        }

        /**
         * Interceptors are added in call order. The first SignParamsInterceptor added here is the one
         * returned by getInterceptor.
         */
        public Builder addInterceptor(Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        public Builder setConverterType(ConverterProvider.ConverterType converterType) {
            this.converterType = converterType;
            return this;
        }
    }
}
