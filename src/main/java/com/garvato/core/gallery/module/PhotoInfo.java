package com.garvato.core.gallery.module;

import java.util.ArrayList;
import java.util.List;

/**
 * One photo of an anchor's album, read by Gson from the gallery server's replies and merged in
 * place by the gallery core.
 */
public class PhotoInfo {
    public long photoId;
    public String photoName;
    public String photoUrl;
    public String thumbsUrl;
    public String shareTitle;
    public String shareContent;
    public int permission;
    public int width;
    public int height;
    public String creator;
    public long createUid;
    public String createTime;
    public boolean isCreatorAnchor;
    public boolean isComposed;
    public String photoAuthorName;
    public String photoAuthorLogo;
    public int praiseNum;
    public int myPraiseNum;
    public int commentNum;
    public int totalNum;
    public List<CommentInfo> comments = new ArrayList<>();
}
