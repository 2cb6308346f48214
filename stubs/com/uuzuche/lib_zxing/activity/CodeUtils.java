/*
 * Stand-in for lib_zxing (com.uuzuche.lib_zxing), which no registry serves: the result keys and
 * callback of a scan, the layout a CaptureFragment lays over its camera picture, and the torch of
 * the camera a CaptureFragment has open.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;

public final class CodeUtils {

    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_FAILED = 2;
    public static final String LAYOUT_ID = "layout_id";

    /** Told what a scan found: the decoded text with a small picture of the code, or a failure. */
    public interface AnalyzeCallback {

        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    private CodeUtils() {
    }

    /** Gives the fragment the layout it lays over its camera picture. */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        if (captureFragment == null || layoutId == -1) return;
        Bundle bundle = captureFragment.getArguments() != null ? captureFragment.getArguments() : new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /** Turns the torch of the open scanning camera on or off; nothing happens without one. */
    @SuppressWarnings("deprecation")
    public static void isLightEnable(boolean isEnable) {
        Camera camera = CaptureFragment.openCamera();
        if (camera == null) return;
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(isEnable ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // A camera without a torch refuses the flash mode; the scan goes on without light.
        }
    }
}
