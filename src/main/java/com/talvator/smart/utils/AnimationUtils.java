/*
 * Turns a view half a turn about its own centre over 200 ms. Selecting rotates it from 0 to -180
 * degrees, and deselecting rotates it back. setFillAfter keeps the final angle after the animation
 * ends, so the next call starts from where the last one stopped.
 */
package com.talvator.smart.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class AnimationUtils {

    public static void startModeSelectAnimation(View centerBackground, boolean selectMode) {
        RotateAnimation rotateAnimation;
        if (selectMode) {
            rotateAnimation = new RotateAnimation(0f, -180f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotateAnimation = new RotateAnimation(-180f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(200);
        centerBackground.startAnimation(rotateAnimation);
    }

}
