/*
 * Relays TextureView lifecycle events to the player, keeping one SurfaceTexture and one Surface
 * across view recreation. On availability it reuses any texture the player already holds, wraps it
 * in a Surface if none exists, then notifies the render thread, native code and the display
 * callback. It also sends the render thread the current size. Size changes adopt the passed
 * texture and update the panorama projection, render thread and callback. Destruction returns
 * false so the texture outlives the view and can be reattached later.
 */
package com.sohu.player;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.Surface;
import android.view.TextureView;

class TextureViewListener implements TextureView.SurfaceTextureListener {
    final SohuMediaPlayer player;

    TextureViewListener(SohuMediaPlayer player) {
        this.player = player;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        DebugLog.v("SohuMediaPlayerSDK", "TextureView onSurfaceTextureAvailable " + width + "x" + height);

        // If the player already holds a texture, it is reattached to the view and the new surface
        // argument is left unused; otherwise the new one is adopted.
        if (player.mSurfaceTexture != null) {
            player.mTextureView.setSurfaceTexture(player.mSurfaceTexture);
        } else {
            player.mSurfaceTexture = surface;
        }
        // A Surface is created only once; an existing mSurface is reused as is.
        if (player.mSurface == null) {
            player.mSurface = new Surface(player.mSurfaceTexture);
        }
        DebugLog.v("SohuMediaPlayerSDK", "TextureView onSurfaceTextureAvailable mSurface " + player.mSurface);


        if(player.mRenderThread != null){
            player.mRenderThread.surfaceCreated();
        }

        SohuMediaPlayer.SurfaceCreated(player.playerHandle);

        if(player.mDisplayCallback != null){
            // The callback gets the texture now on the view, which may be the one reattached
            // above.
            player.mDisplayCallback.textureCreated(player.mSurfaceTexture);
        }

        // 创建后立即把当前尺寸通知给渲染线程
        if(player.mRenderThread != null){
            // Without this, the render thread would not learn the size until the next size change.
            player.mRenderThread.surfaceChanged(width, height);
        }
        DebugLog.v("SohuMediaPlayerSDK", "TextureView onSurfaceTextureAvailable end");
    }
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        DebugLog.v("SohuMediaPlayerSDK", "TextureView onSurfaceTextureSizeChanged " + width + "x" + height);
        // Adopts whichever texture arrives with the size change.
        player.mSurfaceTexture = surface;

        if (player.is_360_vr && player.mEnableGLRender && player.m360Director != null) {
            player.m360Director.updateProjection(width, height);
        }

        if(player.mRenderThread != null){
            player.mRenderThread.surfaceChanged(width, height);
        }

        if(player.mDisplayCallback != null){
            player.mDisplayCallback.textureChanged(surface, width, height);
        }

        DebugLog.v("SohuMediaPlayerSDK", "TextureView onSurfaceTextureSizeChanged end");
    }


    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        DebugLog.v("SohuMediaPlayerSDK", "TextureView onSurfaceTextureDestroyed");
        if(player.mRenderThread != null){
            player.mRenderThread.surfaceDestroyed();
        }

        SohuMediaPlayer.SurfaceDestoryed(player.playerHandle);

        if(player.mDisplayCallback != null){
            player.mDisplayCallback.textureDestoryed(surface);
        }
        DebugLog.v("SohuMediaPlayerSDK", "TextureView onSurfaceTextureDestroyed end");
        // Returning false tells TextureView not to release the texture, which is what allows the
        // reattach on the next availability callback.
        return false;
    }
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Only logs each frame update.
        DebugLog.v("SohuMediaPlayerSDK", "TextureCircle" + " SurfaceTextureListener onSurfaceTextureUpdated");
    }
}
