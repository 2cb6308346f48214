/*
 * Turns a list of BrandBean objects into per-index lookup maps and then rebuilds one BrandBean per
 * index for a contact-style list. The constructor only stores the list. The first call to
 * getSampleContactList fills the five maps through putBrandDataToMap. Later calls reuse those
 * maps, so changes made to the list after that first call are not picked up.
 */
package com.talvator.smart.view.activity.device.infrared;

import android.util.Log;

import com.talvator.smart.bean.BrandBean;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.FbCommonUtils;
import com.talvator.smart.widget.contact.ContactItemInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BrandListUtils {
    public final String TAG = "BrandData";

    /**
     * All five maps share the same keys (prefix plus list index), so one key gathers a single
     * brand's fields across them.
     */
    private final HashMap<String, String> mIdWithRootHashMap;
    private final HashMap<String, String> mIdWithEngHashMap;
    private final HashMap<String, String> mIdWithChiHashMap;
    private final HashMap<String, String> mIdWithPinHashMap;
    private final HashMap<String, List<String>> mIdWithModelsHashMap;

    private List<BrandBean> list;

    /**
     * Guards against refilling the maps on repeated getSampleContactList calls.
     */
    private boolean isPutInMap = false;

    public BrandListUtils(List<BrandBean> list) {
        this.mIdWithRootHashMap = new HashMap<>();
        this.mIdWithEngHashMap = new HashMap<>();
        this.mIdWithChiHashMap = new HashMap<>();
        this.mIdWithPinHashMap = new HashMap<>();
        this.mIdWithModelsHashMap = new HashMap<>();
        this.list = list;
    }

    public List<ContactItemInterface> getSampleContactList() {
        if (isPutInMap == false) {
            isPutInMap = true;
            putBrandDataToMap(list);
        }

        List<ContactItemInterface> contactPersonList = new ArrayList<>();
        // Both name maps get identical keys, so either one yields exactly one entry per input
        // index. The order follows HashMap iteration rather than the input list.
        Iterator<Map.Entry<String, String>> iterator = FbCommonUtils.isZh(TalvaTorSdk.getContext()) ? mIdWithChiHashMap.entrySet().iterator() : mIdWithEngHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            // A null field in the input stays null here, because HashMap stores null values.
            BrandBean brandBean = new BrandBean(mIdWithChiHashMap.get(key),
                    mIdWithEngHashMap.get(key), mIdWithRootHashMap.get(key), mIdWithPinHashMap.get(key), mIdWithModelsHashMap.get(key));
            contactPersonList.add(brandBean);
        }
        Log.e(TAG, "getSampleContactList: " + contactPersonList.size());
        return contactPersonList;
    }

    private final String key_brand = "com.talvator.brandPath";
    /**
     * Calling this again with a shorter list overwrites keys 0 to size-1 but leaves higher-index
     * entries from an earlier, longer list in place.
     */
    public void putBrandDataToMap(List<BrandBean> brandBeanList) {
        int size = brandBeanList.size();
        Log.e(TAG, "size:" + size);
        for(int i=0; i <  size; i++) {
            BrandBean data = brandBeanList.get(i);
            // Keys are the prefix plus the list index, e.g. index 3 gives "com.talvator.brandPath3",
            // so duplicate brand names still get separate entries.
            mIdWithChiHashMap.put(key_brand + i, data.getNamech());
            mIdWithEngHashMap.put(key_brand + i, data.getNameen());
            mIdWithRootHashMap.put(key_brand + i, data.getRoot());
            mIdWithPinHashMap.put(key_brand + i, data.getPinyin());
            mIdWithModelsHashMap.put(key_brand + i, data.getModels());
        }
    }
}
