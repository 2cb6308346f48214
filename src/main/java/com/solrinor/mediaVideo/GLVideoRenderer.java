/*
 * Draws video frames with OpenGL ES 2.0 by uploading one single-channel byte image that holds
 * three planes and converting them to RGB in a fragment shader. onSurfaceCreated compiles and
 * links the program and looks up its locations. initTexture then allocates the texture, and
 * updateTexture uploads each new frame and sets frameReady. onDrawFrame draws a full-viewport quad
 * only while frameReady is true. The texture id, texel inset and layout factors are shared between
 * these calls, so initTexture must run on the GL thread before the first updateTexture.
 */
package com.solrinor.mediaVideo;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * OpenGL render for VP video
 * 
 */
class GLVideoRenderer implements GLSurfaceView.Renderer {

	private static String logTag = "GLES20CyberRenderer";

	/**
	 * Each vertex packs five floats (three for position, two for texture), so 5 × 4 = 20 bytes
	 * separate consecutive vertices in both attribute pointers.
	 */
	private static final int STRIDE_BYTES = (3 + 2) * 4;

	private static final int POSITION_SIZE = 3;

	private static final int INITIAL_OFFSET = 0;
	
	private static final int BYTES_PER_FLOAT = 4;	// So we don't have to do (float) sizeof(float)
	
	// Position x,y,z, Texture x,y
	private final float[] quadVertices = {
		// Position Texture
		-1.0f, -1.0f, 0.0f, 0, 1,	// lower left
			1.0f, -1.0f, 0.0f, 1, 1,	// lower right
			-1.0f,  1.0f, 0.0f, 0, 0,	// upper left
			1.0f,  1.0f, 0.0f, 1, 0		// upper right
	};

	/**
	 * texCoord reads the top texlayout.y (two thirds) of the rows; texUCoord halves it and adds
	 * texlayout.y, landing in the left half of the bottom third; texVCoord shifts that 0.5 right.
	 * The (vTexcoord - 0.5) * texel_unit terms pull edges inward: half a texel_unit for texCoord
	 * and a full one for the other two (0.5·0.5 + 1.5·0.5), keeping samples off region boundaries.
	 */
	private final String vertexShaderSource =  "attribute vec3" +" vPosition;\n"+
                   "attribute vec2" +" vTexcoord;\n"+
                   "varying vec2" +" texCoord;\n"+
                   "varying vec2" +" texUCoord;\n"+
                   "varying vec2" +" texVCoord;\n"+
                   "uniform float" +" texel_unit;\n"+
                   "uniform vec2" +" vert_scale;\n"+
                   "uniform vec2" +" texlayout; \n"+
                   "void main(void)\n"+
                   "{\n" +
                   "gl_Position = vec4(vPosition, 1.0);\n"+
                   "gl_Position.xy *= vert_scale;\n"+
                   "texCoord = vTexcoord * texlayout.xy - (vTexcoord - vec2(0.5,0.5)) * texel_unit;\n"+
                   "texUCoord = vec2(0,texlayout.y) + 0.5 * texCoord - 1.5 * (vTexcoord - vec2(0.5,0.5)) * texel_unit;\n"+
                   "texVCoord = vec2(0.5,0) + texUCoord; \n"+
                   "}\n";

/**
 * Because the row vector yuv multiplies a column-major mat3, red = 1.1643·x + 1.2802·z and blue =
 * 1.1643·x + 2.127982·y. The texUCoord sample, stored in z, therefore drives red, and the
 * texVCoord sample, in y, drives blue.
 */
private final  String fragmentShaderSource= "precision mediump float;\n"+
	 "uniform sampler2D sampler;\n"+
    "varying mediump vec2" +" texCoord;\n"+
   "varying mediump vec2" +" texUCoord;\n"+
    "varying mediump vec2" +" texVCoord;\n"+
	 "void main(void)\n"+
	"{\n"+
        "lowp vec3 yuv;\n" +
  		"yuv.x = texture2D(sampler, texCoord).x;\n"+
  		"yuv.z = texture2D(sampler, texUCoord).x;\n"+
  		"yuv.y = texture2D(sampler, texVCoord).x;\n"+

  		"yuv = yuv - vec3(0.0625,0.5,0.5);\n"+  // 0.0625 = 16/256  0.5 = 128/256
  		
  	 "const mediump mat3 yuv2rgb = mat3(\n"+
  	  "1.1643, 0, 1.2802,\n"+		 
  	  "1.1643, -0.214821, -0.380589,\n"+		 
  	   "1.1643,2.127982,0);\n"+	 
  	 "gl_FragColor.xyz = yuv * yuv2rgb;\n"+
  	 "gl_FragColor.w = 1.0; \n"+
	"}\n";	

	
	
