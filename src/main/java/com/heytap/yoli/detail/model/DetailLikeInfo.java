/*
 * Holds the like-related state of a detail item: description text, comment and like counts,
 * whether it is liked, and the source name. The constructor sets every field, and each one except
 * the description's neighbours can be changed later through its setter; no check limits the
 * counts.
 */
package com.heytap.yoli.detail.model;

public class DetailLikeInfo {
    private String desc;
    private int comments;
    private int likes;
    private boolean isLike;

    private String sourceName;

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Takes every field at once; the class has no no-argument constructor.
     */
    public DetailLikeInfo(String desc, int comments, int likes, boolean isLike, String sourceName) {
        this.desc = desc;
        this.comments = comments;
        this.likes = likes;
        this.isLike = isLike;
        this.sourceName = sourceName;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }
}
