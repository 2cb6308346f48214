/*
 * Declares an empty class with no fields or methods, so an instance holds no data.
 */
package com.talvator.smart2.device.bean;

public class ModelResponse {
}
