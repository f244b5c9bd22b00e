package com.solvemex.rxretrofit.config;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import retrofit2.Converter;

/**
 * Gives the Retrofit converter for a converter type; replies are read with fastjson.
 */
public class ConverterProvider {

    public enum ConverterType {
        FASTJSON
    }

    public static Converter.Factory createFactory(ConverterType type) {
        return Retrofit2ConverterFactory.create();
    }
}
