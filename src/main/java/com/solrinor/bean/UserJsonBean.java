package com.solrinor.bean;

import java.io.Serializable;

/**
 * The user part of a login or init reply.
 */
public class UserJsonBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null when the reply carries no token key.
     */
    private String token; // 令牌

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
