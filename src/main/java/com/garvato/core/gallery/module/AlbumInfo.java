package com.garvato.core.gallery.module;

import java.util.ArrayList;
import java.util.List;

/**
 * An anchor's album with the photos loaded so far, read by Gson from the gallery server's replies.
 * sysAlbum is 0 for an album the anchor made.
 */
public class AlbumInfo {
    public long albumId;
    public String albumName;
    public String albumDesc;
    public int totalNum;
    public int sysAlbum;
    public List<PhotoInfo> photos = new ArrayList<>();
}
