/*
 * Holds one user's artist-name data as a serializable value. Every field starts at a default, so
 * the name, style, guild and list are non-null until set. setArtistNameInfo copies entries from a
 * string map onto the object, but only when the map's "uid" value equals this object's uid. Each
 * of the name, style, guild and date keys is applied only if present, so a partial map leaves the
 * other fields unchanged.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.io.Serializable;
import java.util.Map;
import java.util.Vector;

public class ArtistNameInfo implements Serializable {

    private static final String TAG = "ArtistNameInfo";

    public static final String KEY_UID = "uid";
    public static final String KEY_ARTIST_NAME = "artistName";
    public static final String KEY_ARTIST_STYLE = "artistStyle";
    public static final String KEY_ARTIST_NAME_DATE = "artistNameDate";
    public static final String KEY_ARTIST_GUILD = "guild";

    public long uid;
    public boolean bArtistStyleEditable = true;
    public Uint32 artistNameDate = new Uint32(0);
    public String artistStyle = "";
    public String artistName = "";
    public String guild = "";
    public Vector<String> styleList = new Vector<>();

    public void setArtistNameInfo(Map<String, String> extendInfo) {

        if (extendInfo == null || extendInfo.size() < 1) {
            return;
        } else {
            try {
                // This compares strings against the decimal form of uid. For uid 42, "42" matches
                // but "042" does not, and then nothing is changed.
                if (extendInfo.containsKey(KEY_UID) && extendInfo.get(KEY_UID).equals(String.valueOf(this.uid))) {
                    if (extendInfo.containsKey(KEY_ARTIST_NAME)) {
                        this.artistName = extendInfo.get(KEY_ARTIST_NAME);
                    }
                    if (extendInfo.containsKey(KEY_ARTIST_STYLE)) {
                        this.artistStyle = extendInfo.get(KEY_ARTIST_STYLE);
                    }
                    if (extendInfo.containsKey(KEY_ARTIST_GUILD)) {
                        this.guild = extendInfo.get(KEY_ARTIST_GUILD);
                    }
                    if (extendInfo.containsKey(KEY_ARTIST_NAME_DATE)) {
                        // The value is parsed as a long and stored as Uint32. A malformed number
                        // throws and is logged by the catch below. Fields already copied above it
                        // keep their new values.
                        this.artistNameDate = Uint32.toUInt(Long.parseLong(extendInfo.get(ArtistNameInfo.KEY_ARTIST_NAME_DATE)));
                    }
                }
            } catch (Throwable t) {
                MLog.error(TAG,t);
            }
        }
    }
}
