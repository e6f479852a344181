/*
 * Receives video playback events from VideoWidget and feeds them back into the splash ad view's
 * timing, viewability and end-of-show handling.
 */
package com.ixtavio.acs.splash.ui.apiimpl;

import com.ixtavio.acs.splash.ui.listener.IVideoActionListener;
import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.biz.requeststatistic.StatisticData;
import com.ixtavio.cmn.biz.requeststatistic.StatisticReporter;

class VideoPlayListener implements IVideoActionListener {
    final SplashAdViewImpl adView;
    VideoPlayListener(SplashAdViewImpl adView) {
        this.adView = adView;
    }

    @Override
    public void onPlayStart() {
        if (adView.mVideoWidget != null) {
            adView.mIsVideoPlayStart = true;
            // Exposure time is measured from the actual playback start, replacing the time stamped
            // by startShow.
            adView.mStartShowTime = System.currentTimeMillis();
            CmnLogger.d("SplashAdViewImpl","onPlayStart " + adView.mStartShowTime);
            long duration = adView.mVideoWidget.getDuration();
            // A non-positive duration keeps the countdown-based total, for example 5000 ms for a
            // 5-second count.
            if (duration > 0L) {
                adView.mAdTotalTime = duration;
            }
            adView.onVideoViewabilityExpose();
        }
    }

    @Override
    public void onPlayEnd() {
        adView.endShow();
    }

    @Override
    public void onPlayError(int what, int extra) {
        // Ends the show first, then reports a statistic carrying the player's what and extra
        // codes.
        adView.endShow();

        CmnLogger.d("SplashAdViewImpl", "play video error " + adView.mSplashAd.getAdEntity().picUrl);
        StatisticData requestStatistic = new StatisticData.Builder("201",
                adView.mSplashAd.getAdEntity().picUrl, 10100L, 0L, 0L, "1").setCurrentTime(System.currentTimeMillis()).setExt("load video error what= " + what + " extra= " + extra).build();
        StatisticReporter.getInstance().report(requestStatistic);
    }
}
