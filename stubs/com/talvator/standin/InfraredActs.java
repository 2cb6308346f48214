/*
 * Stand-in part: the infrared blaster acts and reports (remotes and learnt keys) (see GatewayService).
 */
package com.talvator.standin;

class InfraredActs implements GatewayPart {

    private final GatewayService gs;

    InfraredActs(GatewayService gs) {
        this.gs = gs;
    }
}
