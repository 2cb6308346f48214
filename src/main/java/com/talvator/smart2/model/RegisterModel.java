/*
 * Empty class implementing RegisterModelIF; it adds no fields or methods.
 */
package com.talvator.smart2.model;

import com.talvator.smart.model.model_interface.RegisterModelIF;

public class RegisterModel implements RegisterModelIF {
}
