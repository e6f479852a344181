/*
 * Holds an activity tag string paired with a tag id, with equality and hashing based on the tag
 * string alone so it can key hash collections.
 */
package com.garvato.core.channel.revenue;

public class ActTagInfo {
    public final static String TAG_ACT_ID = "tag_ActId";
    public final static String TAG_ACT_NAME = "tag_ActName";
    public String actTag;
    public String tagId;

    public ActTagInfo() {
    };

    public ActTagInfo(String actTag, String tagId) {
        this.actTag = actTag;
        this.tagId = tagId;
    }

    @Override
    public String toString() {
        return "MobileActTagInfo{" +
                "actTag='" + actTag + '\'' +
                ", tagId='" + tagId + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ActTagInfo that = (ActTagInfo) o;

        // Only actTag decides equality and tagId is never compared, so ("a","1") equals ("a","2"),
        // and two null tags also count as equal.
        if (actTag != null ? !actTag.equals(that.actTag) : that.actTag != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes actTag alone, with null giving 0, which keeps it consistent with equals.
        int result = actTag != null ? actTag.hashCode() : 0;
        return result;
    }
}
