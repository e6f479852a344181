// Stand-in for the ad SDK's monitor event (com.ixtavio.cmn.biz.monitor, the ad tracking service;
// not served): extra values of one tracking report, built through a_2.
package com.ixtavio.cmn.biz.monitor;

public class MonitorEvent {
    private final int videoPlayedTime;

    MonitorEvent(int videoPlayedTime) {
        this.videoPlayedTime = videoPlayedTime;
    }

    public static class a_2 {
        private int videoPlayedTime;

        public a_2 setVideoPlayedTime(int videoPlayedTime) {
            this.videoPlayedTime = videoPlayedTime;
            return this;
        }

        public MonitorEvent build() {
            return new MonitorEvent(videoPlayedTime);
        }
    }
}
