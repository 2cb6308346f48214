/*
 * Stand-in part: a group of gateway acts (and second-model methods) that GatewayService hands on to.
 */
package com.talvator.standin;

import com.google.gson.JsonObject;

import java.util.List;

interface GatewayPart {

    /** Answers an act request (ApiDeviceUrl) for this gateway, or null when the act is not this part's. */
    default String act(GatewayService.Gateway g, String act, JsonObject r, List<JsonObject> found, JsonObject reply) {
        return null;
    }

    /** Answers a second-model method request (ApiDeviceUrl2), or null when the method is not this part's. */
    default String method2(GatewayService.Gateway g, String method, JsonObject params, JsonObject reply) {
        return null;
    }

    /** Told of each report the gateway sends about a device (report code as in the first model). */
    default void reported(GatewayService.Gateway g, int code, JsonObject device) {
    }
}
