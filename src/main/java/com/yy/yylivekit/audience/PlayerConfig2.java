/*
 * Mutable holder for a player's line number, video quality gear and video source, built through a
 * Builder whose defaults are -1 for line and source and DEFAULT_QUALITY for quality.
 */
package com.yy.yylivekit.audience;

import com.yy.yylivekit.model.VideoGearInfo;

class PlayerConfig2 {

    /**
     * Starting quality of every Builder; configs that keep the default all share this one
     * instance.
     */
    static VideoGearInfo DEFAULT_QUALITY = new VideoGearInfo(1, "标清", 100, 600);

    private int lineNum;
    private VideoGearInfo quality;
    private int videoSource;

    /**
     * Copies the builder's current values, so later builder setters do not change this config.
     */
    public PlayerConfig2(Builder builder) {
        this.lineNum = builder.lineNum;
        this.quality = builder.quality;
        this.videoSource = builder.videoSource;
    }

    public int getLineNum() {
        return lineNum;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public VideoGearInfo getQuality() {
        return quality;
    }

    public void setQuality(VideoGearInfo quality) {
        this.quality = quality;
    }

    public int getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(int videoSource) {
        this.videoSource = videoSource;
    }

    @Override
    public String toString() {
        return "PlayerConfig{" +
                "lineNum=" + lineNum +
                ", quality=" + quality +
                ", videoSource=" + videoSource +
                '}';
    }

    static class Builder {

        /**
         * Stays -1 unless setLineNum is called before build.
         */
        private int lineNum = -1;
        private VideoGearInfo quality = DEFAULT_QUALITY;
        private int videoSource = -1;

        public int getLineNum() {
            return lineNum;
        }

        public Builder setLineNum(int lineNum) {
            this.lineNum = lineNum;
            return this;
        }

        public VideoGearInfo getQuality() {
            return quality;
        }

        public Builder setQuality(VideoGearInfo quality) {
            this.quality = quality;
            return this;
        }

        public int getVideoSource() {
            return videoSource;
        }

        public Builder setVideoSource(int videoSource) {
            this.videoSource = videoSource;
            return this;
        }

        /**
         * Each call creates a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public PlayerConfig2 build() {
            return new PlayerConfig2(this);
        }
    }
}
