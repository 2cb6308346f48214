/*
 * Pairs a user account string with an int admin flag as a serializable record for one user bound
 * to a camera; the flag reads 0 until it is set.
 */
package com.solrinor.bean;

import java.io.Serializable;

/**
 * A user bound to a camera.
 */
public class BindUserInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String uid; // 用户账号
    private int isAdmin; // 是否为管理者

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }
}
