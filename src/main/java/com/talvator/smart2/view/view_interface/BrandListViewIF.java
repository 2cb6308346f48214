/*
 * Contract for a brand list screen that adds no methods beyond ViewIF.
 */
package com.talvator.smart2.view.view_interface;

public interface BrandListViewIF extends ViewIF {
}
