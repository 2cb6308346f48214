package com.talvator.smart.device.bean.response;

/**
 * One firmware entry of the gateway version file (binupd.js): the gateway type it is for
 * (binname), its version name and the download url.
 */
public class GatewayVersionResponse {
    /**
     * Each field is null when the file leaves its key out.
     */
    String binname;
    String verName;
    String url;

    public String getBinname() {
        return binname;
    }

    public String getVerName() {
        return verName;
    }

    public String getUrl() {
        return url;
    }
}
