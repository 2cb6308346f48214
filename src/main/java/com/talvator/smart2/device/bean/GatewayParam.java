/*
 * Holds four strings for a gateway, accessId, key, bindid and bindstr, each with a getter and a
 * setter that returns this so they can be chained.
 */
package com.talvator.smart2.device.bean;

public class GatewayParam {
    String accessId;
    /**
     * key is stored and returned exactly as given; nothing here checks or changes it.
     */
    String key;
    String bindid;
    String bindstr;

    public String getAccessId() {
        return accessId;
    }

    public GatewayParam setAccessId(String accessId) {
        this.accessId = accessId;
        return this;
    }

    public String getKey() {
        return key;
    }

    public GatewayParam setKey(String key) {
        this.key = key;
        return this;
    }

    public String getBindid() {
        return bindid;
    }

    public GatewayParam setBindid(String bindid) {
        this.bindid = bindid;
        return this;
    }

    public String getBindstr() {
        return bindstr;
    }

    public GatewayParam setBindstr(String bindstr) {
        this.bindstr = bindstr;
        return this;
    }
}
