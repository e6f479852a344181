// Stand-in for the long-video player SDK API (com.sh.playersdk): facts about the ad being played.
package com.sh.playersdk.play;

public class PlayerAdInfo {
    public int adDuration;
    public int adVideoWidth;
    public int adVideoHeight;
}
