package com.solrinor.camera.control;

/**
 * Result of an SDK request, given as one of the ITHKStatus codes.
 */
public interface ITHKStatusListener {

    /**
     * Compare status against the ITHKStatus constants.
     */
    void ithkStatus(int status);
}
