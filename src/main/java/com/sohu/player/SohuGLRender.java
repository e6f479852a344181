/*
 * Draws video frames with OpenGL ES 2.0, either as a full-screen quad or textured onto a shared
 * unit sphere viewed through a caller-supplied matrix. Frames arrive as planar YUV420P bytes, RGBA
 * or BGRA bytes, or an external OES texture that a callback draws. On the GL thread, setRenderMode
 * builds the program and textures, setOverallRenderMatrix is needed before sphere drawing, render
 * uploads and draws each frame, and release frees the textures. After each draw, render can read
 * the frame back for a one-shot screenshot, or pace frames into a ScreenEncoder while recording.
 * The sphere geometry, the matrix buffer and the recording size and interval are static, so all
 * instances share them.
 */
package com.sohu.player;

import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.Matrix;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Holds GL object handles and CPU staging buffers between frames, so every method that touches GL
 * must run on the thread that owns the current EGL context.
 */
public class SohuGLRender {
    /**
     * Marks a GL location or texture that has not been created yet; the texture loaders test for
     * the same -1 literal.
     */
    public static final int NO_HANDLE = -1;

    /**
     * Used for TEA_RENDER_MODE_DEFAULT and TEA_RENDER_MODE_YUV420P.
     */
    static final String YUV420P_FRAGMENT_SHADER =
            "uniform sampler2D SamplerY;\n" +
                    "uniform sampler2D SamplerU;\n" +
                    "uniform sampler2D SamplerV;\n" +

                    "varying mediump vec2 v_textureCoordinate;\n" +

                    "void main(void) {\n" +
                    "mediump vec3 yuv;\n" +
                    "lowp vec3 rgb;\n" +

                    "yuv.x = texture2D(SamplerY, v_textureCoordinate).r - 0.063;\n" +
                    "yuv.y = texture2D(SamplerU, v_textureCoordinate).r - 0.5;\n" +
                    "yuv.z = texture2D(SamplerV, v_textureCoordinate).r - 0.5;\n" +

                    "rgb = mat3(1.164,       1.164,          1.164,\n" +
                    "0,       -0.391,   2.018,\n" +
                    "1.596, -0.813,   0) * yuv;\n" +

                    "gl_FragColor = vec4(rgb, 1);\n" +
                    "}\n";

    /**
     * Samples Y without an offset, unlike the shader above. mat3 is column-major, so rgb.r = y +
     * 1.13983 v, rgb.g = y - 0.39465 u - 0.58060 v, and rgb.b = y + 2.03211 u.
     */
    static final String YUV420P_FULL_RANGE_FRAGMENT_SHADER =
            "uniform sampler2D SamplerY;\n" +
                    "uniform sampler2D SamplerU;\n" +
                    "uniform sampler2D SamplerV;\n" +
                    "varying mediump vec2 v_textureCoordinate;\n" +
                    "void main(void) {\n" +
                    "mediump vec3 yuv;\n" +
                    "lowp vec3 rgb;\n" +
                    "yuv.x = texture2D(SamplerY, v_textureCoordinate).r;\n" +
                    "yuv.y = texture2D(SamplerU, v_textureCoordinate).r - 0.5;\n" +
                    "yuv.z = texture2D(SamplerV, v_textureCoordinate).r - 0.5;\n" +
                    "rgb = mat3(1,       1,          1,\n" +
                    "0,       -0.39465,   2.03211,\n" +
                    "1.13983, -0.58060,   0) * yuv;\n" +
                    "gl_FragColor = vec4(rgb, 1);\n" +
                    "}\n";
    /**
     * Used for TEA_RENDER_MODE_RGBA and TEA_RENDER_MODE_BGRA.
     */
    static final String RGBA_FRAGMENT_SHADER =
            "varying lowp vec2 v_textureCoordinate;\n" +
                    "uniform int is_bgra;\n" +
                    "uniform sampler2D SamplerRGBA;\n" +
                    "void main(void)\n" +
                    "{\n" +
                    "lowp vec4 rgba;\n" +
                    "rgba = texture2D(SamplerRGBA, v_textureCoordinate);\n" +
                    "if (is_bgra == 1)\n" +
                    "gl_FragColor = vec4(rgba.b,rgba.g,rgba.r,rgba.a);\n" +
                    "else \n" +
                    "gl_FragColor = rgba;\n" +
                    "}\n";

    /**
     * Used for the flat quad; render uploads rotateMatrix only when the MVP path is off, so this
     * shader and that uniform go together.
     */
    static final String VERTEX_SHADER =
            "attribute vec4 vPosition;    \n"
                    + "attribute vec2 a_texCoord;   \n"
                    + "uniform mat4 rotateMatrix; \n"
                    + "varying vec2 v_textureCoordinate;     \n"
                    + "void main()                  \n"
                    + "{                            \n"
                    + "   v_textureCoordinate = a_texCoord;  \n"
                    + "   gl_Position = rotateMatrix * vPosition;  \n"
                    + "}                            \n";

