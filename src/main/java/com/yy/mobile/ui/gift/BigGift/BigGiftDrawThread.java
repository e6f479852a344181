/*
 * Runs the render loop for one BigGiftEffectTextureView, steered by the view's static
 * STATE_CURRENT, which every view and thread shares. In RUNNING it advances one frame, draws it
 * into a locked canvas and sleeps the rest of the mspf frame budget. In PAUSE it clears the screen
 * and sends message 2. It then waits on this thread object when the listener's queue is empty, or
 * moves to DRAWEND when it is not. DRAWEND and ERROR call endDraw while effects are queued and
 * fall back to PAUSE otherwise. The loop exits once setRun(false) is seen, and the view wakes a
 * waiting thread with notifyAll on this object.
 */
package com.yy.mobile.ui.gift.BigGift;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import com.yy.mobile.util.log.MLog;

/** 礼物播放动画线程*/
public class BigGiftDrawThread extends Thread {
    private BigGiftEffectTextureView effectTextureView;
    private static final String TAG = "BigGiftDrawThread";
    /**
     * Only setRun takes this lock. isRun and the loop read running directly and rely on it being
     * volatile.
     */
    public final Object lock = new Object();
    /** 是否在运行*/
    private volatile boolean running = false;

    public BigGiftDrawThread(BigGiftEffectTextureView textureView) {
        this.effectTextureView = textureView;
    }

    @Override
    public void run() {
        // running is checked once per pass. A thread blocked in the pause wait only reaches this
        // check after a notifyAll on this object, which stopDrawThread sends.
        while (running) {
            // Each pass through this branch clears the surface and reports message 2 before
            // deciding whether to wait.
            if (BigGiftEffectTextureView.STATE_CURRENT == BigGiftEffectTextureView.STATE_PAUSE) {
                MLog.info(TAG, "wwd BigGiftDrawThread BigGiftEffectTextureView.STATE_CURRENT==BigGiftEffectTextureView.STATE_PAUSE! 2 size = "+effectTextureView.getEffectSize() );
                try {
                    effectTextureView.clearScreen();
                    effectTextureView.callBackMessage(2);
                    if (effectTextureView.getEffectSize() == 0 ) {
                        MLog.info(TAG, "pngThread is wait()");
                        // wait releases this monitor until the view's starDrawThread, resumeDraw,
                        // stopDrawThread or surface-size callback calls notifyAll. After waking,
                        // the loop re-reads the state.
                        synchronized (BigGiftDrawThread.this) {
                            BigGiftDrawThread.this.wait();
                        }
                    } else {
                        MLog.info(TAG, "pngThread state change");
                        BigGiftEffectTextureView.STATE_CURRENT = BigGiftEffectTextureView.STATE_DRAWEND;
                    }
                } catch (InterruptedException e) {
                    MLog.info(TAG, e.getMessage());
                }
            } else if(BigGiftEffectTextureView.STATE_CURRENT == BigGiftEffectTextureView.STATE_RUNNING) {

                long startDrawTime = System.currentTimeMillis();
                // logic runs under the same monitor the pause wait uses, so a frame update and a
                // wait never overlap.
                synchronized (BigGiftDrawThread.this) {
                    effectTextureView.logic();
                }
                Canvas canvas = null;
                try {
                    canvas = effectTextureView.lockCanvas();
                    // The state is re-checked because logic or another thread may have left
                    // RUNNING since the branch was chosen.
                    if (canvas != null && BigGiftEffectTextureView.STATE_CURRENT == BigGiftEffectTextureView.STATE_RUNNING ) {
                        // CLEAR with a transparent colour wipes the previous frame, so the bitmap
                        // draws onto an empty, see-through surface.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        effectTextureView.doDraw(canvas);
                    }
                } catch (Exception e) {
                    MLog.info(TAG, e.getMessage());
                } finally {
                    // Unlocking in finally posts the canvas even when doDraw threw.
                    if (canvas != null) {
                        effectTextureView.unlockCanvasAndPost(canvas);
                    }
                }
                long deltaTime = System.currentTimeMillis() - startDrawTime;
                // Frame pacing: with mspf 33 and a 10 ms draw, the thread sleeps 23 ms. Frames
                // that take longer than mspf, or a state change away from RUNNING, skip the sleep.
                if (deltaTime <= BigGiftEffectTextureView.mspf && BigGiftEffectTextureView.STATE_CURRENT == BigGiftEffectTextureView.STATE_RUNNING ) {
                    try {
                        sleep(BigGiftEffectTextureView.mspf - deltaTime);
                    } catch (InterruptedException e) {
                        MLog.info(TAG, e.getMessage());
                    }
                }
            } else if (BigGiftEffectTextureView.STATE_CURRENT == BigGiftEffectTextureView.STATE_DRAWEND) {
                // While the state stays DRAWEND and effects are queued, endDraw runs again on
                // every pass.
                if (effectTextureView.getEffectSize() > 0) {
                    effectTextureView.endDraw();
                } else {
                    MLog.info(TAG, "wwd BigGiftDrawThread BigGiftEffectTextureView.STATE_CURRENT==BigGiftEffectTextureView.STATE_PAUSE! 0" );
                    BigGiftEffectTextureView.STATE_CURRENT = BigGiftEffectTextureView.STATE_PAUSE;
                }
            } else if (BigGiftEffectTextureView.STATE_CURRENT == BigGiftEffectTextureView.STATE_ERROR) {
                // ERROR gets the same handling as DRAWEND: endDraw while effects are queued,
                // otherwise PAUSE.
                if (effectTextureView.getEffectSize() > 0) {
                    effectTextureView.endDraw();
                } else {
                    MLog.info(TAG, "wwd BigGiftDrawThread BigGiftEffectTextureView.STATE_CURRENT==BigGiftEffectTextureView.STATE_PAUSE! 1" );
                    BigGiftEffectTextureView.STATE_CURRENT = BigGiftEffectTextureView.STATE_PAUSE;

                }
            }
        }
    }

    /** 返回线程运行状态*/
    public boolean isRun() {
        return running;
    }

    /** 设置线程运行状态*/
    public void setRun(boolean run) {
        synchronized (lock) {
            this.running = run;
        }
    }
}
