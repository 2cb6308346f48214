package com.talvator.smart.bean;

/**
 * One learned key of a custom infrared remote: the name the user gave it and the key number the
 * repeater stored the learned code under.
 */
public class StudyKeyBean {

    private String keyName;
    /**
     * Boxed, so it may be null. Unboxing null throws.
     */
    private Integer keyNum;

    public StudyKeyBean(String keyName, Integer keyNum) {
        this.keyName = keyName;
        this.keyNum = keyNum;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public Integer getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(Integer keyNum) {
        this.keyNum = keyNum;
    }
}
