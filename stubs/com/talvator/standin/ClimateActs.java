/*
 * Stand-in part: the drying rack, thermostat, fresh-air panel and central air conditioning acts (see GatewayService).
 */
package com.talvator.standin;

class ClimateActs implements GatewayPart {

    private final GatewayService gs;

    ClimateActs(GatewayService gs) {
        this.gs = gs;
    }
}
