/*
 * Hands the player's drawing surface to native code once, guarded by isSetSurfaceView. With no
 * render thread it passes the holder's surface or mSurface, with type -1 and no renderer.
 * Otherwise it prefers the renderer's hardware surface, then the holder's surface, then mSurface.
 */
package com.sohu.player;

import android.view.Surface;

class SetSurfaceRunnable implements  Runnable{
    final SohuMediaPlayer player;

    SetSurfaceRunnable(SohuMediaPlayer player){
        this.player = player;
    }
    @Override
    public void run() {
        if (!player.isSetSurfaceView) {
            if (player.mRenderThread == null) {
                SohuMediaPlayer.SetSurfaceView(player.playerHandle, player.mSurfaceHolder != null ? player.mSurfaceHolder.getSurface() : player.mSurface, -1, null);
                player.isSetSurfaceView = true;
            } else {
                Surface surfaceObject;
                DebugLog.v("GLSurface", "SetSurfaceView");
                DebugLog.v("SohuMediaPlayerSDK", "SurfaceCircle JNI SetSurfaceView");
                if (player.mEnableGLRender && player.mRender != null && player.mRender.isHardwareSurface()) {
                    surfaceObject = player.mRender.getSurface();
                } else if (player.mSurfaceHolder != null) {
                    surfaceObject = player.mSurfaceHolder.getSurface();
                } else {
                    surfaceObject = player.mSurface;
                }

                if (surfaceObject == null) {
                    // No surface exists yet, so this re-posts setSurfaceRun to the player's
                    // handler and returns with the flag still false, which lets the next run try
                    // again.
                    player.myHandler.post(player.setSurfaceRun);
                    return;
                }
                DebugLog.v("SohuMediaPlayerSDK", "SurfaceCircle JNI SetSurfaceView surfaceObject" + surfaceObject);
                // Type 2 when the render thread reports GLES 2.0, otherwise 1.
                int type = (player.mRenderThread != null && player.mRenderThread.enableGLES20()) ? 2 : 1;
                SohuMediaPlayer.SetSurfaceView(player.playerHandle, surfaceObject, type, player.mRender);
                player.isSetSurfaceView = true;
                //加入后台播放控制设置
                SohuMediaPlayer._setBackgroundPlay(player.playerHandle, player.mBackPlayType.ordinal());
            }
        }
    }

}
