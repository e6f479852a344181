/*
 * Watches the SurfaceHolder of a MidAdVideoView's surface. Creation calls
 * MidAdVideoView.access$12700 with the view's pendingPosition, while the size-change and
 * destruction callbacks only write log lines.
 */
package com.valsaro.media.view;

import common.PortStatusInfo;

import android.view.SurfaceHolder;

class MidAdSurfaceCallback implements SurfaceHolder.Callback {
    final MidAdVideoView videoView;

    MidAdSurfaceCallback(MidAdVideoView midAdVideoView) {
        this.videoView = midAdVideoView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // The view's surfaceWidth and surfaceHeight, which MidAdPreparedListener compares with the
        // video size, are not updated from these values.
        int surfaceWidth = w;
        int surfaceHeight = h;
        PortStatusInfo.log(this.videoView.tag, "fyf-----------------MidAdVideoView surfaceChanged(), mSurfaceWidth = " + surfaceWidth + ", mSurfaceHeight = " + surfaceHeight);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        PortStatusInfo.log(this.videoView.tag, "fyf-----------------MidAdVideoView surfaceCreated()");
        MidAdVideoView.access$12700(this.videoView, this.videoView.pendingPosition);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        PortStatusInfo.log(this.videoView.tag, "fyf-----------------MidAdVideoView surfaceDestroyed()");
    }
}
