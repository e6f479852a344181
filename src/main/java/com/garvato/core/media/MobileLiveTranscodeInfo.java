package com.garvato.core.media;

/**
 * One transcoding entry of a mobile live stream, parsed from the "mic" or "code" json; index is
 * the entry's key there.
 */
public class MobileLiveTranscodeInfo {
    public String index;

    @Override
    public String toString() {
        return "MobileLiveTranscodeInfo{index='" + index + '\'' + '}';
    }
}
