/*
 * Hands out one lazily created Retrofit ApiInterface that every caller shares, built from the
 * application's Retrofit instance, and wraps strings as plain-text request bodies.
 */
package com.dradaria.retrofit.retrofitClasses;

import com.dradaria.webserviceConstant.MyApplication;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RetrofitHelper {

    private static ApiInterface apiInterface;

    public static ApiInterface getApiInterface() {

        // Created on first use and reused afterwards, so MyApplication must have its Retrofit
        // ready before the first call.
        if (apiInterface == null) {
            apiInterface = MyApplication.getRetrofit().create(ApiInterface.class);
        }
        return apiInterface;
    }

    /**
     * @param value String
     * @return plain-text request body holding the value
     */
    public static RequestBody createTextBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