    /**
     * Used when useMvpMatrix is set; positions come from the sphere mesh and are transformed by
     * the matrix from setOverallRenderMatrix.
     */
    static final String VERTEX_SHADER_MVP =
            "attribute vec4 vPosition;\n" +
                    "attribute vec2 a_texCoord;\n" +
                    "varying vec2 v_textureCoordinate;\n" +
                    "uniform mat4 modelViewProjectionMatrix;\n" +
                    "void main() {\n" +
                    "v_textureCoordinate = a_texCoord;\n" +
                    "gl_Position = modelViewProjectionMatrix * vPosition;\n" +
                    "}\n";


    /**
     * Chosen when initProgram is given isOesFrame; it samples an external texture bound by the
     * frame callback rather than one uploaded here.
     */
    static final String OES_FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "uniform samplerExternalOES u_Texture;\n" +
                    "varying vec2 v_textureCoordinate;\n" +
                    "void main()\n" +
                    "{\n" +
                    "    gl_FragColor =  texture2D(u_Texture, v_textureCoordinate);\n" +
                    "}\n";

    /**
     * Pairs index by index with vertexCoords. Texture (0,0) sits at the top-left vertex, so the
     * first row of uploaded bytes appears at the top of the screen.
     */
    private final float[] texCoords = new float[]{
            0.0f, 0.0f,
            1.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
    };
    /**
     * Two triangles sharing the top-left to bottom-right diagonal cover clip space; z is left to
     * the attribute default because only two components are passed.
     */
    private final float[] vertexCoords = new float[]{
            -1.0f, 1.0f, // top left
            1.0f, 1.0f, // top right
            1.0f, -1.0f, // bottom right
            -1.0f, 1.0f, // top left
            -1.0f, -1.0f, // bottom left
            1.0f, -1.0f, // bottom right
    };
    /**
     * The int values match the mode numbers that callers pass to setRenderMode, which compares
     * against them directly.
     */
    enum RenderMode {
        TEA_RENDER_MODE_INVALID(-1),
        /**
         * Rendered the same way as TEA_RENDER_MODE_YUV420P.
         */
        TEA_RENDER_MODE_DEFAULT(0),
        TEA_RENDER_MODE_YUV420P(1),
        TEA_RENDER_MODE_RGBA(2),
        TEA_RENDER_MODE_BGRA(3);

        private int value = 0;

        RenderMode(int value) {
            this.value = value;
        }

        /**
         * Overloads the implicit valueOf(String). Any int outside 0..3, including -1, gives
         * TEA_RENDER_MODE_INVALID, for which initProgram builds nothing unless the frame is OES.
         */
        public static RenderMode valueOf(int value) {    //    手写的从int到enum的转换函数
            switch (value) {
                case 0:
                    return TEA_RENDER_MODE_DEFAULT;
                case 1:
                    return TEA_RENDER_MODE_YUV420P;
                case 2:
                    return TEA_RENDER_MODE_RGBA;
                case 3:
                    return TEA_RENDER_MODE_BGRA;
                default:
                    return TEA_RENDER_MODE_INVALID;
            }
        }

        public int value() {
            return this.value;
        }
    }

    /**
     * Set by startScreenRecord, handed to a new ScreenEncoder, and cleared by stopScreenRecord.
     */
    private SohuMediaPlayer player = null;

    private boolean useMvpMatrix = false;
    /**
     * Local copy of the last matrix given to setOverallRenderMatrix; only the static
     * overallMatrixBuffer is read at draw time.
     */
    private float[] overallRenderMatrix = new float[16];

    /**
     * Starts as INVALID, whose value is -1, so the first setRenderMode with a real mode always
     * builds a program.
     */
    private RenderMode renderMode = RenderMode.TEA_RENDER_MODE_INVALID;
    /**
     * Last size passed to setRenderMode; render draws nothing until both are positive, and it uses
     * them to slice incoming frames.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;

    private int programHandle = NO_HANDLE;
    private int positionHandle = NO_HANDLE;
    private int mTextureHandle = NO_HANDLE;
    private int mTextureUniformHandle = NO_HANDLE;
    /**
     * Only the non-MVP vertex shader declares rotateMatrix, so the lookup yields -1 for the sphere
     * program.
     */
    private int rotateMatrixHandle = NO_HANDLE;
    private int rgbaTextureHandle = NO_HANDLE;
    private int yTextureHandle = NO_HANDLE;
    private int uTextureHandle = NO_HANDLE;
    private int vTextureHandle = NO_HANDLE;
    /**
     * Assigned only when useMvpMatrix is set, and read only on that path.
     */
    private int mvpMatrixHandle;

    /**
     * Heap buffers from ByteBuffer.allocate, because render copies frames straight into their
     * backing array().
     */
    protected ByteBuffer yBuffer;
    protected ByteBuffer uBuffer;
    protected ByteBuffer vBuffer;
    protected ByteBuffer rgbaBuffer;

