package com.norletix.video;

/**
 * Constants of the media video API. The live event keys are those of VideoSdkInfos.
 */
public class MediaVideoConstants {

    public static class LiveEventTypes extends VideoSdkInfos.LiveEventTypes {
    }
}
