/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.talvator.smart.device.bean;

public class ModelResponse  {
}
