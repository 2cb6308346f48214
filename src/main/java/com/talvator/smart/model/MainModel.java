/*
 * Model implementing MainModelIF whose only member is a class-name TAG.
 */
package com.talvator.smart.model;

import com.talvator.smart.model.model_interface.MainModelIF;

public class MainModel implements MainModelIF {
    public String TAG = getClass().getName();
}
