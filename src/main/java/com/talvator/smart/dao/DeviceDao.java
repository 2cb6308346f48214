package com.talvator.smart.dao;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.user.utils.TalvaTorSPUtils;

/**
 * Local store of the current gateway's data (GatewayResponse), kept as JSON in the SDK's
 * "talvator" preferences under a key.
 */
public class DeviceDao {

    public static final String key_gateway = "gateway";

    private final Gson mGson = new Gson();

    /**
     * The data stored under key, or null when there is none or it can't be read.
     */
    public GatewayResponse getGatewayData(String key) {
        // A missing key gives null, which is treated like an empty value below.
        String json = TalvaTorSPUtils.getSP().getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return mGson.fromJson(json, GatewayResponse.class);
        } catch (Exception e) {
            // JSON that Gson cannot read counts as no data instead of failing the caller.
            return null;
        }
    }

    public boolean saveGatewayData(String key, GatewayResponse bean) {
        // commit blocks until written and reports success. A null bean is stored as "null", which
        // reads back as null.
        return TalvaTorSPUtils.getSP().edit().putString(key, mGson.toJson(bean, GatewayResponse.class)).commit();
    }

    public boolean removeGatewayData(String key) {
        return TalvaTorSPUtils.getSP().edit().remove(key).commit();
    }
}
