package com.talvator.smart.device.bean;

/**
 * Empty base type with no fields or behaviour of its own.
 */
public class BaseScene {

}
