package com.talvator.smart.device.api.api_if;

import com.talvator.smart.device.callback.OnCodeLibraryBinCallback;
import com.talvator.smart.device.callback.OnCodeLibraryBrandListCallback;
import com.talvator.smart.device.callback.OnCodeLibraryModelListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;

/**
 * The brand list, model list and bin download take the url part explicitly instead of using a
 * stored server address.
 */
public interface InfraredCodeDatabaseUpdateRelatedIF {

    //获取红外品牌库列表
    void getBrandListPath(String url, OnCodeLibraryBrandListCallback callback);

    /**
     * This fetches the model list from the url, typically one chosen from the brand list.
     */
    void getModelListPath(String url, OnCodeLibraryModelListCallback callback);

    /**
     * The downloaded bin file comes back through a dedicated callback. A download failure maps to
     * the negative result code.
     */
    void downloadBinFile(String url, OnCodeLibraryBinCallback callback);

    /**
     * The library path and version id identify which code library is saved.
     */
    void saveInfraredCodeLibrary(String uuid, String versionCode, int lastNewVersion, OnDeviceResultCallback callback);

    /**
     * This is like the save call, but it also names the target device id so that device's library
     * is updated.
     */
    void updateInfraredCodeLibrary(String uuid, String versionCode, int lastNewVersion, Integer packageNumber, OnDeviceResultCallback callback);


    /**
     * The hex data is sent as one sub-package, so large libraries need repeated calls per remote
     * id.
     */
    void infraredCodeLibrarySubPackageUpload(String uuid, Integer number, String packageData, OnDeviceResultCallback callback);
}
