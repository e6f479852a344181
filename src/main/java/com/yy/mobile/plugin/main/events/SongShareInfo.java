/*
 * Immutable trio of strings: an image URL, a nick and a song name.
 */
package com.yy.mobile.plugin.main.events;

public final class SongShareInfo {
    private final String mImgUrl;
    private final String mNick;
    private final String mSongName;

    /**
     * All three parameters are Strings, so an argument placed in the wrong position still
     * compiles. The order must be imgUrl, nick, songName.
     */
    public SongShareInfo(String imgUrl, String nick, String songName) {
        this.mImgUrl = imgUrl;
        this.mNick = nick;
        this.mSongName = songName;
    }

    public String getImgUrl() {
        return this.mImgUrl;
    }

    public String getNick() {
        return this.mNick;
    }

    public String getSongName() {
        return this.mSongName;
    }
}
