package com.solrinor.util;

import android.content.Context;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * HTTP client of the camera cloud requests. Uses the HttpClient API that Android's own org.apache.http
 * has too, so it runs whichever copy the platform loads first.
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
        // Every call makes a new client with its own connections.
        HttpParams params = new BasicHttpParams();
        // At most 10 s to connect and 20 s of silence while reading; either timeout surfaces as an
        // exception from execute.
        HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);
        return new DefaultHttpClient(params);
    }
}
