/*
 * Holds one process-wide Retrofit for the camera cloud, with base URL UtilParam.YW_prefix. Calls
 * read, write and connect with a 15 second limit each.
 */
package com.talvator.smart.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.solrinor.util.UtilParam;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit of the camera cloud (its alarm records): JSON replies are read with Gson.
 */
public class RetrofitManager {

    /**
     * It is volatile so that the double-checked locking in getInstance never hands out a
     * half-built manager.
     */
    private static volatile RetrofitManager instance;

    private final Retrofit mRetrofit;

    private RetrofitManager(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(UtilParam.YW_prefix)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
    }

    /**
     * Only the first call builds the manager; every later call returns that same instance,
     * whatever context it passes.
     */
    public static RetrofitManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager(context);
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }
}
