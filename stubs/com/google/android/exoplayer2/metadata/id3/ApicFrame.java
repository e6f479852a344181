// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): an ID3 frame of this kind.
package com.google.android.exoplayer2.metadata.id3;

/**
 * Picture frame whose ID is passed in; ExoPlayer's fixes it and adds equals.
 */
public final class ApicFrame extends Id3Frame {
    public final String mimeType;
    public final String description;
    public final int pictureType;
    public final byte[] pictureData;

    public ApicFrame(String id, String mimeType, String description, int pictureType, byte[] pictureData) {
        super(id);
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        this.pictureData = pictureData;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(mimeType);
        dest.writeString(description);
        dest.writeInt(pictureType);
        dest.writeByteArray(pictureData);
    }
}
