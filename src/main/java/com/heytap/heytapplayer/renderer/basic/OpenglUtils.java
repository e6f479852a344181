/*
 * Static helpers for OpenGL ES 2.0 setup: packing vertex data into buffers GL can read, compiling
 * shaders, linking them into a program, and draining the GL and EGL error queues into the log.
 * loadProgram builds on loadShader, and both call checkGLError after every GL step, so these calls
 * must run on a thread with a current GL context.
 */
package com.heytap.heytapplayer.renderer.basic;

import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Build;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class OpenglUtils {

    /**
     * Allocates 4 bytes per float in a direct, native-order buffer, the layout GL reads from
     * client memory; flipping afterwards sets position 0 and the limit to the count, so three
     * floats give a buffer ready to read from index 0 up to 3.
     */
    public static FloatBuffer nativeFloatBuffer(float... array) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(array.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(array);
        ((Buffer) buffer).flip();
        return buffer;
    }

    /**
     * Logs every queued GL error, since glGetError returns one flag per call; the loop ends only
     * on GL_NO_ERROR, which is therefore the value returned.
     */
    public static int checkGLError(String op) {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e("MyApp", op + ": glError " + error);
        }
        return error;
    }

    public static int checkEGLError(String op) {
        int error;
        // EGL14 exists from API 17, so earlier devices skip the check and get 0.
        if (Build.VERSION.SDK_INT >= 17) {
            while (true) {
                if ((error = EGL14.eglGetError()) == EGL14.EGL_SUCCESS) {
                    break;
                }
                Log.e("MyApp", op + ": eglError " + error);
            }
            return error;
        }
        return 0;
    }

    public static int loadShader(String shaderCode, int type) {
        int[] param = new int[1];
        int shader = GLES20.glCreateShader(type);
        OpenglUtils.checkGLError("glCreateShader " + type);
        GLES20.glShaderSource(shader, shaderCode);
        OpenglUtils.checkGLError("glShaderSource" + type);
        GLES20.glCompileShader(shader);
        OpenglUtils.checkGLError("glCompileShader" + type);
        // A failed compile is reported through the log together with the shader info log; the
        // handle is returned in both cases.
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, param, 0);
        OpenglUtils.checkGLError("glGetShaderiv " + type);
        if (param[0] == 0) {
            Log.e("Load Shader Fail", "Compilation\n" + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    public static int loadProgram(String vertexSource, String fragmentSource) {
        int[] param = new int[1];
        int vShader = loadShader(vertexSource, GLES20.GL_VERTEX_SHADER);
        if (vShader == 0) {
            Log.e("Load Program", "Vertex Shader Failed");
            return 0;
        }
        int fShader = loadShader(fragmentSource, GLES20.GL_FRAGMENT_SHADER);
        if (fShader == 0) {
            Log.e("Load Program", "Fragment Shader Failed");
            GLES20.glDeleteShader(vShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        OpenglUtils.checkGLError("glCreateProgram");
        GLES20.glAttachShader(program, vShader);
        OpenglUtils.checkGLError("glAttachShader1");
        GLES20.glAttachShader(program, fShader);
        OpenglUtils.checkGLError("glAttachShader2");
        GLES20.glLinkProgram(program);
        OpenglUtils.checkGLError("glLinkProgram");
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, param, 0);
        OpenglUtils.checkGLError("glGetProgramiv");
        if (param[0] <= 0) {
            Log.e("Load Program", "Linking Failed");
            GLES20.glDeleteProgram(program);
            GLES20.glDeleteShader(vShader);
            GLES20.glDeleteShader(fShader);
            return 0;
        }
        // Once the program is linked, deleting the shaders only flags them; GL frees them when the
        // program itself is deleted, so the returned program keeps working.
        GLES20.glDeleteShader(vShader);
        OpenglUtils.checkGLError("glDeleteShader1");
        GLES20.glDeleteShader(fShader);
        OpenglUtils.checkGLError("glDeleteShader2");
        return program;
    }
}
