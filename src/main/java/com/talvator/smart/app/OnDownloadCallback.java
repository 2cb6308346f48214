/*
 * Receives the download start, integer percentage progress and the finished file; failures use the
 * inherited onError.
 */
package com.talvator.smart.app;

import com.talvator.smart.base.OnBaseCallback;

import java.io.File;

public interface OnDownloadCallback extends OnBaseCallback{

    void onStartDownload();

    void onDownloading(int percentage);

    void onDownloadSuccess(File file);

}
