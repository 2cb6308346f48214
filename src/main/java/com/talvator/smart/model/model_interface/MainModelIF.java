/*
 * Interface with no methods, implemented by MainModel in this package set.
 */
package com.talvator.smart.model.model_interface;

public interface MainModelIF {
}
