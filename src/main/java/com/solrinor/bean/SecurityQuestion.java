package com.solrinor.bean;

import java.io.Serializable;

/**
 * A security question of the account.
 */
public class SecurityQuestion implements Serializable {
    /**
     * With no members, every reply parsed into this type gives an empty instance.
     */
    private static final long serialVersionUID = 1L;

}
