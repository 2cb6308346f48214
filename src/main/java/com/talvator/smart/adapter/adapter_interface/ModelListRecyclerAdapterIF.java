/*
 * Callbacks for infrared code library actions keyed by device model, sub code and category, plus
 * binary file download, listener registration and dialog dismissal.
 */
package com.talvator.smart.adapter.adapter_interface;

public interface ModelListRecyclerAdapterIF {

    void saveInfraredCodeLibrary(String deviceModel, String subCode, int category);

    void updateInfraredCodeLibrary(String deviceModel, String subCode, int category, Integer version);

    void infraredCodeLibrarySubPackageUpload(String deviceModel, Integer category, String subCode);

    void downloadBinFile(String updateUrl, String fileName);

    void registerListener();

    void unRegisterListener();

    void dismissDialog();

}
