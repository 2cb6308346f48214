/*
 * Holds one selection flag; setSelect also logs each new value at error level under the tag
 * SelectedBean.
 */
package com.talvator.smart.bean;

import android.util.Log;

public class SelectedBean {
    boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
        Log.e("SelectedBean", "setSelect: " + select);
    }
}
