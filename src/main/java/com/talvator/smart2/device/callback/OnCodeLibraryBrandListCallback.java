/*
 * Extends OnBaseCallback with a success hook that receives a list of BrandBeanResponse entries.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.BrandBeanResponse;

import java.util.List;

public interface OnCodeLibraryBrandListCallback extends OnBaseCallback{
    void onSuccess(List<BrandBeanResponse> beanResponses);
}