    /**
     * One-shot flag: set by setScreenshot, then cleared by glScreenShot after the next drawn
     * frame.
     */
    private boolean screenshotRequested = false;
    private boolean recording = false;
    /**
     * Static, so a recording started on any instance sets the size that every later ScreenEncoder
     * uses.
     */
    private static int recordWidth = 640;
    private static int recordHeight = 360;
    private static int recordFrameInterval = 100; //10帧

    private ScreenEncoder screenEncoder = null;
    private ByteBuffer screenshotBuffer;
    private SurfaceTexture mSurfaceTexture = null;
    private FloatBuffer mVertexBuffer;
    private FloatBuffer texCoordBuffer;
    /**
     * External texture name given to startScreenRecord and forwarded to the encoder; it is not the
     * framebuffer that render draws into.
     */
    private int recordTexture;
    /**
     * Millisecond pacing state for glScreenRecord, reset to zero by each startScreenRecord.
     */
    private long curTime;
    private long previousFrameTime;
    private long frameTimeRemainder;

    private static final float PI = 3.1415927f;
    private static final File FILES_DIR = Environment.getExternalStorageDirectory();

    /**
     * Helpers for compiling shaders, linking programs, checking errors and reading asset text.
     */
    static class ShaderUtil {
        /**
         * Returns 0 when glCreateShader fails, or when compilation fails, after logging the info
         * log and deleting the shader; otherwise it returns the compiled shader name.
         */
        public static int loadShader(int shaderType, String source) {
            int shader = GLES20.glCreateShader(shaderType);
            if (shader != 0) {
                GLES20.glShaderSource(shader, source);
                GLES20.glCompileShader(shader);
                int[] compiled = new int[1];
                GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
                if (compiled[0] == 0) {
                    DebugLog.e("ES20_ERROR", "Could not compile shader " + shaderType + ":");
                    DebugLog.e("ES20_ERROR", GLES20.glGetShaderInfoLog(shader));
                    GLES20.glDeleteShader(shader);
                    shader = 0;
                }
            }
            return shader;
        }

        /**
         * Returns 0 if either shader fails to compile or the link fails, so callers store 0 as the
         * program handle in those cases.
         */
        public static int createProgram(String vertexSource, String fragmentSource) {
            int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
            if (vertexShader == 0) {
                return 0;
            }
            DebugLog.e("loadShader", "ShaderInfo " + GLES20.glGetShaderInfoLog(vertexShader));
            int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
            if (fragmentShader == 0) {
                return 0;
            }
            DebugLog.e("loadShader", "ShaderInfo " + GLES20.glGetShaderInfoLog(fragmentShader));
            int program = GLES20.glCreateProgram();
            DebugLog.e("glCreateProgram", "ProgramInfo " + GLES20.glGetProgramInfoLog(program));
            if (program != 0) {
                GLES20.glAttachShader(program, vertexShader);
                GLES20.glAttachShader(program, fragmentShader);
                GLES20.glLinkProgram(program);
                int[] linkStatus = new int[1];
                GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
                if (linkStatus[0] != GLES20.GL_TRUE) {
                    DebugLog.e("ES20_ERROR", "Could not link program: ");
                    DebugLog.e("ES20_ERROR", GLES20.glGetProgramInfoLog(program));
                    GLES20.glDeleteProgram(program);
                    program = 0;
                }
            }
            return program;
        }

        /**
         * Throws on any pending GL error, including errors raised by earlier calls that nobody
         * checked.
         */
        public static void checkGlError(String op) {
            int error = GLES20.glGetError();
            if (error != GLES20.GL_NO_ERROR) {
                DebugLog.e("ES20_ERROR", op + ": glError " + error);
                throw new RuntimeException(op + ": glError " + error);
            }
        }

