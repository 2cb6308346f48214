/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: the
 * description text of a chart. The stand-in chart keeps whether it is enabled and draws no
 * description.
 */
package com.github.mikephil.charting.components;

/**
 * Has no text here, unlike the library's description.
 */
public class Description extends ComponentBase {
}
