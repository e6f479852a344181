// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): an ID3 frame of this kind.
package com.google.android.exoplayer2.metadata.id3;

/**
 * Private frame taking its ID; ExoPlayer's fixes it.
 */
public final class PrivFrame extends Id3Frame {
    public final String owner;
    public final byte[] privateData;

    public PrivFrame(String id, String owner, byte[] privateData) {
        super(id);
        this.owner = owner;
        this.privateData = privateData;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(owner);
        dest.writeByteArray(privateData);
    }
}
