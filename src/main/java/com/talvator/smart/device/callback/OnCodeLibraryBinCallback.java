/*
 * Callback for a code library bin download that reports an int while downloading, then the file
 * path.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;

public interface OnCodeLibraryBinCallback extends OnBaseCallback {
    void onDownloading(int pro);

    void onDownloadSuccess(String path);
}
