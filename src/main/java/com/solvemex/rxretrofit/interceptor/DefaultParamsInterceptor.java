/*
 * Fills in fixed default parameters for each rewritten request. A default is added only when its
 * key is missing, so a value the request already carries wins over the default.
 */
package com.solvemex.rxretrofit.interceptor;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数默认值
 */
public class DefaultParamsInterceptor extends ParamsInterceptor {

    private Map<String, String> defaults;

    public DefaultParamsInterceptor(Map<String, String> defaults) {
        this.defaults = defaults;
    }

    @Override
    protected HashMap<String, String> applyParams(HashMap<String, String> params) {
        // A null map becomes an empty one, so a request with no parameters is sent with just the
        // defaults.
        if (params == null) {
            params = new HashMap<>();
        }
        if (defaults != null && defaults.size() != 0) {
            for (Map.Entry<String, String> entry : defaults.entrySet()) {
                if (params.containsKey(entry.getKey())) {
                    continue;
                }
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }
}