        /**
         * Reads the asset one byte at a time, decodes it as UTF-8 and turns CRLF into LF. It
         * returns null on any exception.
         */
        public static String loadFromAssetsFile(String fname, Resources r) {
            String result = null;
            try {
                InputStream is = r.getAssets().open(fname);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int ch = 0;
                while ((ch = is.read()) != -1) {
                    baos.write(ch);
                }
                byte[] buff = baos.toByteArray();
                baos.close();
                is.close();
                result = new String(buff, "UTF-8");
                result = result.replaceAll("\\r\\n", "\n");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Static sphere mesh built once per process and shared by every instance. The index buffer is
     * sized by sphereIndexCount.
     */
    private static float[] sphereVertices;
    private static float[] sphereTexCoords;
    private static short[] sphereIndices;
    private static int sphereIndexCount;
    private static boolean sphereInited = false;
    private static FloatBuffer sphereVertexBuffer;
    private static FloatBuffer sphereTexCoordBuffer;
    private static ShortBuffer sphereIndexBuffer;
    /**
     * Static, so the last setOverallRenderMatrix call on any instance sets the matrix that every
     * MVP draw uses.
     */
    private static FloatBuffer overallMatrixBuffer;

    /**
     * Builds a UV sphere: rows i sweep the polar angle from 0 to π, and columns j sweep the
     * azimuth from 0 to 2π. The seam column is duplicated so the texture u coordinate can reach 1.
     */
    private static void esGenSphere(int numSlices, float radius) {
        int i;
        int j;
        // With 360 slices: 180 parallels, 181*361 = 65341 vertices and 180*360*6 = 388800 indices.
        int numParallels = numSlices / 2;
        int numVertices = (numParallels + 1) * (numSlices + 1);
        int numIndices = numParallels * numSlices * 6;
        float angleStep = (2.0f * PI) / ((float) numSlices);
        // Later calls return here without regenerating, so the first caller's slice count and
        // radius stick for the whole process.
        if (sphereInited) {
            return;
        }
        sphereIndexCount = numIndices;
        sphereVertices = new float[numVertices * 3];
        sphereTexCoords = new float[numVertices * 2];
        sphereIndices = new short[numIndices];
        for (i = 0; i < numParallels + 1; i++) {
            for (j = 0; j < numSlices + 1; j++) {
                int vertex = (i * (numSlices + 1) + j) * 3;
                // y = r·cos(polar), so row 0 is the top pole at y = +r, and the xz ring radius
                // shrinks by sin(polar) toward both poles.
                sphereVertices[vertex + 0] = (float) (((double) radius) * Math.sin((double) (((float) i) * angleStep)) * Math.sin((double) (((float) j) * angleStep)));
                sphereVertices[vertex + 1] = (float) (((double) radius) * Math.cos((double) (((float) i) * angleStep)));
                sphereVertices[vertex + 2] = (float) (((double) radius) * Math.sin((double) (((float) i) * angleStep)) * Math.cos((double) (((float) j) * angleStep)));
                int texIndex = (i * (numSlices + 1) + j) * 2;
                sphereTexCoords[texIndex + 0] = ((float) j) / ((float) numSlices);
                // v runs from 1 at the top pole down to 0 at the bottom, with u = j/360 across the
                // azimuth.
                sphereTexCoords[texIndex + 1] = 1.0f - (((float) i) / ((float) numParallels));
            }
        }
        int index = 0;
        // Each cell emits two triangles, (a, b, c) and (a, c, d): a is (i, j), b is (i+1, j), c is
        // (i+1, j+1) and d is (i, j+1). The index/index2 leapfrog just writes six consecutive
        // slots.
        for (i = 0; i < numParallels; i++) {
            for (j = 0; j < numSlices; j++) {
                int index2 = index + 1;
                // Indices above 32767 wrap to negative shorts, but drawing reads them as
                // GL_UNSIGNED_SHORT. The largest, 65340, still fits in 16 bits.
                sphereIndices[index] = (short) ((i * (numSlices + 1)) + j);
                index = index2 + 1;
                sphereIndices[index2] = (short) (((i + 1) * (numSlices + 1)) + j);
                index2 = index + 1;
                sphereIndices[index] = (short) (((i + 1) * (numSlices + 1)) + (j + 1));
                index = index2 + 1;
                sphereIndices[index2] = (short) ((i * (numSlices + 1)) + j);
                index2 = index + 1;
                sphereIndices[index] = (short) (((i + 1) * (numSlices + 1)) + (j + 1));
                index = index2 + 1;
                sphereIndices[index2] = (short) ((i * (numSlices + 1)) + (j + 1));
            }
        }
        // Direct, native-order buffers are required for the client-side pointers passed to
        // glVertexAttribPointer and glDrawElements.
        sphereVertexBuffer = ByteBuffer.allocateDirect(sphereVertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(sphereVertices);
        sphereVertexBuffer.position(0);
        sphereTexCoordBuffer = ByteBuffer.allocateDirect(sphereTexCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(sphereTexCoords);
        sphereTexCoordBuffer.position(0);
        sphereIndexBuffer = ByteBuffer.allocateDirect(sphereIndices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer().put(sphereIndices);
        sphereIndexBuffer.position(0);
        DebugLog.v("SohuGLRender", "init sphere complete");
        sphereInited = true;
    }

    /**
     * With handle -1 it creates a texture, sets its parameters and allocates width×height storage
     * from data. With an existing handle it only overwrites that storage in place and returns the
     * same handle.
     */
    private static int loadTexture(ByteBuffer data, int width, int height, int textureHandle) {
        int[] textures = new int[1];
        if (textureHandle == -1) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, data);
        } else {
            GLES20.glBindTexture(3553, textureHandle);
            GLES20.glTexSubImage2D(3553, 0, 0, 0, width, height, 6408, 5121, data);
            textures[0] = textureHandle;
        }
        return textures[0];
    }

    /**
     * Same create-or-update logic as loadTexture, with a different format constant; callers pass
     * one Y, U or V plane per call.
     */
    private static int loadYUVTexture(ByteBuffer data, int width, int height, int textureHandle) {
        int[] textures = new int[1];
        if (textureHandle == -1) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLES20.glTexImage2D(3553, 0, 6409, width, height, 0, 6409, 5121, data);
        } else {
            GLES20.glBindTexture(3553, textureHandle);
            GLES20.glTexSubImage2D(3553, 0, 0, 0, width, height, 6409, 5121, data);
            textures[0] = textureHandle;
        }
        return textures[0];
    }

    /**
     * Looks up locations in the current programHandle, so it must run right after the program is
     * linked.
     */
    private void initParams() {
        positionHandle = GLES20.glGetAttribLocation(programHandle, "vPosition");
        mTextureHandle = GLES20.glGetAttribLocation(programHandle, "a_texCoord");
        rotateMatrixHandle = GLES20.glGetUniformLocation(programHandle, "rotateMatrix");
        if (useMvpMatrix) {
            mvpMatrixHandle = GLES20.glGetUniformLocation(programHandle, "modelViewProjectionMatrix");
        }
    }

    /**
     * Does nothing unless both sizes are positive. The OES check comes first, so isOesFrame
     * overrides the render mode.
     */
    private void initProgram(int inputFrameWidth, int inputFrameHeight, boolean isOesFrame) {
        if (inputFrameWidth > 0 && inputFrameHeight > 0) {
            String vshader = useMvpMatrix ? VERTEX_SHADER_MVP : VERTEX_SHADER;
            if (isOesFrame) {
                String fshader = OES_FRAGMENT_SHADER;
                programHandle = ShaderUtil.createProgram(vshader, fshader);
                // No textures are created for OES frames; the callback in render binds its own and
                // u_Texture is pointed at unit 0.
                initParams();
                mTextureUniformHandle = GLES20.glGetUniformLocation(programHandle, "u_Texture");
            } else if (renderMode == RenderMode.TEA_RENDER_MODE_DEFAULT || renderMode == RenderMode.TEA_RENDER_MODE_YUV420P) {
                String fshader = YUV420P_FRAGMENT_SHADER;
                programHandle = ShaderUtil.createProgram(vshader, fshader);
                initParams();
                // Quarter-size chroma planes: 1280×720 gives Y = 921600 bytes and U = V = 230400
                // bytes, uploaded as 640×360 textures.
                yBuffer = ByteBuffer.allocate(inputFrameWidth * inputFrameHeight);
                uBuffer = ByteBuffer.allocate((inputFrameWidth * inputFrameHeight) / 4);
                vBuffer = ByteBuffer.allocate((inputFrameWidth * inputFrameHeight) / 4);
                yTextureHandle = loadYUVTexture(yBuffer, inputFrameWidth, inputFrameHeight, yTextureHandle);
                uTextureHandle = loadYUVTexture(uBuffer, inputFrameWidth / 2, inputFrameHeight / 2, uTextureHandle);
                vTextureHandle = loadYUVTexture(vBuffer, inputFrameWidth / 2, inputFrameHeight / 2, vTextureHandle);
                // Clears the other format's state so render and release do not see leftovers from
                // a previous mode.
                rgbaTextureHandle = -1;
                rgbaBuffer = null;
            } else if (renderMode == RenderMode.TEA_RENDER_MODE_RGBA || renderMode == RenderMode.TEA_RENDER_MODE_BGRA) {
                String fshader = RGBA_FRAGMENT_SHADER;
                programHandle = ShaderUtil.createProgram(vshader, fshader);
                initParams();
                // Four bytes per pixel, so 1280×720 needs 3686400 bytes.
                rgbaBuffer = ByteBuffer.allocate(inputFrameWidth * inputFrameHeight * 4);
                rgbaTextureHandle = loadTexture(rgbaBuffer, inputFrameWidth, inputFrameHeight, rgbaTextureHandle);
                yTextureHandle = -1;
                uTextureHandle = -1;
                vTextureHandle = -1;
                uBuffer = null;
                yBuffer = null;
                vBuffer = null;
            }
        }
    }

    /**
     * Resets the mode to INVALID, so the next setRenderMode with a valid mode rebuilds everything.
     * Each texture is deleted only if its handle is set, and is then marked -1.
     */
    public void release() {
        renderMode = RenderMode.TEA_RENDER_MODE_INVALID;
        int[] textureHandle = new int[1];
        textureHandle[0] = yTextureHandle;
        if (textureHandle[0] != -1) {
            GLES20.glDeleteTextures(1, textureHandle, 0);
            yTextureHandle = -1;
        }
        textureHandle[0] = uTextureHandle;
        if (textureHandle[0] != -1) {
            GLES20.glDeleteTextures(1, textureHandle, 0);
            uTextureHandle = -1;
        }
        textureHandle[0] = vTextureHandle;
        if (textureHandle[0] != -1) {
            GLES20.glDeleteTextures(1, textureHandle, 0);
            vTextureHandle = -1;
        }
        textureHandle[0] = rgbaTextureHandle;
        if (textureHandle[0] != -1) {
            GLES20.glDeleteTextures(1, textureHandle, 0);
            rgbaTextureHandle = -1;
        }
        // Throws a RuntimeException if any GL error is pending, so the buffer and handle resets
        // below are skipped in that case.
        ShaderUtil.checkGlError("glDeleteTextures");
        programHandle = NO_HANDLE;
        rgbaBuffer = null;
        yBuffer = null;
        uBuffer = null;
        vBuffer = null;
    }

    /**
     * Rebuilds only when the mode, the MVP flag or the size changes. isOesFrame is not compared,
     * so changing it alone keeps the current program.
     */
    public void setRenderMode(int mode, int width, int height, boolean useMvpMatrix, boolean isOesFrame) {
        if (!(mode == renderMode.value && this.useMvpMatrix == useMvpMatrix && width == videoWidth && height == videoHeight)) {
            renderMode = RenderMode.valueOf(mode);
            this.useMvpMatrix = useMvpMatrix;
            initProgram(width, height, isOesFrame);
        }
        // The size is stored even when nothing is rebuilt; render slices frames with these values.
        videoWidth = width;
        videoHeight = height;
    }

    /**
     * Copies the first 16 floats, so a shorter array throws. Must be called before render on the
     * MVP path, which reads overallMatrixBuffer.
     */
    public void setOverallRenderMatrix(float[] matrix) {
        System.arraycopy(matrix, 0, overallRenderMatrix, 0, 16);
        overallMatrixBuffer = ByteBuffer.allocateDirect(overallRenderMatrix.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(overallRenderMatrix);
        overallMatrixBuffer.position(0);
    }

    /**
     * Matrix.rotateM takes degrees. render passes -screenRotation, so a rotation of 90 turns the
     * quad -90 degrees around z.
     */
    private float[] rotateMatrix(float rotate) {
        float[] result = new float[16];
        Matrix.setIdentityM(result, 0);
        Matrix.rotateM(result, 0, rotate, 0.0f, 0.0f, 1.0f);
        return result;
    }

    /**
     * data is read only when callback is null. width and height are the output surface size, used
     * only for screenshot and recording.
     */
    public void render(int width, int height, int screenRotation, byte[] data, FrameCallback callback) {
        // videoWidth and videoHeight stay 0 until setRenderMode, so nothing is drawn or cleared
        // before then.
        if (videoWidth > 0 && videoHeight > 0) {
            GLES20.glUseProgram(programHandle);
            // Blending, depth and culling are switched off every frame, so state left by other GL
            // code cannot hide either the sphere's inward faces or the quad.
            GLES20.glDisable(GLES20.GL_BLEND);
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
            GLES20.glDepthMask(false);
            GLES20.glDisable(GLES20.GL_CULL_FACE);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // The sphere uses three-component positions and the MVP uniform set later. The quad
            // uses two components plus the rotation uniform.
            if (useMvpMatrix) {
                GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 3 * 4, sphereVertexBuffer);
                GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, sphereTexCoordBuffer);
            } else {
                GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, mVertexBuffer);
                GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
                GLES20.glUniformMatrix4fv(rotateMatrixHandle, 1, false, rotateMatrix(-screenRotation), 0);
            }
            GLES20.glEnableVertexAttribArray(positionHandle);
            GLES20.glEnableVertexAttribArray(mTextureHandle);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            // The callback runs with texture unit 0 active, so the texture it binds lands where
            // u_Texture is then pointed.
            if (callback != null) {
                callback.onDrawFrame();
                GLES20.glUniform1i(mTextureUniformHandle, 0);
            } else if (data != null) {
                // Planar layout: Y at 0, U at frameSize, V at frameSize*5/4. For 1280×720 that
                // means offsets 0, 921600 and 1152000, and data must hold at least 1382400 bytes.
                int frameSize = videoWidth * videoHeight;
                if(renderMode == RenderMode.TEA_RENDER_MODE_DEFAULT || renderMode == RenderMode.TEA_RENDER_MODE_YUV420P) {
                    // Lazily recreates buffers left null, for example after release, so a frame
                    // can still be uploaded.
                    if (yBuffer == null) {
                        yBuffer = ByteBuffer.allocate(frameSize);
                    }
                    if (uBuffer == null) {
                        uBuffer = ByteBuffer.allocate(frameSize / 4);
                    }
                    if (vBuffer == null) {
                        vBuffer = ByteBuffer.allocate(frameSize / 4);
                    }
                    System.arraycopy(data, 0, yBuffer.array(), 0 , frameSize);
                    System.arraycopy(data, frameSize, uBuffer.array(), 0, frameSize / 4);
                    System.arraycopy(data, frameSize * 5 / 4, vBuffer.array(), 0, frameSize / 4);
                    // Handles created by initProgram are reused, so each frame becomes a sub-image
                    // update, not a new texture.
                    yTextureHandle = loadYUVTexture(yBuffer, videoWidth, videoHeight, yTextureHandle);
                    uTextureHandle = loadYUVTexture(uBuffer, videoWidth / 2, videoHeight / 2, uTextureHandle);
                    vTextureHandle = loadYUVTexture(vBuffer, videoWidth / 2, videoHeight / 2, vTextureHandle);

                    // Binds Y, U and V to units 0, 1 and 2 and sets the sampler uniforms to match.
                    // Uniform locations are looked up by name on every frame.
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yTextureHandle);
                    GLES20.glUniform1i(GLES20.glGetUniformLocation(programHandle, "SamplerY"), 0);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, uTextureHandle);
                    GLES20.glUniform1i(GLES20.glGetUniformLocation(programHandle, "SamplerU"), 1);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, vTextureHandle);
                    GLES20.glUniform1i(GLES20.glGetUniformLocation(programHandle, "SamplerV"), 2);
                } else if (renderMode == RenderMode.TEA_RENDER_MODE_RGBA || renderMode == RenderMode.TEA_RENDER_MODE_BGRA) {
                    if (rgbaBuffer == null) {
                        rgbaBuffer = ByteBuffer.allocate(frameSize * 4);
                    }
                    // Copies 4*frameSize bytes, so data must hold a full width×height×4 frame.
                    System.arraycopy(data, 0 , rgbaBuffer.array(), 0 , 4 * frameSize);
                    rgbaTextureHandle = loadTexture(rgbaBuffer, videoWidth, videoHeight, rgbaTextureHandle);

                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, rgbaTextureHandle);
                    GLES20.glUniform1i(GLES20.glGetUniformLocation(programHandle, "SamplerRGBA"), 0);
                    // The same shader serves both modes; is_bgra = 1 makes it swap red and blue.
                    if (renderMode == RenderMode.TEA_RENDER_MODE_BGRA) {
                        GLES20.glUniform1i(GLES20.glGetUniformLocation(programHandle, "is_bgra"), 1);
                    } else {
                        GLES20.glUniform1i(GLES20.glGetUniformLocation(programHandle, "is_bgra"), 0);
                    }
                }
            }

            // Draws all 388800 sphere indices when using the MVP path, otherwise the six quad
            // vertices as two triangles.
            if (useMvpMatrix) {
                GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, overallMatrixBuffer);
                GLES20.glDrawElements(GLES20.GL_TRIANGLES, sphereIndexCount, GLES20.GL_UNSIGNED_SHORT, sphereIndexBuffer);
            } else {
                GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCoords.length / 2);
            }
            // Readback and recording happen after the draw, so they see the frame just rendered.
            if (screenshotRequested) {
                glScreenShot(width, height);
            }
            if (recording) {
                glScreenRecord(width, height);
            }
            GLES20.glDisableVertexAttribArray(positionHandle);
            GLES20.glDisableVertexAttribArray(mTextureHandle);
        }
    }

    /**
     * Needs an ES 3.0 context for pixel pack buffers. It reads the frame into a pack buffer, maps
     * it and hands the bytes to the player.
     */
    private void glScreenShot(int width, int height) {
        long screenShotStart = System.currentTimeMillis();
        int[] pbo_ids = new int[2];
        // dimensions rounded down to a multiple of 16
        int glTest = width >> 4 << 4;
        // Example: 1080×1920 becomes 1072×1920, so 1072*1920*4 = 8232960 bytes.
        int glHeightTemp = height >> 4 << 4;
        int iScreenShotTypeBytes = glTest * glHeightTemp * 4;
        GLES30.glReadBuffer(GLES30.GL_BACK);
        // Two pack buffers are generated and sized, but reading and mapping go through the first
        // one only.
        GLES30.glGenBuffers(2, pbo_ids, 0);
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pbo_ids[0]);
        GLES30.glBufferData(GLES30.GL_PIXEL_PACK_BUFFER, iScreenShotTypeBytes, null, GLES30.GL_STREAM_DRAW);
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pbo_ids[1]);
        GLES30.glBufferData(GLES30.GL_PIXEL_PACK_BUFFER, iScreenShotTypeBytes, null, GLES30.GL_STREAM_DRAW);
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pbo_ids[0]);
        // Called while the first pack buffer is bound, with the rounded size and offset 0. The
        // mapped range below is then treated as this frame's pixels.
        SohuMediaPlayer.getInstance().SohuGLReadPixel(0, 0, glTest, glHeightTemp, 6408, 5121, 0);
        // The mapped ByteBuffer is only valid until glUnmapBuffer, so screenShot must use the
        // bytes before returning.
        screenshotBuffer = ((ByteBuffer) GLES30.glMapBufferRange(GLES30.GL_PIXEL_PACK_BUFFER, 0, iScreenShotTypeBytes, GLES30.GL_MAP_READ_BIT)).order(ByteOrder.nativeOrder());
        SohuMediaPlayer.getInstance().screenShot(glTest, glHeightTemp, screenshotBuffer);
        GLES30.glUnmapBuffer(GLES30.GL_PIXEL_PACK_BUFFER);
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
        DebugLog.e("GLRenderTime", "time:" + (System.currentTimeMillis() - screenShotStart));
        // Cleared last, so exactly one screenshot is taken per setScreenshot call.
        screenshotRequested = false;
    }

    /**
     * Keeps a running balance of time owed against the recording interval and skips frames while
     * the balance is at least one interval. The encoder is created lazily on the first frame that
     * passes.
     */
    private void glScreenRecord(int width, int height) {
        // The first frame after startScreenRecord only stamps curTime, so it never adds to the
        // balance and is always recorded.
        if (previousFrameTime == 0 && curTime == 0) {
            previousFrameTime = curTime;
            curTime = System.currentTimeMillis();
        } else {
            previousFrameTime = curTime;
            curTime = System.currentTimeMillis();
            // Each frame adds the interval minus the time since the last frame. At 60 fps with a
            // 100 ms interval it adds 84 per frame. A skip takes 100 away, so about 16% of frames
            // pass, close to 10 fps. When frames arrive slower than the interval the balance goes
            // negative and nothing is skipped.
            frameTimeRemainder += (long) ((previousFrameTime + recordFrameInterval) - curTime);
        }
        // skip frames that arrive faster than the recording frame rate
        if (frameTimeRemainder >= recordFrameInterval) {
            // Subtracting rather than resetting carries the excess forward, so the output rate
            // evens out over time.
            frameTimeRemainder -= recordFrameInterval;
            return;
        }
        // Created on the GL thread and given the current EGL context, which the encoder receives
        // for its own setup.
        if (screenEncoder == null) {
            DebugLog.e("ScreenEncode", "start init gl context");
            long start = System.currentTimeMillis();
            screenEncoder = new ScreenEncoder(player, recordWidth, recordHeight);
            screenEncoder.init(EGL14.eglGetCurrentContext());
            DebugLog.e("ScreenEncode", "end init gl context, use time: " + (System.currentTimeMillis() - start));
        }
        // The matrix and timestamp come from the recording SurfaceTexture, which the encoder
        // receives together with recordTexture.
        float[] mSTMatrix = new float[16];
        mSurfaceTexture.getTransformMatrix(mSTMatrix);
        long timeStamp = mSurfaceTexture.getTimestamp();
        if (screenEncoder != null) {
            screenEncoder.frameAvailable(mSTMatrix, timeStamp, recordTexture);
        }
    }

    /**
     * Only sets a flag; the capture happens inside the next render call that draws.
     */
    public void setScreenshot() {
        screenshotRequested = true;
    }

    /**
     * recordFps must be nonzero, because the interval is 1000 / recordFps in integer math; 30 fps
     * gives 33 ms.
     */
    public void startScreenRecord(SohuMediaPlayer player, SurfaceTexture st, int textureID, int recordWidth, int recordHeight, int recordFps) {
        mSurfaceTexture = st;
        recordTexture = textureID;
        recording = true;
        frameTimeRemainder = 0;
        previousFrameTime = 0;
        curTime = 0;
        SohuGLRender.recordWidth = recordWidth;
        SohuGLRender.recordHeight = recordHeight;
        SohuGLRender.recordFrameInterval = 1000 / recordFps;
        this.player = player;
        // An encoder that is already initialized is kept and reused. An uninitialized one is
        // dropped, so glScreenRecord builds a fresh encoder on the next recorded frame.
        if (screenEncoder != null) {
            if (screenEncoder.isInited) {
                DebugLog.e("ScreenEncode", "screen record isInited==true");
            } else {
                screenEncoder = null;
                recording = true;
            }
        } else {
            recording = true;
        }
    }

    /**
     * The encoder reference is kept after uninit, so the next startScreenRecord can inspect its
     * isInited flag.
     */
    public void stopScreenRecord(int option) {
        recording = false;
        if (screenEncoder != null) {
            screenEncoder.uninit(option);
        }
        DebugLog.e("ScreenEncode", "call stop");
        player = null;
    }

    /**
     * Builds the quad's direct vertex and texture-coordinate buffers, then makes sure the shared
     * 360-slice unit sphere exists.
     */
    public SohuGLRender() {
        ByteBuffer bb = ByteBuffer.allocateDirect(vertexCoords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        this.mVertexBuffer = bb.asFloatBuffer();
        this.mVertexBuffer.put(vertexCoords);
        this.mVertexBuffer.position(0);
        bb = ByteBuffer.allocateDirect(texCoords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        this.texCoordBuffer = bb.asFloatBuffer();
        this.texCoordBuffer.put(texCoords);
        this.texCoordBuffer.position(0);
        esGenSphere(360, 1.0f);
    }
}
