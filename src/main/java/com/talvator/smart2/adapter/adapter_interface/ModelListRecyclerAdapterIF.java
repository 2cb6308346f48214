/*
 * Callback contract for a bin-file workflow: download a file by URL, upload it in numbered
 * packages with a pass-through string, and save or update the record with model name, logo, size
 * and version.
 */
package com.talvator.smart2.adapter.adapter_interface;

public interface ModelListRecyclerAdapterIF {
     void dismissDialog();

     void registerListener();

     void unRegisterListener();

     void downloadBinFile(String url, String binName);

     /**
      * pckNum is a boxed Integer, so an implementation may receive null and must handle it before
      * unboxing.
      */
     void infraredCodeLibrarySubPackageUpload(String passThrough, Integer pckNum, String binName);

     void saveInfraredCodeLibrary(String modelName, String logo, int modelBinSize);

     void updateInfraredCodeLibrary(String modelName, String logo, int modelBinSize, Integer version);
}
