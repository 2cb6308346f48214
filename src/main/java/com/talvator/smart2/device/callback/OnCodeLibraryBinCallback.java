/*
 * Extends OnBaseCallback with an int progress hook and a success hook receiving a path.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;

public interface OnCodeLibraryBinCallback extends OnBaseCallback{
    void onDownloadSuccess(String path);
    void onDownloading(int progree);
}
