/*
 * Callback that hands back the result of a pairing check as an integer type code.
 */
package com.solrinor.util;

public interface CheckBindListener {

    /**
     * 返回检查配对结果
     */
    void onCheckBindReturned(int type);
}
