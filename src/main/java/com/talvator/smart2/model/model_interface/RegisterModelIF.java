/*
 * Empty interface; with no methods, it places no requirements on implementers.
 */
package com.talvator.smart2.model.model_interface;

public interface RegisterModelIF {
}
