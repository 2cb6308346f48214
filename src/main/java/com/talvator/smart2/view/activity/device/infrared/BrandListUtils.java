/*
 * Turns a list of BrandBean into the items shown by the brand list view. putBrandDataToMap spreads
 * each bean's fields over five maps under one shared key built from a prefix and the bean's index.
 * getSampleContactList fills the maps once, then walks either the Chinese-name or the English-name
 * map, chosen by the device language. For each key it rebuilds a BrandBean from all five maps.
 */
package com.talvator.smart2.view.activity.device.infrared;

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
import java.util.Set;

public class BrandListUtils {
    public  final String TAG="BrandData";
    /**
     * All five maps share the same key set, one key per input index.
     */
    private final HashMap<String, String> mIdWithRootHashMap = new HashMap<String, String>();   //keyId对应root的哈希表
    private final HashMap<String, String> mIdWithEngHashMap = new HashMap<String, String>();   //keyId对应英文名的哈希表
    private final HashMap<String, String> mIdWithChiHashMap = new HashMap<String, String>();   //keyID对应中文名的哈希表
    private final HashMap<String, String> mIdWithPinHashMap = new HashMap<String, String>();   //keyID对应中文拼音的哈希表
    private final HashMap<String, List<String>> mIdWithModelsHashMap = new HashMap<String, List<String>>();  //keyId 对应型号


    private List<BrandBean> list;

    /**
     * Ensures getSampleContactList fills the maps only once per instance, however often it is
     * called.
     */
    private boolean isPutInMap=false;   //是否经过putBrandDataToMap方法的标志

    /**
     * Keys are this prefix plus the index, e.g. index 3 gives "com.talvator.brandPath3"; they stay
     * unique within one list.
     */
    private final String key_brand="com.talvator.brandPath";   //代表每一个KEY值的基本值（后面加索引代表每一个值） keyID

    public BrandListUtils(List<BrandBean> list) {
        this.list = list;
    }

    public List<ContactItemInterface> getSampleContactList() {
        if(!isPutInMap){   //防止多次执行putBrandDataToMap方法
            isPutInMap=true;
            putBrandDataToMap(list);
        }

        List<ContactItemInterface> mList = new ArrayList<ContactItemInterface>();
        // Every index is put into both name maps, even when a name is null, so either set yields
        // one bean per input bean; the language check only picks which map is iterated.
        Set<Map.Entry<String, String>> set = null;
        if(FbCommonUtils.isZh(TalvaTorSdk.getContext())){   //如果是中文环境
            set=mIdWithChiHashMap.entrySet();
        }else{
            set=mIdWithEngHashMap.entrySet();
        }

        Iterator<Map.Entry<String, String>> iterator = set.iterator();

        while(iterator.hasNext()){
            Map.Entry<String, String> next = iterator.next();
            String key = next.getKey();
            // Each field is looked up by the same key, so for example "com.talvator.brandPath0"
            // reassembles the bean that was at index 0.
            BrandBean be = new BrandBean(mIdWithChiHashMap.get(key), mIdWithEngHashMap.get(key),mIdWithRootHashMap.get(key),mIdWithPinHashMap.get(key),mIdWithModelsHashMap.get(key));

             mList.add(be);
        }

        Log.e(TAG, "getSampleContactList: "+mList.size());

        return mList;
    }

    public void putBrandDataToMap(List<BrandBean> list){
        // An empty list leaves the maps empty, and getSampleContactList then returns an empty
        // list.
        int size = list.size();
        Log.e(TAG, "size:"+size);

        // Calling this again with another list overwrites the entries for matching indices but
        // keeps the keys of any higher indices.
        for (int i = 0; i < size; i++) {
            BrandBean brandBean = list.get(i);

            mIdWithChiHashMap.put((key_brand + i),brandBean.getNamech());
            mIdWithEngHashMap.put((key_brand + i), brandBean.getNameen());
            mIdWithRootHashMap.put((key_brand + i), brandBean.getRoot());
            mIdWithPinHashMap.put((key_brand+i), brandBean.getPinyin());
            mIdWithModelsHashMap.put((key_brand + i), brandBean.getModels());
        }
    }
}
