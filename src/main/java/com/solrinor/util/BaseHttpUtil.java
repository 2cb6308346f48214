package com.solrinor.util;

import android.content.Context;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.HttpClientBuilder;

/**
 * HTTP client of the camera cloud requests.
 */
public class BaseHttpUtil {

    /** 连接超时（毫秒） */
    protected static final int CONNECT_TIMEOUT = 10 * 1000;
    /** 读取超时（毫秒） */
    protected static final int SO_TIMEOUT = 20 * 1000;

    /**
     * 创建新的HttpClient
     */
    protected static HttpClient getNewHttpClient(Context context) {
        RequestConfig config = RequestConfig.custom()
                .setConnectTimeout(CONNECT_TIMEOUT)
                .setConnectionRequestTimeout(CONNECT_TIMEOUT)
                .setSocketTimeout(SO_TIMEOUT)
                .build();
        return HttpClientBuilder.create().setDefaultRequestConfig(config).build();
    }
}
