/*
 * Manages the frame buffers and surface state between a native video source and SohuGLRender.
 * repaint sizes a frame buffer for the incoming format and video size, then asks the
 * RenderRequester to schedule a draw. renderFrame then either hands that buffer to native paint
 * and passes the filled bytes to glRender, or, in hardware-surface mode, draws from the
 * FrameCallback surface without any byte buffer. Most methods lock on the instance so GL-thread
 * calls (onSurfaceCreated, resize, renderFrame) and player-side calls (repaint, reset) don't
 * interleave, and nothing is drawn until setRenderEnabled(true).
 */
package com.sohu.player;

import android.opengl.GLES20;
import android.os.Build;
import android.view.Surface;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ValsaRoRender {
    private boolean model360 = false ;
    /**
     * Starts at the INVALID code, so the first repaint with a real format always allocates a
     * buffer.
     */
    private int renderFormat = -1 ;
	private ByteBuffer byteBuffer = null ;
	/**
	 * Used only when the direct buffer has no accessible array; renderFrame prefers byteBuffer
	 * whenever both are set.
	 */
	private byte[] fallbackBytes = null ;
	private int videoWidth = 0 ;
	private int videoHeight = 0 ;
	private int surfaceWidth = 0 ;
	private int rotation = 0 ;
	private int surfaceHeight = 0 ;
	private boolean renderEnabled = false ;
	private SohuGLRender glRender = null ;
	/**
	 * Passed unchanged to native paint on every software frame; this class never assigns it.
	 */
	public int handle ;
	private FrameCallback surfaceHolder = null;
    private RenderRequester renderListener;
    private boolean hardwareSurface;

	public ValsaRoRender(){
		glRender = new SohuGLRender() ;
        // FrameCallback exists only on API 15 and up, so on older devices getSurface returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            surfaceHolder = new FrameCallback();
        }
    }

    void setRenderListener(RenderRequester listener) {
        renderListener = listener;
    }

	public void set360Model(boolean model360){
		this.model360 = model360 ;
	}

	public void setAngleXYZ(float[] mat){
		synchronized(this){
			glRender.setOverallRenderMatrix(mat);
		}
	}

	/**
	 * Below API 15 the flag stays unchanged and false is returned, matching the constructor's
	 * guard.
	 */
	public boolean enableHardwareSurface(boolean enable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            hardwareSurface = enable;
            return true;
        }
        return false;
    }

    public boolean isHardwareSurface() {
        return hardwareSurface;
    }

    public Surface getSurface() {
        synchronized(this){
            DebugLog.v("GLSurface", "getSurface");
            if (surfaceHolder == null) {
                return null;
            }
            return surfaceHolder.getSurface();
        }
    }

	void setRenderEnabled(boolean en){
		DebugLog.v("ValsaRoRender", "enableRender " + en);
		renderEnabled = en ;
		DebugLog.v("ValsaRoRender", "enableRender end");
	}

	/**
	 * renderFormat is kept, but the zeroed video size makes the next repaint with a real size
	 * reallocate. With the listener cleared, repaint schedules no renders until setRenderListener
	 * is called again.
	 */
	void reset(){
		synchronized (this) {
			renderEnabled = false;
			surfaceWidth = 0;
			surfaceHeight = 0;
			videoWidth = 0;
			videoHeight = 0;
			fallbackBytes = null;
			byteBuffer = null;
            renderListener = null;
		}
	}

	boolean isRenderEnabled(){
		return renderEnabled ;
	}

	void repaint(int renderFormat, int width, int height){
		synchronized (this) {
		    DebugLog.v("GLSurface", "repaint");
			// Buffers are rebuilt only when format or size changes, so frames of the same shape
			// reuse them.
			if (this.renderFormat != renderFormat || width != videoWidth || height != videoHeight) {
				this.videoWidth = width;
				this.videoHeight = height;
				this.renderFormat = renderFormat;

				// YUV420P holds a full luma plane plus two quarter-size chroma planes, 1.5 bytes
				// per pixel: 1280x720 needs 1,382,400 bytes, against 3,686,400 for the 4-byte
				// RGBA/BGRA case.
				if (renderFormat == PicFormat.TEA_PIX_FORMAT_DEFAULT.value() || renderFormat == PicFormat.TEA_PIX_FORMAT_YUV420P.value()) {
					byteBuffer = ByteBuffer.allocateDirect(videoWidth * videoHeight * 3 / 2);
				} else {
					byteBuffer = ByteBuffer.allocateDirect(videoWidth * videoHeight * 4);
				}

                // a direct buffer may have no accessible backing array; fall back to a plain byte array then
                try {
                    byteBuffer.array();
				} catch (UnsupportedOperationException e) {
                    e.printStackTrace();
                    DebugLog.v("GLSurface", "allocat buff at fuck");
                    fallbackBytes = new byte[byteBuffer.capacity()];
                    byteBuffer = null;
                }
            }
            // A render is requested on every repaint, not only after a reallocation.
            if (renderListener != null) {
                renderListener.requestRender();
            }
		}
	}

	void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig){
		synchronized(this){
			DebugLog.v("GLSurface", "SurfaceCircle createSurface");
			// Runs for each new GL context, so glRender is released before the FrameCallback
			// builds its surface again.
			glRender.release();
			if (surfaceHolder != null) {
				surfaceHolder.createSurface();
			}
		}
	}

    void setRotation(int degree) {
		this.rotation = degree;
	}

	void resize(int width, int height) {
		synchronized(this){
			this.surfaceWidth = width;
			this.surfaceHeight = height;
			GLES20.glViewport(0, 0, width, height);

			if (surfaceHolder != null) {
				surfaceHolder.resize(width, height);
			}
		}
	}

	void renderFrame(){
		synchronized(this){
			if (renderEnabled) {
				// Hardware mode passes format 0 and the surface size with no bytes; the frame
				// comes from the FrameCallback.
				if (hardwareSurface) {
                    glRender.setRenderMode(0, surfaceWidth, surfaceHeight, model360, hardwareSurface);
                    glRender.render(surfaceWidth, surfaceHeight, rotation, null, hardwareSurface ? surfaceHolder : null);
				} else if(byteBuffer != null || fallbackBytes != null){
					byte[] b = null;
					// The render mode takes the video size, while paint and render take the
					// surface size.
					glRender.setRenderMode(renderFormat, videoWidth, videoHeight, model360, hardwareSurface) ;
					if(byteBuffer != null){
						b = byteBuffer.array();
						// paint gets the same array that render then draws, so paint has to run
						// first.
						paint(handle, surfaceWidth, surfaceHeight, b);
					}else{
						paint(handle, surfaceWidth, surfaceHeight, fallbackBytes);
						b = fallbackBytes ;
					}
					glRender.render(surfaceWidth, surfaceHeight, rotation, b, hardwareSurface ? surfaceHolder : null);
				}
			}
		}
	}

	public void setScreenShot(){
		glRender.setScreenshot() ;
	}

	/**
	 * Records from the FrameCallback's SurfaceTexture and texture id.
	 */
	public void starScreenRecord (SohuMediaPlayer mediaPlayer,int width,int height,int fps){
		glRender.startScreenRecord(mediaPlayer,surfaceHolder.getSurfaceTexture(), surfaceHolder.getTextureid(), width, height, fps);
	}
	public void stopScreenRecord (int mp_id)
    {
		glRender.stopScreenRecord(mp_id);
	}
	public int getScreenWidth(){
		return surfaceWidth;
	}

	public int getSurfaceHeight() {
		return surfaceHeight;
	}

	/**
	 * After this, getSurface returns null.
	 */
	public synchronized void release() {
		if (surfaceHolder != null) {
			surfaceHolder.releaseSurface();
			surfaceHolder = null;
		}
	}

    /**
     * Called from repaint to ask the GL side to schedule renderFrame.
     */
    public interface RenderRequester {
        void requestRender();
    }

	static native boolean paint(int handle, int surfaceWidth, int surfaceHeight, ByteBuffer byteBuffer);
	static native boolean paint(int handle, int surfaceWidth, int surfaceHeight, byte[] fallback);

	enum PicFormat{
		TEA_PIX_FORMAT_INVALID(-1),
		TEA_PIX_FORMAT_DEFAULT(0),
		TEA_PIX_FORMAT_YUV420P(1),
		TEA_PIX_FORMAT_RGBA8888(2),
		TEA_PIX_FORMAT_BGRA8888(3);

		private int value = 0 ;
		private PicFormat(int value){
			this.value = value ;
		}

		/**
		 * Maps an int code and returns INVALID for unknown codes instead of throwing, unlike the
		 * built-in valueOf(String).
		 */
		public static PicFormat valueOf(int v){
			switch (v) {
				case 0: return TEA_PIX_FORMAT_DEFAULT;
				case 1: return TEA_PIX_FORMAT_YUV420P;
				case 2: return TEA_PIX_FORMAT_RGBA8888;
				case 3: return TEA_PIX_FORMAT_BGRA8888;
				default: return TEA_PIX_FORMAT_INVALID;
			}
		}

		public int value(){
			return this.value ;
		}
	}
}
