/*
 * Renders decoded video as YUV 4:2:0 planar frames through OpenGL ES 2.0. The decoder side first
 * calls update(width, height) to size the three plane buffers, then update(y, u, v) for each frame
 * to copy the planes in and request a redraw. The GL thread in onDrawFrame uploads the planes into
 * three luminance textures and draws one full-viewport quad, and the fragment shader converts the
 * result to RGB. The buffers are filled and uploaded while holding the lock on this object, so a
 * frame is never uploaded half copied.
 */
package com.solrinor.mediaVideo;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws YUV 4:2:0 planar frames on a GLFrameSurface: the three planes go into luminance textures
 * and a fragment shader turns them into RGB (BT.601).
 */
public class GLFrameRenderer implements GLSurfaceView.Renderer {

    private static final String VERTEX_SHADER =
            "attribute vec4 vPosition;\n"
            + "attribute vec2 a_texCoord;\n"
            + "varying vec2 tc;\n"
            + "void main() {\n"
            + "  gl_Position = vPosition;\n"
            + "  tc = a_texCoord;\n"
            + "}\n";

    /**
     * Chroma samples are stored around 128, so 0.5 is subtracted before the BT.601 mix; for a
     * neutral pixel with u = v = 0.5 the output is grey at level y.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "uniform sampler2D tex_y;\n"
            + "uniform sampler2D tex_u;\n"
            + "uniform sampler2D tex_v;\n"
            + "varying vec2 tc;\n"
            + "void main() {\n"
            + "  float y = texture2D(tex_y, tc).r;\n"
            + "  float u = texture2D(tex_u, tc).r - 0.5;\n"
            + "  float v = texture2D(tex_v, tc).r - 0.5;\n"
            + "  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n"
            + "}\n";

    /**
     * Four corners in triangle-strip order cover the whole clip space, so the picture fills the
     * viewport.
     */
    private static final float[] SQUARE_VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * The t coordinate is flipped: the top corners get t = 0, the first row of the uploaded plane,
     * so the image appears upright.
     */
    private static final float[] COORD_VERTICES = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private final GLFrameSurface targetSurface;
    private int program;
    private int positionHandle;
    private int coordHandle;
    private final int[] textures = new int[3];
    private FloatBuffer vertexBuffer;
    private FloatBuffer coordBuffer;

    /**
     * Stays -1 until update(width, height) receives a positive size.
     */
    private int videoWidth = -1;
    private int videoHeight = -1;
    private ByteBuffer y;
    private ByteBuffer u;
    private ByteBuffer v;

    public GLFrameRenderer(GLFrameSurface surface) {
        targetSurface = surface;
        vertexBuffer = floatBuffer(SQUARE_VERTICES);
        coordBuffer = floatBuffer(COORD_VERTICES);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionHandle = GLES20.glGetAttribLocation(program, "vPosition");
        coordHandle = GLES20.glGetAttribLocation(program, "a_texCoord");
        GLES20.glGenTextures(3, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // Clamp-to-edge wrapping and linear filtering without mipmaps are what ES 2.0 requires
            // for non-power-of-two textures, such as 1280x720 planes, to be usable.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        synchronized (this) {
            // Before the first frame is sized, the screen is only cleared to black.
            if (y == null || videoWidth <= 0) {
                return;
            }
            GLES20.glUseProgram(program);
            uploadPlane(0, "tex_y", y, videoWidth, videoHeight);
            // Chroma planes are half size in each direction: 1280x720 video uploads 640x360 u and
            // v textures.
            uploadPlane(1, "tex_u", u, videoWidth / 2, videoHeight / 2);
            uploadPlane(2, "tex_v", v, videoWidth / 2, videoHeight / 2);
        }
        // A stride of 8 is two floats of 4 bytes per vertex.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(coordHandle, 2, GLES20.GL_FLOAT, false, 8, coordBuffer);
        GLES20.glEnableVertexAttribArray(coordHandle);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(coordHandle);
    }

    /**
     * 设置视频尺寸，分配YUV缓冲
     */
    public void update(int width, int height) {
        // Buffers are reallocated only on a real size change, so steady streaming reuses them;
        // zero or negative sizes are ignored.
        if (width > 0 && height > 0 && (width != videoWidth || height != videoHeight)) {
            synchronized (this) {
                videoWidth = width;
                videoHeight = height;
                // For 1280x720, y takes 921600 bytes, and u and v take 230400 each.
                int ySize = width * height;
                y = ByteBuffer.allocate(ySize);
                u = ByteBuffer.allocate(ySize / 4);
                v = ByteBuffer.allocate(ySize / 4);
            }
        }
    }

    /**
     * 更新一帧YUV数据并请求绘制
     */
    public void update(byte[] ydata, byte[] udata, byte[] vdata) {
        synchronized (this) {
            // Frames that arrive before a size is set are dropped without requesting a render.
            if (y == null) {
                return;
            }
            fill(y, ydata);
            fill(u, udata);
            fill(v, vdata);
        }
        targetSurface.requestRender();
    }

    private static void fill(ByteBuffer buffer, byte[] data) {
        buffer.clear();
        // Copies at most the buffer's capacity; a shorter plane leaves the rest holding bytes from
        // the previous frame, since clear does not zero the buffer.
        buffer.put(data, 0, Math.min(data.length, buffer.capacity()));
        // Rewound so that glTexImage2D reads the plane from its start.
        buffer.position(0);
    }

    private void uploadPlane(int unit, String sampler, ByteBuffer data, int width, int height) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[unit]);
        // Rows are tightly packed; an alignment of 1 lets plane widths that are not a multiple of
        // 4, such as 639 for 1278-wide video, upload correctly.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, sampler), unit);
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // Direct and in native byte order, because glVertexAttribPointer reads the vertex data
        // from native memory.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