	private FloatBuffer vertexBuffer; 	// buffer holding the vertices	
	private int texWidth;
	private int texHeight;
	private int videoWidth=640;
	private int videoHeight=480;
	private int viewWidth=0;
	private int viewHeight=0;
	private int programHandle;
	private int vertScaleHandle;
	private int texelUnitHandle;
	private int texLayoutHandle;	
	private int positionHandle;
	private int texCoordHandle;
	private int textureAlignment = 1;
	/**
	 * Inset used by the vertex shader; updateTexelUnit sets it to one over the texture height.
	 */
	private float texelUnit = 0.001f;
	private float layoutScaleX = 1.0f;
	private float layoutScaleY = 1.0f;
	/**
	 * Set by updateTexture and cleared by initTexture and releaseTexture; onDrawFrame draws only
	 * while it is true.
	 */
	private boolean frameReady = false;
	private int textureId = 0;
	private float texLayoutX =1.0f;
	/**
	 * Fraction of texture rows read as the texCoord region; the last third holds the two
	 * half-width regions.
	 */
	private float texLayoutY =1.0f * 2 / 3;	

	public GLVideoRenderer(Context context) {
	    // GL reads vertex data from native memory, so the buffer is direct and in platform byte
	    // order; position returns to 0 after put so reads start at the first vertex.
	    ByteBuffer byteBuffer = ByteBuffer.allocateDirect(quadVertices.length * BYTES_PER_FLOAT);
	    byteBuffer.order(ByteOrder.nativeOrder());
	    vertexBuffer = byteBuffer.asFloatBuffer();
	    vertexBuffer.put(quadVertices);
	    vertexBuffer.position(0);	
	}

