/*
 * Empty class implementing RegisterModelIF, adding no members of its own.
 */
package com.talvator.smart.model;

import com.talvator.smart.model.model_interface.RegisterModelIF;

public class RegisterModel implements RegisterModelIF {
}
