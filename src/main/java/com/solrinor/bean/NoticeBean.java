package com.solrinor.bean;

import java.io.Serializable;

/**
 * A notice of the camera cloud.
 */
public class NoticeBean implements Serializable {
    /**
     * With no members, every reply parsed into this type gives an empty instance.
     */
    private static final long serialVersionUID = 1L;

}
