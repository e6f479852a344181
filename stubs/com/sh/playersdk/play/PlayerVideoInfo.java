// Stand-in for the long-video player SDK API (com.sh.playersdk): facts about the video being played.
package com.sh.playersdk.play;

import java.util.List;
import java.util.Map;

public class PlayerVideoInfo {
    public int videoDuration;
    public List<Integer> allDefinitions;
    public Map<Integer, Long> definitionSizMap;
    public boolean supportDlna;
    public boolean canBuffering;
    public boolean isDrmVideo;
    public boolean isPreview;
    public int previewDuration;
    public boolean isOffLine;
    public int videoWidth;
    public int videoHeight;
}
