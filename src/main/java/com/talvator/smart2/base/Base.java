/*
 * Root class whose only member is a per-instance TAG set to the runtime class's fully qualified
 * name, so each subclass gets its own name.
 */
package com.talvator.smart2.base;

/**
 * 功能描述：所有自定义基类的基类
 */
public class Base {

    public  String TAG = getClass().getName();

}
