/*
 * Draws an external OES texture, such as a decoded video frame, onto the current framebuffer as a
 * quad. The quad's texture coordinates are transformed by a caller-supplied 4x4 matrix. init
 * compiles the shader pair through OpenglUtils.loadProgram, looks up the attribute and uniform
 * locations, and builds the default quad buffers. It must run with a current GL context before
 * render, which returns without drawing until init has run. render clears to opaque black, binds
 * the vertex data, the matrix and the texture, draws, then disables the attribute arrays. destroy
 * deletes the program and clears the flag, so a later init builds everything again.
 */
package com.heytap.heytapplayer.heytaprender.util;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class OpenglRGBRender {
    /**
     * Positions pass through unchanged, and each texture coordinate is multiplied by uTexMatrix
     * with only xy kept, so an identity matrix leaves the coordinates as given.
     */
    public static final String VERTEX_SHADER =
            "attribute vec4 position;\n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    "uniform mat4 uTexMatrix;\n" +
                    " \n" +
                    "varying vec2 textureCoordinate;\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "    gl_Position = position;\n" +
                    "    textureCoordinate = (uTexMatrix * inputTextureCoordinate).xy;\n" +
                    "}";

    /**
     * samplerExternalOES needs the GL_OES_EGL_image_external extension, which is why render binds
     * the texture to GL_TEXTURE_EXTERNAL_OES rather than GL_TEXTURE_2D.
     */
    public static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying highp vec2 textureCoordinate;\n" +
                    " \n" +
                    "uniform samplerExternalOES inputImageTexture;\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "}";
    private int mGLAttribPosition;
    private int mGLAttribTextureCoordinate;
    private int mGLUniformTexture;
    private int mOutputWidth;
    private int mOutputHeight;
    private int mProgId;
    private FloatBuffer mVertextPositionBuffer;
    private FloatBuffer mTextureCoordinateBuffer;
    private boolean mIsInitialized;
    private int mGLUniformTexMatrix;

    public void init() {
        // The flag is set before the program is loaded, so a second init call returns at once even
        // if the first load produced program 0; only destroy clears it.
        if (mIsInitialized == true) {
            return;
        }
        mIsInitialized = true;

        mProgId = OpenglUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        OpenglUtils.checkGLError("loadProgram");

        mGLAttribPosition = GLES20.glGetAttribLocation(mProgId, "position");
        OpenglUtils.checkGLError("glGetAttribLocation");

        mGLUniformTexture = GLES20.glGetUniformLocation(mProgId, "inputImageTexture");
        OpenglUtils.checkGLError("glGetUniformLocation");

        mGLUniformTexMatrix = GLES20.glGetUniformLocation(mProgId, "uTexMatrix");
        OpenglUtils.checkGLError("glGetUniformLocation uTexMatrix");

        mGLAttribTextureCoordinate = GLES20.glGetAttribLocation(mProgId, "inputTextureCoordinate");
        OpenglUtils.checkGLError("glGetAttribLocation");

        // The corners run bottom-left, bottom-right, top-left, top-right, so a four-vertex
        // triangle strip forms two triangles covering clip space from -1 to 1.
        mVertextPositionBuffer = OpenglUtils.nativeFloatBuffer(-1.0f, -1.0f,
                1.0f, -1.0f,
                -1.0f, 1.0f,
                1.0f, 1.0f);

        // The texture corners follow the same order as the vertex corners, so texture coordinate
        // (0,0) lands on the bottom-left vertex and (1,1) on the top-right.
        mTextureCoordinateBuffer = OpenglUtils.nativeFloatBuffer(0.0f, 0.0f,
                1.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 1.0f);
    }

    public void sizeChanged(int width, int height) {
        mOutputWidth = width;
        mOutputHeight = height;
    }

    public void render(FloatBuffer vertextFloatBuffer, FloatBuffer textureFloatBuffer, float[] matrix, int textureOtherId) {
        if (mIsInitialized == false) {
            return;
        }
        GLES20.glUseProgram(mProgId);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        OpenglUtils.checkGLError("glUseProgram");

        FloatBuffer vertextPositionBuffer = mVertextPositionBuffer;
        // The caller's buffer replaces the default quad only when it is non-null and has floats
        // remaining. It is read as two floats per vertex for four vertices, so it needs at least 8
        // floats from its current position.
        if (vertextFloatBuffer != null && vertextFloatBuffer.remaining() != 0) {
            vertextPositionBuffer = vertextFloatBuffer;
        }
        GLES20.glVertexAttribPointer(mGLAttribPosition, 2, GLES20.GL_FLOAT, false, 0,
                vertextPositionBuffer);
        OpenglUtils.checkGLError("glVertexAttribPointer");
        GLES20.glEnableVertexAttribArray(mGLAttribPosition);
        OpenglUtils.checkGLError("glEnableVertexAttribArray");


        GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0,
                mTextureCoordinateBuffer);
        OpenglUtils.checkGLError("glVertexAttribPointer");
        GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);
        OpenglUtils.checkGLError("glEnableVertexAttribArray");

        //Set Matrix
        GLES20.glUniformMatrix4fv(mGLUniformTexMatrix, 1, false, matrix, 0);
        OpenglUtils.checkGLError("glUniformMatrix4fv mGLUniformTexMatrix");

        // An id of -1 skips binding, and the draw samples whatever external texture is already
        // bound to the active unit.
        if (textureOtherId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            OpenglUtils.checkGLError("glActiveTexture");
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureOtherId);
            OpenglUtils.checkGLError("glBindTexture");
            // The sampler uniform takes the unit number 0, matching GL_TEXTURE0 above, not the
            // texture id.
            GLES20.glUniform1i(mGLUniformTexture, 0);
            OpenglUtils.checkGLError("glUniform1f");
        }

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        OpenglUtils.checkGLError("glDrawArrays");

        // The attribute arrays are disabled after the draw so that later draws on this context do
        // not read through pointers into these buffers.
        GLES20.glDisableVertexAttribArray(mGLAttribPosition);
        OpenglUtils.checkGLError("glDisableVertexAttribArray1");
        GLES20.glDisableVertexAttribArray(mGLAttribTextureCoordinate);
        OpenglUtils.checkGLError("glDisableVertexAttribArray2");
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    /**
     * This must run on the thread that owns the GL context that created the program.
     */
    public void destroy() {
        mIsInitialized = false;
        GLES20.glDeleteProgram(mProgId);
        mProgId = -1;
    }
}
