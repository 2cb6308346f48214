/*
 * Empty class implementing SetPasswordModelIF; it adds no fields or methods.
 */
package com.talvator.smart2.model;

import com.talvator.smart.model.model_interface.SetPasswordModelIF;

public class SetPasswordModel implements SetPasswordModelIF {
}
