package com.talvator.smart.device.bean;

/**
 * Status of one colour ambiance lamp, as listed in the dev array of the getrgbw1 reply. Hue,
 * saturation and brightness are raw values (0~254); all fields are boxed and may be null.
 */
public class ColorAmbianceLampStatusBean {
    String uuid;
    /**
     * Boxed: a value missing from the reply is null, not 0. Unbox only after a null check.
     */
    Integer hue;
    Integer saturation;
    Integer brightness;

    public String getUuid() {
        return uuid;
    }

    public Integer getHue() {
        return hue;
    }

    public Integer getSaturation() {
        return saturation;
    }

    public Integer getBrightness() {
        return brightness;
    }
}
