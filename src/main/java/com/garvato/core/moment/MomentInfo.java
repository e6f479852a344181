/*
 * Mutable, serializable holder for one post: author fields, a list of Msg parts, a timestamp,
 * counters, share metadata with a ShareTab kind, and an optional referenced post described by the
 * refer fields. Identity comes from mid alone, because equals and hashCode ignore every other
 * field. Two instances with the same mid therefore count as one in hash sets and maps, even if
 * their counters differ. clone is shallow, and toString prints every field except token.
 */
package com.garvato.core.moment;

import com.garvato.core.moment.msgParser.msg.Msg;

import java.io.Serializable;
import java.util.List;

public class MomentInfo implements Serializable, Cloneable {

    public int mTemplateId;

    /**
     * This is the only key for equals and hashCode, so changing it while the object sits in a
     * HashSet or HashMap leaves it in the wrong bucket.
     */
    public String mid;
    /**
     * 发表者UID
     */
    public long uid;
    public String name;
    public String icon;
    public int identity;
    /**
     * 0：未删除；1：已删除
     */
    public int isDelete;
    /**
     * Serializing a MomentInfo succeeds only if this list and its Msg elements are serializable
     * too; the same holds for referMsgList.
     */
    public List<Msg> msgList;
    public long timeStamp;

    public int loveNum;
    public int commNum;
    public int shareNum;

    public boolean isMyLove;


    public int originContentLength;

    public int originReferContentLength;

    /**
     * The share fields default to 0, empty strings and ShareTab.NORMAL rather than null, so they
     * print and compare without null checks until something assigns null.
     */
    public long shareResId = 0;

    public String shareTitle = "";

    public String shareContent = "";

    public String shareVideoUrl = "";

    public String dpiStr = "";

    public String shareReplayPid = "";
    /**
     * 可能是回放，点播或短视频，默认为普通
     */
    public ShareTab shareTab = ShareTab.NORMAL;

    /**
     * refer可以不存在
     */
    public String referMid;
    public long referUid;
    public String referName;
    public String referIcon;
    public List<Msg> referMsgList;

    public int referIsDelete;
    public long usercount;

    public boolean isliked;
    public int likecount = 0;

    public boolean isRecommend = false;
    public String token = "";

    @Override
    public boolean equals(Object obj) {
        // When mid is null this returns false for every argument, the object itself included. A
        // subclass instance with an equal mid also counts as equal, because instanceof accepts
        // subclasses.
        if (obj instanceof MomentInfo && mid != null && mid.equals(((MomentInfo) obj).mid)) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null mid, matching equals, which never reports such objects as equal.
        return mid != null ? mid.hashCode() : 0;
    }

    @Override
    public MomentInfo clone() throws CloneNotSupportedException {
        // Object.clone copies fields one by one, so the clone shares msgList and referMsgList with
        // the original, and a change to either list shows up on both.
        MomentInfo clone = (MomentInfo) super.clone();
        return clone;
    }

    /**
     * The kind of content being shared, with NORMAL as the default that shareTab starts with.
     */
    public enum ShareTab {
        NORMAL,
        REPLAY,
        SHORTVIDEO,
        LIVE//直播数据
    }

    @Override
    public String toString() {
        return "MomentInfo{" +
                "mTemplateId=" + mTemplateId +
                ", mid='" + mid + '\'' +
                ", uid=" + uid +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", identity=" + identity +
                ", isDelete=" + isDelete +
                ", msgList=" + msgList +
                ", timeStamp=" + timeStamp +
                ", loveNum=" + loveNum +
                ", commNum=" + commNum +
                ", shareNum=" + shareNum +
                ", isMyLove=" + isMyLove +
                ", originContentLength=" + originContentLength +
                ", originReferContentLength=" + originReferContentLength +
                ", shareResId=" + shareResId +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", shareVideoUrl='" + shareVideoUrl + '\'' +
                ", dpiStr='" + dpiStr + '\'' +
                ", shareReplayPid='" + shareReplayPid + '\'' +
                ", referMid='" + referMid + '\'' +
                ", referUid=" + referUid +
                ", referName='" + referName + '\'' +
                ", referIcon='" + referIcon + '\'' +
                ", referMsgList=" + referMsgList +
                ", referIsDelete=" + referIsDelete +
                ", usercount=" + usercount +
                ", shareTab=" + shareTab +
                ", isliked=" + isliked +
                ", isRecommend=" + isRecommend +
                ", likecount=" + likecount +
                '}';
    }
}
