// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): an ID3 frame of this kind.
package com.google.android.exoplayer2.metadata.id3;

/**
 * Unlike ExoPlayer's, this stub defines no equals or hashCode.
 */
public final class UrlLinkFrame extends Id3Frame {
    public final String description;
    public final String url;

    public UrlLinkFrame(String id, String description, String url) {
        super(id);
        this.description = description;
        this.url = url;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(description);
        dest.writeString(url);
    }
}
