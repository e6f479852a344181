/*
 * Draws one bitmap as a textured quad with OpenGL ES 2.0, anchored at the top-left of normalized
 * device coordinates and shifted each frame by pixel offsets. The constructor only stores the
 * bitmap and its size. GL work waits for the first draw(), which calls init() to build the vertex
 * and texture-coordinate buffers, compile the shader program and upload the bitmap as a texture.
 * The view size should be set before that first draw, because buildBuffers and draw divide by it.
 * A successful upload recycles the bitmap, leaving the texture as the only copy of the pixels, and
 * release() deletes that texture.
 */
package com.yy.mobile.ui.basicgunview.danmuopengl.a;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.basicgunview.danmuopengl.b.GlUtil;
import com.yy.mobile.ui.basicgunview.danmuopengl.b.MatrixUtil;
import com.yy.mobile.ui.basicgunview.danmuopengl.b.ShaderLoader;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class DanmuSprite {


    // 图片宽
    public int bitmapWidth = 0;

    // 图片高
    public int bitmapHeight = 0;

    /**
     * A negative id means no texture exists; uploadTexture and draw treat it that way, and uninit
     * resets it to -1.
     */
    private int textureId = -1;
    private Bitmap mBitmap;

    private float mAlpha = 1.0f;
    /**
     * Stays 0 until loadProgram runs; setAlpha ignores new values only when this is -1.
     */
    private int alphaLocation;

    private String mVertexShader;

    private String mFragmentShader;

    // 顶点坐标
    private FloatBuffer mVertexBuffer;
    // 纹理坐标
    private ShortBuffer indexBuffer;
    /**
     * One quad is four vertices drawn as a triangle strip.
     */
    private int mVertexCount = 4;

    private int mProgram;

    public long startTime;
    public long endTime;
    private int positionLocation;
    private int texCoordLocation;
    private int mvpMatrixLocation;

    // 显示区域的宽
    private int mViewWidth;
    // 显示区域的高
    private int mViewHeight;


    // 整体的偏移量
    public float offsetX;
    public float offsetY;

    /**
     * Set only after a full successful init, so draw keeps retrying init on every frame while it
     * is false.
     */
    private boolean isInited = false;

    public String content = "";
    public String pureText = "";

    public DanmuSprite(long startTime, long endTime, Bitmap bitmap, String content) {
        this.startTime = startTime;
        mBitmap = bitmap;
        this.endTime = endTime;
        if (mBitmap != null) {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
        }
        if (content != null) {
            this.content = content;
        }
    }
    /**
     * Returns false for a null bitmap. Because a successful upload nulls the bitmap, a second call
     * would fail, and isInited is what stops draw from calling it again.
     */
    public boolean init(){
        if (mBitmap == null){
            return false;
        }
        buildBuffers();
        loadProgram();
        if(!uploadTexture()){
            return false;
        }
        isInited = true;
        return isInited;
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }


    public void setShaders(String vertexShader, String fragmentShader) {
        mVertexShader = vertexShader;
        mFragmentShader = fragmentShader;
    }

    public void setViewSize(int width, int height) {
        mViewWidth = width;
        mViewHeight = height;
    }

    /**
     * Only stores the value; it reaches the shader as a uniform on the next draw.
     */
    public void setAlpha(float alpha) {
        if (alphaLocation != -1) {
            if (mAlpha != alpha) {

                mAlpha = alpha;
            }
        }
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetX() {
        return offsetX;
    }

    /**
     * Recycles the bitmap only if the upload has not already done so. isInited is not cleared, so
     * a later draw skips init and returns at the textureId check.
     */
    public synchronized void release() {
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        startTime = 0;
        uninit();
        mVertexShader = null;
        mFragmentShader = null;
        if (mVertexBuffer != null) {
            mVertexBuffer.clear();
        }
        if (indexBuffer  != null) {
            indexBuffer.clear();
        }
    }


    /**
     * Reads the live bitmap, so it returns 0 once the upload has recycled it, while the
     * bitmapHeight field keeps the size.
     */
    public int getBitmapHeight() {
        if (mBitmap == null) {
            return 0;
        }
        return mBitmap.getHeight();
    }

    public int getViewWidth() {
        return mViewWidth;
    }

    public void setViewWidth(int viewWidth) {
        mViewWidth = viewWidth;
    }

    /**
     * Converts pixel size to NDC span (2 units per view). For example, a 270-pixel bitmap on a
     * 1080-pixel view gives scaleX = 270/1080*2 = 0.5, so the quad runs from x=-1 to x=-0.5, a
     * quarter of the width. Y works the same way, downward from 1.
     */
    public void buildBuffers() {
        float scaleY = bitmapHeight / (float) mViewHeight * 2;
        float scaleX = bitmapWidth / (float) mViewWidth * 2;
        float[] coords = {
                //            x,      y,      z,
                -1.0f,      1.0f,      0.0f, // top left
                -(1.0f - scaleX),      1.0f,      0.0f, // top right
                -1.0f,      1.0f - scaleY,      0.0f, // bottom left
                -(1.0f - scaleX),      1.0f - scaleY,      0.0f, // bottom right

        };

        // initialize vertex byte buffer for shape coordinates
        ByteBuffer bb = ByteBuffer.allocateDirect(
                // (number of coordinate values * 4 bytes per float)
                coords.length * 4);
        // use the device hardware's native byte order
        bb.order(ByteOrder.nativeOrder());

        // create a floating point buffer from the ByteBuffer
        mVertexBuffer = bb.asFloatBuffer();
        // add the coordinates to the FloatBuffer
        mVertexBuffer.put(coords);
        // set the buffer to read the first coordinate
        mVertexBuffer.position(0);

        // Texture coordinates in the same vertex order as coords: (0,0) top-left through (1,1)
        // bottom-right. They are passed as unnormalized shorts, so 1 covers the whole texture.
        short[] indexs = {
                0, 0,
                1, 0,
                0, 1,
                1, 1,
        };
        ByteBuffer dlb = ByteBuffer.allocateDirect(
                // (# of coordinate values * 2 bytes per short)
                indexs.length * 2);
        dlb.order(ByteOrder.nativeOrder());
        indexBuffer = dlb.asShortBuffer();

        indexBuffer.put(indexs);
        indexBuffer.position(0);
    }

    /**
     * Empty shader sources fall back to vertex.sh and frag.sh loaded through the app's resources.
     * The attribute and uniform locations are read from GlUtil after the program is created.
     */
    public void loadProgram(){
        if (StringUtils2.empty(mVertexShader)) {
            mVertexShader = ShaderLoader.loadShader("vertex.sh",  BasicConfig.getInstance().getAppContext().getResources());
        }

        if (StringUtils2.empty(mFragmentShader)) {
            mFragmentShader = ShaderLoader.loadShader("frag.sh",  BasicConfig.getInstance().getAppContext().getResources());
        }

        mProgram = GlUtil.createProgram(mVertexShader, mFragmentShader);

        positionLocation = GlUtil.getPositionLocation();
        texCoordLocation = GlUtil.getTexCoordLocation();
        mvpMatrixLocation = GlUtil.getMvpMatrixLocation();
        alphaLocation = GlUtil.getAlphaLocation();
    }

    private boolean uploadTexture(){
        textureId = GlUtil.createTexture();
        if (textureId < 0){
            return false;
        }
        // Nearest filtering and edge clamping apply to the texture bound here before its pixels
        // are uploaded.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        //设置放大放小的滤波效果
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        //设置纹理的环绕方式为贴边
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // The bitmap is checked again before each step. The upload reads width*height RGBA bytes,
        // which matches a bitmap whose pixels take four bytes each.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            ByteBuffer bitmapBuffer = null;
            try {
                bitmapBuffer = ByteBuffer.allocateDirect(mBitmap.getByteCount());
                bitmapBuffer.order(ByteOrder.nativeOrder());
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.copyPixelsToBuffer(bitmapBuffer);
                    bitmapBuffer.position(0);
                }
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, mBitmap.getWidth(), mBitmap.getHeight(),
                            0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, bitmapBuffer);
                }
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                    mBitmap = null;
                }
                if (bitmapBuffer != null) {
                    bitmapBuffer.clear();
                }
            } catch (OutOfMemoryError e) {
                // On OOM the texture is deleted and false is returned, so isInited stays false and
                // draw retries init on the next frame with the bitmap still held.
                MLog.error( e, "DanmuItem ByteBuffer.allocateDirect OOM");
                System.gc();
                uninit();
                return false;
            } catch (Throwable e) {
                MLog.error( e, "DanmuItem bitmap is null object reference");
                uninit();
                return false;
            }
        }
        // Also returns true when the bitmap was already null or recycled, leaving a texture with
        // no pixels.
        return true;
    }

    private void uninit() {
        GlUtil.deleteTexture(textureId);
        textureId = -1;
    }

    public void draw(){
        if (!isInited){
            if (!init()){
                return;
            }
        }

        if (textureId < 0){
            return;
        }
        GLES20.glUseProgram(mProgram);

        MatrixUtil.reset();
        // The x shifts passed are 2 and then -offsetX/viewWidth*2. With offsetX 0 the quad's left
        // edge lands at x=1, the right screen edge. With offsetX 540 on a 1080-wide view the shift
        // is 2-1 = 1, putting the left edge at 0. A larger offsetY moves the quad down.
        MatrixUtil.translate(2, 0, 0);
        MatrixUtil.translate(-offsetX / mViewWidth * 2, -offsetY / mViewHeight * 2, 0);
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, MatrixUtil.getFinalMatrix(), 0);

        //设置透明度
        GLES20.glUniform1f(alphaLocation, mAlpha);
        // Attribute pointers are set on every draw because the locations come from GlUtil, and
        // other sprites may set them between frames.
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0, mVertexBuffer);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_SHORT, false, 0, indexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        //绑定纹理ID
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

        //通知渲染器，此次只绘制四个点
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, mVertexCount);

    }



}
