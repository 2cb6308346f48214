package com.talvator.smart2.device.api.api_if;

import com.talvator.smart.device.callback.OnCodeLibraryBinCallback;
import com.talvator.smart.device.callback.OnCodeLibraryBrandListCallback;
import com.talvator.smart.device.callback.OnCodeLibraryModelListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;

/**
 * 红外编码库升级相关接口
 */

public interface InfraredCodeDatabaseUpdateRelatedIF {
    /**
     * 获取品牌列表
     *
     * @param path         品牌列表文件路径
     * @param onBrandListCallBack
     */
    void getBrandListPath(String path, OnCodeLibraryBrandListCallback onBrandListCallBack);
    /**
     * Gets the model list from the file at path. The callback parameter is named
     * onBrandListCallBack but is typed for model lists.
     */
    void getModelListPath(String path, OnCodeLibraryModelListCallback onBrandListCallBack);

    /**
     * 下载bin文件
     *
     * @param id            品牌或者库的id
     * @param callback
     */
    void downloadBinFile(String id, OnCodeLibraryBinCallback callback);

    /**
     * 保存红外库
     * @param name
     * @param filePath
     * @param type
     * @param callback
     */
    void saveInfraredCodeLibrary(String name, String filePath, int type, OnDeviceResultCallback callback);
    /**
     * Updates a saved infrared library by id. For an update, pass null as libraryId to
     * infraredCodeLibrarySubPackageUpload, and count subPackageIndex from 0.
     */
    void updateInfraredCodeLibrary(String id, String name, int type, Integer version, OnDeviceResultCallback callback);
    /**
     * @param libraryId           保存红外库后返回的id，更新红外库时传递null
     * @param subPackageIndex    第几分包（从0开始）
     * @param filePath            文件地址
     * @param callback
     */
    void infraredCodeLibrarySubPackageUpload(String libraryId,Integer subPackageIndex,String filePath,OnDeviceResultCallback callback);
}
