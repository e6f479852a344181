package com.garvato.core.gallery.module;

/**
 * The detail of one photo and its album, read by Gson from the photo detail reply; the gallery
 * core copies it into the cached photo and album.
 */
public class PhotoDetail {
    public long photoId;
    public String photoName;
    public String thumbsUrl;
    public String photoUrl;
    public String shareContent;
    public int permission;
    public int width;
    public int height;
    public String creator;
    public long albumId;
    public String albumName;
    public String albumDesc;
    public int totalNum;
}
