/*
 * Callback interface whose success method receives the list of brand response beans from the code
 * library.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.BrandBeanResponse;

import java.util.List;

public interface OnCodeLibraryBrandListCallback extends OnBaseCallback {
    void onSuccess(List<BrandBeanResponse>list);
}
