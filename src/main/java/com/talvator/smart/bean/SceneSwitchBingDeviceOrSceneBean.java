/*
 * Describes one list item as either a scene or a device, told apart by the isScenes flag, with a
 * text, an Integer icon and an optional uuid.
 */
package com.talvator.smart.bean;

public class SceneSwitchBingDeviceOrSceneBean {
    private String str;
    /**
     * Boxed Integer, so it may be null; unboxing a null into an int throws a NullPointerException.
     */
    private Integer icon;
    private boolean isScenes;
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isScenes() {
        return isScenes;
    }

    /**
     * Named setScenes rather than setIsScenes, to pair with the isScenes getter.
     */
    public void setScenes(boolean scenes) {
        isScenes = scenes;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public Integer getIcon() {
        return icon;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    /**
     * Leaves uuid null; the four-argument constructor is the one that sets it.
     */
    public SceneSwitchBingDeviceOrSceneBean(String str, Integer icon, boolean isScenes) {
        this.str = str;
        this.icon = icon;
        this.isScenes = isScenes;
    }

    public SceneSwitchBingDeviceOrSceneBean(String uuid, String str, Integer icon, boolean isScenes) {
        this.uuid = uuid;
        this.str = str;
        this.icon = icon;
        this.isScenes = isScenes;
    }
}
