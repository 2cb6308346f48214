/*
 * Stand-in part: the sensor, sound-and-light alarm and door lock acts (see GatewayService).
 */
package com.talvator.standin;

class SensorActs implements GatewayPart {

    private final GatewayService gs;

    SensorActs(GatewayService gs) {
        this.gs = gs;
    }
}
