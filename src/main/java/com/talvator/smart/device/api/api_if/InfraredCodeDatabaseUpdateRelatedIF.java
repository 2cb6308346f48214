package com.talvator.smart.device.api.api_if;

import com.talvator.smart.device.callback.OnCodeLibraryBinCallback;
import com.talvator.smart.device.callback.OnCodeLibraryBrandListCallback;
import com.talvator.smart.device.callback.OnCodeLibraryModelListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;

/**
 * Each call takes the url to contact explicitly instead of using a stored server address.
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
    void saveInfraredCodeLibrary(String url, String libraryPath, int libraryVersionId, OnDeviceResultCallback callback);

    /**
     * This is like the save call, but it also names the target device id so that device's library
     * is updated.
     */
    void updateInfraredCodeLibrary(String url, String libraryPath, int libraryVersionId, Integer deviceId, OnDeviceResultCallback callback);


    /**
     * The hex data is sent as one sub-package, so large libraries need repeated calls per remote
     * id.
     */
    void infraredCodeLibrarySubPackageUpload(String url, Integer remoteId, String dataHex, OnDeviceResultCallback callback);
}
