// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): an ID3 frame of this kind.
package com.google.android.exoplayer2.metadata.id3;

/**
 * Comment frame taking its ID; ExoPlayer's fixes the ID, defines equals.
 */
public final class CommentFrame extends Id3Frame {
    public final String language;
    public final String description;
    public final String text;

    public CommentFrame(String id, String language, String description, String text) {
        super(id);
        this.language = language;
        this.description = description;
        this.text = text;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(language);
        dest.writeString(description);
        dest.writeString(text);
    }
}
