/*
 * Describes a record as a study flag, name, type code and firmware version, plus a list of nested
 * StudyKey entries, each holding an image id, key id, key name and key number. Every setter, in
 * the outer and the nested class, returns the object it was called on, so a record can be built in
 * one chain such as new InfraredRepeaterInfoBean().setName(n).setStudy(true).
 */
package com.talvator.smart.user.bean.bean;

import java.util.List;

public class InfraredRepeaterInfoBean {

    /**
     * Primitive, so it reads false until setStudy is called, while every other field here reads
     * null until set.
     */
    boolean isStudy;
    String name;
    /**
     * Stored as given without copying, so later edits to the caller's list show through
     * getStudyKeys.
     */
    List<StudyKey> studyKeys;
    Integer type;

    public boolean isStudy() {
        return isStudy;
    }

    public InfraredRepeaterInfoBean setStudy(boolean study) {
        isStudy = study;
        return this;
    }

    /**
     * Declared between the accessors, but it is an ordinary field with the same package-private
     * access as the others.
     */
    String firmwareVersion;

    public String getName() {
        return name;
    }

    public InfraredRepeaterInfoBean setName(String name) {
        this.name = name;
        return this;
    }

    public List<StudyKey> getStudyKeys() {
        return studyKeys;
    }

    public InfraredRepeaterInfoBean setStudyKeys(List<StudyKey> studyKeys) {
        this.studyKeys = studyKeys;
        return this;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public InfraredRepeaterInfoBean setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
        return this;
    }

    public Integer getType() {
        return type;
    }

    public InfraredRepeaterInfoBean setType(Integer type) {
        this.type = type;
        return this;
    }


    public static class StudyKey {
        /**
         * Capital-K name, so setKeyImage can assign it without this because the parameter is
         * spelled keyImage.
         */
        Long KeyImage;
        Integer keyID;// 学习按钮ID
        String keyName;
        Integer keyNum; //学习按钮类型

        public Long getKeyImage() {
            return KeyImage;
        }

        public StudyKey setKeyImage(Long keyImage) {
            KeyImage = keyImage;
            return this;
        }

        public Integer getKeyID() {
            return keyID;
        }

        public StudyKey setKeyID(Integer keyID) {
            this.keyID = keyID;
            return this;
        }

        public String getKeyName() {
            return keyName;
        }

        public StudyKey setKeyName(String keyName) {
            this.keyName = keyName;
            return this;
        }

        public Integer getKeyNum() {
            return keyNum;
        }

        public StudyKey setKeyNum(Integer keyNum) {
            this.keyNum = keyNum;
            return this;
        }
    }

}
