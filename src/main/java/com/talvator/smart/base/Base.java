/*
 * Gives each subclass a log tag equal to its fully qualified runtime class name.
 */
package com.talvator.smart.base;

public class Base {

    public String TAG = getClass().getName();
}
