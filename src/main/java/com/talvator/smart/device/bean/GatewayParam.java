/*
 * Carries the parameters for a gateway: an access id, a key, a bind id and bind string, and a
 * model. Setters return this, so all five values can be set in one chained expression, and any
 * left unset stay null.
 */
package com.talvator.smart.device.bean;

public class GatewayParam {
    String accessId;
    String key;
    String bindid;
    String bindstr;
    String model;

    public String getModel() {
        return model;
    }

    public GatewayParam setModel(String model) {
        this.model = model;
        return this;
    }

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
