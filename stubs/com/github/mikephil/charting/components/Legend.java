/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: the legend
 * of a chart. The stand-in chart keeps whether it is enabled and draws no legend.
 */
package com.github.mikephil.charting.components;

/**
 * Holds no legend entries here, unlike the library.
 */
public class Legend extends ComponentBase {
}
