/*
 * Stand-in for android-pickers (cn.addapp.pickers), which no registry serves: how a wheel draws the
 * two lines around its chosen row (colour, alpha, thickness, shown or not).
 */
package cn.addapp.pickers.common;

public class LineConfig {

    private boolean visible = true;
    private int color = 0xFF83CDE6;
    private int alpha = 220;
    /** In px. */
    private float thick = 1f;

    public boolean isVisible() {
        return visible;
    }

    public int getColor() {
        return color;
    }

    public int getAlpha() {
        return alpha;
    }

    /** 0 (unseen) to 255. */
    public void setAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
    }

    public float getThick() {
        return thick;
    }
}