	/**
	 * Report GL errors, if any.
	 * 
	 * @param op
	 *            operation name
	 */
	private void checkGlError(String op) {
		int error;
		// Throws on the first error found, so only that one is logged.
		while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
			Log.e(logTag, op + ": glError " + error);
			throw new RuntimeException(op + ": glError " + error);
		}
	}

	/**
	 * Build a shader program.
	 * 
	 * @param vSource
	 *            vertex shader source
	 * @param fSource
	 *            fragment shader source
	 * @return handle to shader program
	 */
	private int createProgram(String vSource, String fSource) {
		int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vSource);
		int pixelShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fSource);

		int program = GLES20.glCreateProgram();
		if (program == 0) {
			throw new RuntimeException("Error create program.");
		}
		GLES20.glAttachShader(program, vertexShader);
		GLES20.glAttachShader(program, pixelShader);
		GLES20.glLinkProgram(program);
		int[] linkStatus = new int[1];
		GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
		// A failed link deletes the program and throws with its info log; on success the shaders
		// are deleted, which GL defers while they remain attached.
		if (linkStatus[0] == 0) {
			GLES20.glDeleteProgram(program);			
			throw new RuntimeException("Error linking program: "+GLES20.glGetProgramInfoLog ( program ));
		}
		else {
			//After the program link (glLinkProgram) completes, the shader objects can be discarded (glDeleteShader).
			GLES20.glDeleteShader ( vertexShader );
			GLES20.glDeleteShader ( pixelShader );
		}
		return program;
	}
	
	/**
	 * Compile a shader
	 * 
	 * @param shaderType
	 * @param src
	 * @return shader handle, or 0 if compilation failed
	 */
	private int compileShader(int shaderType, String src) {
		// When glCreateShader returns 0, compiling is skipped and 0 is returned, the same value a
		// failed compile yields.
		int shader = GLES20.glCreateShader ( shaderType );
		if (shader != 0) {
			GLES20.glShaderSource(shader, src );
			GLES20.glCompileShader ( shader );
			int[] compiled = new int[1];
			GLES20.glGetShaderiv ( shader, GLES20.GL_COMPILE_STATUS, compiled, 0 );
			if (compiled[0] == 0) {
				Log.e(logTag, "Could not compile shader " + shaderType + ":");
				Log.e(logTag, GLES20.glGetShaderInfoLog (shader));
				GLES20.glDeleteShader(shader);
				shader = 0;
			}
		}
		return shader;
	}
	
	/**
	 * Sets the texel unit from the texture height; heights outside 0..2048 are ignored.
	 */
	private  void updateTexelUnit(int width, int height)
	{
		// Example: height 720 gives 1/720 ≈ 0.00139; height 4000 is rejected and the previous
		// value stays. The width is not used.
		if (height < 0 || height > 2048){
			return;
		}
		
		this.texelUnit = 0.001f;
		this.texelUnit = (1.0f) / height;
	}

	public void initTexture(int picWidth, int picHeight,ByteBuffer buf) {
		// generate a texture
        int[] textures = new int[1];
        // Nearest minification, linear magnification, no mipmaps and clamp-to-edge on both axes,
        // as GLES 2.0 requires for textures whose sides are not powers of two.
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_NEAREST);
    	GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
	    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);  
  		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);   
		this.videoWidth = picWidth;
		this.videoHeight = picHeight;
		this.texWidth = picWidth;
		// texHeight is the whole buffer height; the shader splits it into the top two thirds and
		// the bottom third.
		this.texHeight = picHeight;

		// Allocates storage once, reading texWidth × texHeight bytes from buf; later frames reuse
		// it through glTexSubImage2D.
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE,this.texWidth, this.texHeight, 0, GLES20.GL_LUMINANCE,GLES20.GL_UNSIGNED_BYTE, buf);
		checkGlError("create vp texture");
		{		
			Log.e(logTag, "VidWidth: " +videoWidth + "VidHeight:" +videoHeight);
			Log.e(logTag, "TexWidth: " +this.texWidth + "TexHeight:" +this.texHeight);		
		}
		// The sizes are equal, so this is 1.0 and texCoord spans the full width.
		texLayoutX = ( 1.0f * videoWidth ) / this.texWidth;
		updateTexelUnit(this.texWidth,this.texHeight);
		frameReady = false;
	}
	public void releaseTexture() {
		// Deletes only after an upload has set frameReady; otherwise textureId is kept.
		if(!frameReady)
			return;
		int[] textures = {textureId};
        GLES20.glDeleteTextures(1, textures, 0);  
        frameReady = false;      
        textureId = 0;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The clear runs first, so the view stays black until the first upload.
        if(!frameReady)
            return;
		GLES20.glUseProgram(programHandle);
		checkGlError("glUseProgram");
	    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
	    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureId);

	    // Load position data.
      	vertexBuffer.position(0);
   		// Buffer-form pointers read from the buffer's current position, so it is set to float 0
   		// here and to float 3 before the texture pointer.
   		GLES20.glVertexAttribPointer(positionHandle, POSITION_SIZE, GLES20.GL_FLOAT, false, STRIDE_BYTES, vertexBuffer);
  		checkGlError("glVertexAttribPointer maPosition");

  		vertexBuffer.position(3);
  		GLES20.glEnableVertexAttribArray(positionHandle);
  		checkGlError("glEnableVertexAttribArray maPositionHandle");

  		// Load texture coordinate data.
      	// texture coord start from the offset 3 in quadVertices.
  		GLES20.glVertexAttribPointer(texCoordHandle,  2, GLES20.GL_FLOAT, false,STRIDE_BYTES, vertexBuffer);
  		checkGlError("glVertexAttribPointer maTextureHandle");
  		GLES20.glEnableVertexAttribArray(texCoordHandle);
  		checkGlError("glEnableVertexAttribArray maTextureHandle");   		
       
        // Re-sent each draw so values changed by initTexture reach the shader.
        GLES20.glUniform1f(texelUnitHandle, texelUnit);
        GLES20.glUniform2f(vertScaleHandle, layoutScaleX, layoutScaleY);
        GLES20.glUniform2f(texLayoutHandle, texLayoutX, texLayoutY);
        
  		// draw the quad as a triangle strip
	  	GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	  	checkGlError("glDrawArrays");
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Only the viewport and the stored size change; with vert_scale at 1 the quad stretches to
		// fill it.
		GLES20.glViewport(0, 0, width, height);
		viewWidth = width;
		viewHeight = height;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		
		// Runs whenever the GL context is created, rebuilding the program and all five locations;
		// -1 means the name is absent from the linked program and aborts.
		programHandle = createProgram(vertexShaderSource, fragmentShaderSource);
		  
		positionHandle = GLES20.glGetAttribLocation(programHandle, "vPosition");
		checkGlError("glGetAttribLocation aPosition");
		if (positionHandle == -1) {
			throw new RuntimeException( "Could not get attrib location for aPosition");
		}
		
		texCoordHandle = GLES20.glGetAttribLocation(programHandle, "vTexcoord");
		checkGlError("glGetAttribLocation aTextureCoord");
		if (texCoordHandle == -1)
		{
			throw new RuntimeException("Could not get attrib location for aTextureCoord");
		}

		vertScaleHandle = GLES20.glGetUniformLocation(programHandle, "vert_scale");
		checkGlError("glGetUniformLocation vert_scale");
		if (vertScaleHandle == -1)
		{
			throw new RuntimeException("Could not get attrib location for uniform vert_scale");
		}
		
		texelUnitHandle = GLES20.glGetUniformLocation(programHandle, "texel_unit");
		checkGlError("glGetUniformLocation texel unit");
		if (texelUnitHandle == -1)
		{
			throw new RuntimeException("Could not get attrib location for uniform texel unit");
		}

		texLayoutHandle = GLES20.glGetUniformLocation(programHandle, "texlayout");
		checkGlError("glGetUniformLocation texlayout");
		if (texLayoutHandle == -1)
		{
			throw new RuntimeException("Could not get attrib location for uniform texlayout");
		}
	}

	
	/**
	 * initTexture must run first; width, height and stride are ignored, and texWidth × texHeight
	 * bytes are read from position 0. A null buf changes nothing; an upload sets frameReady for
	 * the next onDrawFrame.
	 */
	public void updateTexture(int width, int height,ByteBuffer buf,int stride) {
		if(buf == null)
			return;
		
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureId);
        buf.position(0);
       
		// Call glTexImage2D only once, and use glTexSubImage2D later:
		GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, this.texWidth, this.texHeight, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, buf);
        checkGlError("update vp texture");
	    frameReady = true;
	}
	
	

}
