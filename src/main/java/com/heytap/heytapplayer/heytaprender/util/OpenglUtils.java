/*
 * Helpers for OpenGL ES 2.0: they build direct float buffers for vertex data, drain and log the GL
 * error queue, and compile and link shader programs. loadProgram calls loadShader once per stage
 * and links the results. On a failure it checks, it deletes what it created and returns 0. Each GL
 * call is followed by checkGLError, so the log line names the step.
 */
package com.heytap.heytapplayer.heytaprender.util;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class OpenglUtils {

    public static FloatBuffer nativeFloatBuffer(float... arr) {
        FloatBuffer mBuffer;
        // Four bytes per float, for example 8 floats give 32 bytes. The buffer is direct and in
        // native byte order because GL reads the memory without Java's byte-order conversion.
        ByteBuffer mByteBuffer = ByteBuffer.allocateDirect(arr.length * 4);
        mByteBuffer.order(ByteOrder.nativeOrder());
        mBuffer = mByteBuffer.asFloatBuffer();
        mBuffer.put(arr);
        // flip resets the position to 0 and the limit to the count written, so remaining() equals
        // arr.length for the caller.
        mBuffer.flip();
        return mBuffer;
    }

    public static void checkGLError(String op) {
        int error;
        // glGetError returns and clears one recorded error per call, so the loop keeps reading
        // until GL_NO_ERROR.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e("MyApp", op + ": glError " + error);
        }
    }

    public static int loadShader(
            final String shaderCode, final int shaderType) {
        int[] compiled = new int[1];

        int shaderId = GLES20.glCreateShader(shaderType);
        checkGLError("glCreateShader " + shaderType);

        GLES20.glShaderSource(shaderId, shaderCode);
        checkGLError("glShaderSource" + shaderType);

        GLES20.glCompileShader(shaderId);
        checkGLError("glCompileShader" + shaderType);

        GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, compiled, 0);
        checkGLError("glGetShaderiv " + shaderType);

        // A compile failure only logs the info log; the shader id is still returned to the caller.
        if (compiled[0] == 0) {
            Log.e("Load Shader Fail", "Compilation\n" + GLES20.glGetShaderInfoLog(shaderId));
        }

        return shaderId;
    }

    public static int loadProgram(final String strVSource, final String strFSource) {
        int[] link = new int[1];
        int vShader = loadShader(strVSource, GLES20.GL_VERTEX_SHADER);
        if (vShader == 0) {
            Log.e("Load Program", "Vertex Shader Failed");
            return 0;
        }
        int fShader = loadShader(strFSource, GLES20.GL_FRAGMENT_SHADER);
        if (fShader == 0) {
            Log.e("Load Program", "Fragment Shader Failed");
            GLES20.glDeleteShader(vShader);
            return 0;
        }
        int programId = GLES20.glCreateProgram();
        checkGLError("glCreateProgram");

        GLES20.glAttachShader(programId, vShader);
        checkGLError("glAttachShader1");
        GLES20.glAttachShader(programId, fShader);
        checkGLError("glAttachShader2");

        GLES20.glLinkProgram(programId);
        checkGLError("glLinkProgram");

        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, link, 0);
        checkGLError("glGetProgramiv");
        // A nonzero link status means success. On failure the program and both shaders are deleted
        // and 0 is returned.
        if (link[0] <= 0) {
            Log.e("Load Program", "Linking Failed");
            GLES20.glDeleteProgram(programId);
            GLES20.glDeleteShader(vShader);
            GLES20.glDeleteShader(fShader);
            return 0;
        }
        // Shaders are also deleted after a successful link. The linked program keeps working
        // without them.
        GLES20.glDeleteShader(vShader);
        checkGLError("glDeleteShader1");

        GLES20.glDeleteShader(fShader);
        checkGLError("glDeleteShader2");

        return programId;
    }
}
