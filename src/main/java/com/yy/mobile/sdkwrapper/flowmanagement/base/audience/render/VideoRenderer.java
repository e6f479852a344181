/*
 * Renders video into layout slots: init supplies the context and layouts, optionally with an
 * onStand layout and a bitmap; user ids are then tied to positions directly or through a position
 * provider, and start and stop control rendering.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.render;

import android.content.Context;
import android.graphics.Bitmap;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoLayout;

public interface VideoRenderer {

    void init(Context context, VideoLayout[] videoLayouts);

    void init(Context context, VideoLayout[] videoLayouts, VideoLayout onStandLayout, Bitmap bitmap);

    void setPositionProvider(UidPositionProvider provider);

    void setUid(long uid);

    Bitmap getVideoScreenshot();

    void setMicPosition(int position);

    void bindUid(long uid, int position);

    void release();

    void setVideoEnable(boolean visible);

    void setZOrderMediaOverlay(boolean isMediaOverlay);

    void setZOrderOnTop(boolean onTop);

    void start();

    void stop();
}
