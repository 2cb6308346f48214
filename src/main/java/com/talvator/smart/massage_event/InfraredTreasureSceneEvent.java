/*
 * Event object describing one infrared key for a scene: a uuid, an int device type, an int
 * function key and a key name. The uuid, type and key setters return this for chaining, but
 * setKeyName returns void, so the name has to be set in a separate statement after the chain.
 */
package com.talvator.smart.massage_event;

public class InfraredTreasureSceneEvent {

    int functionKey;
    int infraredDeviceType;
    String uuid;
    String keyName;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getUuid() {
        return uuid;
    }

    public InfraredTreasureSceneEvent setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public int getInfraredDeviceType() {
        return infraredDeviceType;
    }

    public InfraredTreasureSceneEvent setInfraredDeviceType(int infraredDeviceType) {
        this.infraredDeviceType = infraredDeviceType;
        return this;
    }

    public int getFunctionKey() {
        return functionKey;
    }

    public InfraredTreasureSceneEvent setFunctionKey(int functionKey) {
        this.functionKey = functionKey;
        return this;
    }

}
