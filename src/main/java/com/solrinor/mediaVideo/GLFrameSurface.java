package com.solrinor.mediaVideo;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The OpenGL ES 2.0 surface the decoded YUV frames are drawn on; it renders only when a new frame
 * is handed to its GLFrameRenderer.
 */
public class GLFrameSurface extends GLSurfaceView {

    public GLFrameSurface(Context context) {
        super(context);
    }

    public GLFrameSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
        // Called after the renderer is set, as GLSurfaceView requires; from then on a frame is
        // drawn only when requestRender is called.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }
}
