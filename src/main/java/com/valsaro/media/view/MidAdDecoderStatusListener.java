/*
 * Passes a MediaPlayer2's decoder status report (the state code, MIME type and codec name)
 * unchanged to the MidAdVideoView's listener; when that listener is null, the report is dropped.
 */
package com.valsaro.media.view;

import player.MediaPlayer2;

class MidAdDecoderStatusListener implements MediaPlayer2.CodecCreatedListener {
    final MidAdVideoView videoView;

    MidAdDecoderStatusListener(MidAdVideoView midAdVideoView) {
        this.videoView = midAdVideoView;
    }

    @Override
    public void onDecoderStatusReport(MediaPlayer2 mp, int state, String MimeType, String codecName) {
        if (this.videoView.listener != null) {
            this.videoView.listener.onDecoderStatusReportInfo(state, MimeType, codecName);
        }
    }
}
