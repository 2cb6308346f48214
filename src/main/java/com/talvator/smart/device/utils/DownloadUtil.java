package com.talvator.smart.device.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder of external storage, keeping the last segment of the url as
 * the file name (readers look it up there by that name). Progress and the result are reported
 * on OkHttp's thread.
 */
public class DownloadUtil {

    /**
     * One shared instance, so all downloads use one client with its connection pool and threads.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    private DownloadUtil() {
        // A connect or a single read stalled for over 60 seconds fails the call through onFailure.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so two first callers cannot create two instances.
     */
    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param url     file to download
     * @param saveDir folder under external storage to save it in; made when missing
     * @param listener told the progress (0-100) and the result
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        // OkHttp throws IllegalArgumentException for a url it cannot parse, on the caller's
        // thread, before anything is queued.
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // listener must not be null. All callbacks run on OkHttp's thread, so UI work has
                // to be posted to the main thread.
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // A non-2xx reply is a failure. Closing releases the connection.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
                // Checks exists first because mkdirs also returns false when the folder is already
                // there.
                if (!dir.exists() && !dir.mkdirs()) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                // An existing file with the same name is overwritten.
                File file = new File(dir, getNameFromUrl(url));
                byte[] buf = new byte[2048];
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = body.byteStream();
                    // -1 when the server sends no length. No progress is reported then, only the
                    // result.
                    long total = body.contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Multiplying before dividing keeps precision, and sum is a long so
                            // sum * 100 does not overflow. For example, 1000 of 4000 bytes gives
                            // 25.
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    // Removes the partial file so no truncated file is left under the final name.
                    file.delete();
                    listener.onDownloadFailed();
                    return;
                } finally {
                    // Runs on the failure return too, so the streams and the response are always
                    // closed.
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                    response.close();
                }
                // Reached only when copying threw no IOException.
                listener.onDownloadSuccess();
            }
        });
    }

    /**
     * The part of the url after its last '/'.
     */
    private String getNameFromUrl(String url) {
        // For example, "a/b/fw.bin" gives "fw.bin". A url with no '/' is returned whole, since
        // lastIndexOf gives -1.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
