/*
 * Relays SurfaceView lifecycle events to the player. On creation it stores the surface, then
 * notifies the render thread, then native code, then the optional display callback. A size change
 * updates the panorama projection for 360 VR with GL rendering, then the render thread, then the
 * callback. Destruction follows the same order as creation.
 */
package com.sohu.player;

import android.view.SurfaceHolder;

class SurfaceHolderCallback implements SurfaceHolder.Callback {
    final SohuMediaPlayer player;

    SurfaceHolderCallback(SohuMediaPlayer player) {
        this.player = player;
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        DebugLog.v("SohuMediaPlayerSDK", "SurfaceView surfaceCreated");
        // Reads from the player's holder, not the holder argument.
        player.mSurface = player.mSurfaceHolder.getSurface();

        if(player.mRenderThread != null){
            player.mRenderThread.surfaceCreated();
        }

        SohuMediaPlayer.SurfaceCreated(player.playerHandle);

        if(player.mDisplayCallback != null){
            player.mDisplayCallback.surfaceCreated(holder);
        }
        DebugLog.v("SohuMediaPlayerSDK", "SurfaceView surfaceCreated end");
    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
                               int width, int height) {
        DebugLog.v("SohuMediaPlayerSDK", "SurfaceView surfaceChanged " + width + "x" + height);
        // Keeps the holder sized from its view's layout.
        holder.setSizeFromLayout();

        // 对画面进行处理
        if (player.is_360_vr && player.mEnableGLRender && player.m360Director != null) {
            // Gives the panorama controller the new aspect ratio.
            player.m360Director.updateProjection(width, height);
        }

        if(player.mRenderThread != null){
            player.mRenderThread.surfaceChanged(width, height);
        }
        if(player.mDisplayCallback != null){
            player.mDisplayCallback.surfaceChanged(holder, format,  width, height);
        }

        DebugLog.v("SohuMediaPlayerSDK", "SurfaceView surfaceChanged end");
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        DebugLog.v("SohuMediaPlayerSDK", "SurfaceView surfaceDestroyed");
        
        // The render thread is stopped before native code hears the surface is gone.
        if(player.mRenderThread != null){
            player.mRenderThread.surfaceDestroyed();
        }

        SohuMediaPlayer.SurfaceDestoryed(player.playerHandle);

        if(player.mDisplayCallback != null){
            player.mDisplayCallback.surfaceDestoryed(holder);
        }
        DebugLog.v("SohuMediaPlayerSDK", "SurfaceView surfaceDestroyed end");
    }
}
