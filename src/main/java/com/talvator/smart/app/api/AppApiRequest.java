/*
 * Fetches app metadata and APK files over HTTP with OkHttp and delivers the results to caller
 * callbacks. The constructor builds one shared OkHttpClient and a Handler bound to the main
 * looper, and every request is enqueued asynchronously so that its completion runs on OkHttp's
 * worker thread. Several callbacks are posted through mHandler to the main thread, but
 * downloadApp's progress and result callbacks are called directly on that worker thread.
 * getAppInfo reads a JSON list and reports its first entry. downloadApp and downloadGatewayApp
 * stream a response body into a file under the directory passed as url.
 */
package com.talvator.smart.app.api;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.talvator.smart.app.OnAppInfoCallback;
import com.talvator.smart.app.OnDownloadCallback;
import com.talvator.smart.app.api.api_if.AppRequestIF;
import com.talvator.smart.app.bean.AppInfoBean;
import com.talvator.smart.base.Base;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.sdk.api.ApiAppUrl;
import com.talvator.smart.sdk.R;
import com.talvator.smart.utils.FbCommonUtils;
import com.talvator.smart.utils.JsonUtils;
import com.talvator.smart.utils.LogUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AppApiRequest extends Base implements AppRequestIF {

    private static final String TAG = "AppApiRequest";

    /**
     * Bound to the main looper in either constructor branch, so runnables posted here run on the
     * UI thread.
     */
    @NonNull
    private final Handler mHandler;
    /**
     * Created once through okhttpclient() in the constructor; the request methods use this field
     * directly and rely on it already being set.
     */
    OkHttpClient mOkHttpClient;

    public AppApiRequest() {
        okhttpclient();
        // On the main thread the no-argument Handler already uses the main looper; on any other
        // thread the main looper is named explicitly, so both branches give a main-thread handler.
        if (Looper.myLooper() == Looper.getMainLooper())
            mHandler = new Handler();
        else mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Lazily creates the client; later calls return the same instance.
     */
    private OkHttpClient okhttpclient() {
        if (null == mOkHttpClient) {
            mOkHttpClient = new OkHttpClient();
        }
        return mOkHttpClient;
    }

    @Override
    public void getAppInfo(String appName, final OnAppInfoCallback callback) {
        // The metadata URL is the base APK URL plus appName plus ".js"; for example, appName
        // "demo" gives the base followed by "demo.js".
        Request request = new Request.Builder()
                .url(ApiAppUrl.FEIBI_URL_APK + appName + ".js")
                .build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure onError is posted, and the inner runnable posts it again,
                // so it reaches the main thread after two trips through the queue with code "0"; a
                // null callback gets nothing.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callback) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError("0", TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Unicode escapes in the body are decoded before parsing; the body can be read
                // only once, so later steps use dataformat.
                String dataformat = JsonUtils.decodeUnicode(response.body().string());
                LogUtils.e(TAG, "startRequest...onResponse...getAppInfo:" + dataformat);
                try {
                    // Parsed as a JSON array of AppInfoBean with the shared Gson instance; a
                    // malformed body throws into the catch below.
                    final List<AppInfoBean> appInfoList = FbCommonUtils.mGson.fromJson(dataformat, new TypeToken<ArrayList<AppInfoBean>>() {
                    }.getType());

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first entry is reported; a null or empty list becomes
                            // onError with code "0".
                            if (null != appInfoList && appInfoList.size() > 0) {
                                callback.onSuccess(appInfoList.get(0));
                            } else {
                                callback.onError("0", "返回错误");
                            }
                        }
                    });
                } catch (Exception e) {
                    // Parse errors reach onError directly from the worker thread, not through
                    // mHandler.
                    callback.onError("0", e.getMessage());
                }
            }
        });
    }

    /**
     * 下载文件
     *
     * @param url
     * @param appInfoBean
     * @param callback
     */
    @Override
    public void downloadApp(String url, AppInfoBean appInfoBean, final OnDownloadCallback callback) {
        // onStartDownload fires synchronously on the caller's thread, before the request is
        // enqueued.
        callback.onStartDownload();
        // The remote file is the bean's apk name appended to the base URL; the same name is used
        // for the local file.
        Request request = new Request.Builder()
                .url(ApiAppUrl.FEIBI_URL_APK + appInfoBean.getApkname())
                .build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // As in getAppInfo, network failures post onError with code "0" through two nested
                // runnables onto the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callback) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError("0", TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                // The url parameter is the local directory; it is created with any missing parents
                // before the file name is checked.
                File parentDir = new File(url);
                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                }

                // The target joins the directory with the bean's apk name; the check below rejects
                // names with separators or dot segments before anything is written.
                File file = new File(parentDir, appInfoBean.getApkname());

                // Counts the bytes written so far; this is the numerator of the percentage.
                long total = 0;
                try {
                    // An invalid name is raised as an IOException so that it goes through the same
                    // catch and is reported with code "1136".
                    if (!isPlainFileName(appInfoBean.getApkname())) {
                        throw new IOException("Invalid file name: " + appInfoBean.getApkname());
                    }
                    is = response.body().byteStream();
                    // A non-success status aborts before the output file is opened.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected response code: " + response.code());
                    }
                    // The length declared by the response is the divisor for progress.
                    final long contentLength = response.body().contentLength();

                    fos = new FileOutputStream(file);
                    // Each chunk of up to 2048 bytes is written and then reported, so
                    // onDownloading is called once per chunk on the worker thread.
                    while ((len = is.read(buf)) != -1) {
                        total += len;
                        fos.write(buf, 0, len);

                        // The percentage is truncated toward zero: with 1024 of 4096 bytes
                        // written, 1024/4096*100 gives 25. The float arithmetic avoids integer
                        // division, which would give 0 until the last chunk.
                        final int progress = (int) (total * 1.0f / contentLength * 100);
                        //下载中，进度
                        callback.onDownloading(progress);
                    }

                    // Flushed before onDownloadSuccess is called; the stream itself is closed only
                    // in finally, after that callback returns.
                    fos.flush();
                    //下载完成
                    callback.onDownloadSuccess(file);
                } catch (Exception e) {
                    //下载失败
                    callback.onError("1136", e.getMessage());
                } finally {
                    // Close failures are ignored, and each close sits in its own try so that a
                    // failing input close does not skip the output close.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Accepts only a single path component: it rejects null, empty, "." and "..", any forward or
     * back slash, and any name that File.getName would shorten. For example "app.apk" passes,
     * while "../app.apk" and "dir/app.apk" fail.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty() && !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && new File(name).getName().equals(name);
    }

    @Override
    public void downloadGatewayApp(String url, final OnDownloadCallback callback) {
        // The url argument is only used as the target directory.
        Request request = new Request.Builder()
                .url(ApiAppUrl.FEIBI_URL_APK + "com.fbee.huiguanjia_p.apk")
                .build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callback) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError("0", TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                try {
                    is = response.body().byteStream();
                    // A non-success status throws into the catch, which posts onError with code
                    // "1136" to the main thread.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected response code: " + response.code());
                    }

                    // Unlike downloadApp, the directory is created only after the status check
                    // passes.
                    File parentDir = new File(url);
                    if (!parentDir.exists()) {
                        parentDir.mkdirs();
                    }

                    // The file is saved under a fixed local name that differs from the remote
                    // name, and an existing file at that path is deleted first.
                    final File file = new File(parentDir, "huihome_ed.apk");
                    if (file.isFile()) {
                        file.delete();
                    }

                    fos = new FileOutputStream(file);
                    // This variant reports no progress; it copies the body in chunks of up to 2048
                    // bytes until read returns -1.
                    while ((len = is.read(buf)) != -1) {

                        fos.write(buf, 0, len);
                    }
                    // After the flush, success is posted to the main thread; file is final so that
                    // the runnable can capture it.
                    fos.flush();
                    //下载完成
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDownloadSuccess(file);
                        }
                    });
                } catch (final Exception e) {
                    // e is declared final so the posted runnable can read its message.
                    e.printStackTrace();
                    //下载失败
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError("1136", e.getMessage());
                        }
                    });
                } finally {
                    // Each stream is closed in its own try, and close failures are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }
}
