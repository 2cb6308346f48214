/*
 * Retrofit service declaring one POST to the relative path Main/baseinfos. It sends a caller-built
 * RequestBody with JSON headers and yields a Call typed to MonitorRecordBean.
 */
package com.talvator.smart.view.monitorrequest_interface;

import com.talvator.smart.view.activity.monitor.bean.MonitorRecordBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MonitorRequest {

    /**
     * 获取监视器列表
     *
     * @param requestBody 请求参数
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("Main/baseinfos")
    Call<MonitorRecordBean> getMonitorList(@Body RequestBody requestBody);

}
