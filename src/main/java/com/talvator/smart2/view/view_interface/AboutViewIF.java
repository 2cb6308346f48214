/*
 * Contract for an about screen that shows app details in a dialog with a title and body text.
 */
package com.talvator.smart2.view.view_interface;

public interface AboutViewIF extends BaseViewIF {
    void showAppInfoDialog(String title, String text);
}
