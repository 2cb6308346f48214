package com.talvator.smart.device.bean.response;

import java.util.List;

/**
 * The gateway test version file: a list of named test versions, each offering firmware entries
 * for the gateway types.
 */
public class GatewayTestVersionResponse {
    /**
     * Null when the file has no version key.
     */
    List<GatewayTestVersion> version;

    public List<GatewayTestVersion> getVersion() {
        return version;
    }

    public static class GatewayTestVersion {
        String name;
        /**
         * Each option has the same shape as an entry of the normal version file.
         */
        List<GatewayVersionResponse> option;

        public String getName() {
            return name;
        }

        public List<GatewayVersionResponse> getOption() {
            return option;
        }
    }
}
