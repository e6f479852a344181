/*
 * Models one chat line in a channel: sender identity, message text, levels, medal data and
 * rendering state such as the built spannable, its target view and display priority. getFormatNick
 * holds the main logic. It gathers medal codes from medalEntryList and commonMedals and wraps the
 * nickname with them, storing the prefix and suffix in the medals and tail fields as a side
 * effect. getFeatures and onBeforeParse are hooks with defaults that subclasses can override for
 * parsing. Copies come from the copy constructor or getInstanceCopy, and both share mutable
 * members such as medals, tail, tailMap and medalEntryList with the source rather than duplicating
 * them.
 */
package com.garvato.core.channel;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.yy.mobile.richtext.RichTextFeature;
import com.yy.mobile.ui.actmedal.core.ActMedalInfo;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.medal.MedalBaseEntry;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@DontProguardClass
public abstract class ChannelMessage implements Cloneable {
    public static final String chatMessageColor = "#ffffff";
    public static final String noticeColor = "#bae05d";
    public static final String nickColor = "#6DEAFF";
    public static final String giftTxtColor = "#7bf0d6";

    /**
     * These bracketed codes have the same "[key]" form that getFormatNick builds from commonMedals
     * image keys.
     */
    public static final String nobleCode = "[noblelv]";
    public static final String trueloveCode = "[truelove]";
    public static final String knightCode = "[knight]";
    public static final String roleLevelCode = "[role]";
    public static final String lftCode = "[lft]";
    public static final String tinyVideoIconCode = "[tinyVideoIcon]";
    /**
     * Priority levels rise from 1 to 3, and every new message starts at HIGHT_PRIORITY through the
     * priority field's initializer.
     */
    public static final int LOW_PRIORITY = 1;
    public static final int COMMON_PRIORITY = 2;
    public static final int HIGHT_PRIORITY = 3;
    public static final int nickLengthLimit = 10;
    private static final String TAG = "ChannelMessage";
    public static final int MEDAL_ICON_SIZE_DP = 18;
    public static final int GIFT_MESSAGE_IMAGE_SIZE_DP = 20;

    public int ignore;
    public String treeholeName;
    public String nickname = "";
    public String text = "";
    public String pureText = "";
    public long uid;
    public long sid = 0;
    public List tagsList;
    public int nobleLevel;
    public int vulgarLevel;
    public int roleLevel;
    public String trueloveMedal = "";
    public int trueLoveLevel = 0;
    public String treasureFansLevelV2 = "";
    public String treasureBgUrlV2PC = "";
    public String treasureBgUrlV2MO = "";

    public String avatarUrl = "";

    public String gifUri = "";

    public int knightLevel;

    public ChannelMsgType channelMessageType = ChannelMsgType.COMMON_MESSAGE_TYPE;
    public boolean isReplay = false;

    /**
     * medal span
     */
    public SpannableStringBuilder spannable = null;

    /**
     * nickname medal code
     */
    public StringBuilder medals = new StringBuilder();
    /**
     * nickname medal code
     */
    public StringBuilder tail = new StringBuilder();
    public int priority = HIGHT_PRIORITY;
    /**
     * Held weakly so that keeping a message does not keep the TextView alive; get() can return
     * null once the view is collected.
     */
    public WeakReference<TextView> spannableTarget;

    /**
     * c吧勋章
     */
    public ActMedalInfo actMedalInfo;

    public boolean isCBA;
    public Map<String, String> tailMap = new HashMap<>();
    public List<com.garvato.core.channel.ChatMedalInfo> commonMedals;

    //礼物暴屏ID
    public String treasureAnchorUidV2 = "";

    /**
     * 炮筒担保勋章名称
     */
    public String paoSaoGroupName;
    /**
     * 炮筒担保勋章等级
     */
    public int paoSaoGroupLevel;

    /**
     * 昵称颜色
     */
    public String nickNameColor = "";

    /**
     * truelovev5 段位缩写
     */
    public String truelovev5duanweiLv = "";

    /**
     * getFormatNick walks the outer keys in ascending order through a TreeMap copy, while the
     * inner HashMap gives no defined order, so medals within one group come out in no fixed order.
     */
    public HashMap<Integer, HashMap<Integer, MedalBaseEntry>> medalEntryList =
            new HashMap<Integer, HashMap<Integer, MedalBaseEntry>>();


    public ChannelMessage() { }

    /**
     * A null argument leaves every field at its default. Object fields are copied by reference, so
     * medals, tail, tailMap, medalEntryList, commonMedals and spannable are shared with the
     * source, and changes made inside one of those objects show in both messages.
     */
    public ChannelMessage(ChannelMessage message) {
        super();
        if (message != null) {
            this.nickname = message.nickname;
            this.text = message.text;
            this.pureText = message.pureText;
            this.uid = message.uid;
            this.sid = message.sid;
            this.nobleLevel = message.nobleLevel;
            this.vulgarLevel = message.vulgarLevel;
            this.roleLevel = message.roleLevel;
            this.knightLevel = message.knightLevel;

            this.actMedalInfo = message.actMedalInfo;
            this.trueloveMedal = message.trueloveMedal;
            this.trueLoveLevel = message.trueLoveLevel;
            this.avatarUrl = message.avatarUrl;
            this.gifUri = message.gifUri;

            this.channelMessageType = message.channelMessageType;
            this.isReplay = message.isReplay;
            this.spannable = message.spannable;
            this.medals = message.medals;
            this.tail = message.tail;
            this.priority = message.priority;
            this.spannableTarget = message.spannableTarget;
            this.isCBA = message.isCBA;
            this.tailMap = message.tailMap;
            this.commonMedals = message.commonMedals;

            this.paoSaoGroupName = message.paoSaoGroupName;
            this.paoSaoGroupLevel = message.paoSaoGroupLevel;
            this.treasureFansLevelV2 = message.treasureFansLevelV2;
            this.treasureBgUrlV2MO = message.treasureBgUrlV2MO;
            this.treasureBgUrlV2PC = message.treasureBgUrlV2PC;
            this.treasureAnchorUidV2 = message.treasureAnchorUidV2;
            this.truelovev5duanweiLv = message.truelovev5duanweiLv;
            this.medalEntryList = message.medalEntryList;
            this.parser = message.parser;
        }
    }

    /**
     * 返回解析时使用的自定义Features，默认为null
     */
    public List<Class<? extends RichTextFeature>> getFeatures() {
        return null; //default
    }

    /**
     * 在解析之前做相应的Task操作
     */
    public boolean onBeforeParse() {
        return true;
    }

    /**
     * 按勋章的位置拼接勋章码与昵称
     */
    public String getFormatNick() {
        // Fresh builders on each call keep repeated calls from appending the same codes twice;
        // this also detaches any builder shared with a copy.
        medals = new StringBuilder();
        tail = new StringBuilder();
        if (medalEntryList.size() > 0) {
            // The TreeMap copy orders groups by ascending key without changing medalEntryList
            // itself; null groups are skipped below.
            Map<Integer, HashMap<Integer, MedalBaseEntry>> treeMap = new TreeMap<>(medalEntryList);
            for (Map.Entry<Integer, HashMap<Integer, MedalBaseEntry>> entry : treeMap.entrySet()) {
                if (entry.getValue() != null) {
                    Collection<MedalBaseEntry> values = entry.getValue().values();
                    for (MedalBaseEntry medalBaseEntry : values) {
                        // Only entries whose canUse() is true are placed, and isTail() chooses the
                        // suffix after the nickname over the prefix before it.
                        if (medalBaseEntry.canUse()) {
                            if (!medalBaseEntry.isTail()) {
                                medals.append(medalBaseEntry.getNote());
                            } else {
                                tail.append(medalBaseEntry.getNote());
                            }
                        }
                    }
                }
            }
        }
        StringBuilder formatMedalLeft = new StringBuilder();
        StringBuilder formatMedalRight = new StringBuilder();
        //是否出现第5位勋章；出现后尾部只保留它，并忽略第4位和右侧勋章
        boolean isSplit = false;
        if (commonMedals != null) {
            // Sorts commonMedals in place by ascending priority, so the list held by this message
            // is reordered; pos then routes each "[imgKey]" code to a slot.
            Collections.sort(commonMedals, new Comparator() {
                @Override
                public int compare(Object o, Object o1) {
                    return compareByPriority((ChatMedalInfo) o, (ChatMedalInfo) o1);
                }

                public int compareByPriority(ChatMedalInfo p1, ChatMedalInfo p2) {
                    return p1.priority - p2.priority;
                }
            });
            for (com.garvato.core.channel.ChatMedalInfo chatMedalInfo : commonMedals) {
                String key = chatMedalInfo.imgKey;
                int position = chatMedalInfo.pos;
                // Slots: pos 1 goes before the medals prefix, pos 2 is appended to medals, pos 3
                // sits right after the nickname, and pos 4 and 5 go into tail; any other pos is
                // dropped.
                if (position == 1) {
                    formatMedalLeft.append("[").append(key).append("]");
                } else if (position == 2) {
                    medals.append("[").append(key).append("]");
                } else if (position == 3) {
                    formatMedalRight.append("[").append(key).append("]");
                } else if (position == 4 && !isSplit) {
                    tail.append("[").append(key).append("]");
                } else if (position == 5) {
                    tail = new StringBuilder();
                    tail.append("[").append(key).append("]");
                    isSplit = true;
                }
            }
        }

        // Once a pos 5 medal has been placed, pos 3 medals are left out of the result.
        StringBuilder medalRight = isSplit ? new StringBuilder() : formatMedalRight;

        // Example: nickname "Tom" with commonMedals a(pos 1, priority 1), b(pos 3, priority 2) and
        // c(pos 4, priority 3) gives "[a]Tom[b][c]"; adding d(pos 5, priority 4) gives
        // "[a]Tom[d]", because d clears tail and hides b.
        return formatMedalLeft.toString() + medals + nickname + medalRight + tail;
    }


    public ChannelMessageFilter2 parser;

    @Override
    public String toString() {
        // Lists selected fields for logging; spannableTarget prints the WeakReference object
        // rather than the view.
        return "ChannelMessage{" +
                "nickname='" + nickname + '\'' +
                ", text='" + text + '\'' +
                ", pureText='" + pureText + '\'' +
                ", uid=" + uid +
                ", sid=" + sid +
                ", nobleLevel=" + nobleLevel +
                ", roleLevel=" + roleLevel +
                ", knightLevel=" + knightLevel +
                ", actMedalInfo=" + actMedalInfo +
                ", trueloveMedal='" + trueloveMedal + '\'' +
                ", trueLoveLevel=" + trueLoveLevel +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", gifUri='" + gifUri + '\'' +
                ", channelMessageType=" + channelMessageType +
                ", isReplay=" + isReplay +
                ", spannable=" + spannable +
                ", medals=" + medals +
                ", tail=" + tail +
                ", priority=" + priority +
                ", spannableTarget=" + spannableTarget +
                ", isCBA=" + isCBA +
                ", tailMap=" + tailMap +
                '}';
    }

    /**
     * Kinds of message; COMMON_MESSAGE_TYPE is the default for new instances.
     */
    public static enum ChannelMsgType {
        COMMON_MESSAGE_TYPE,
        CUSTOMS_MESSAGE_TYPE,
        NOTICE_MESSAGE_TYPE,
        NOBLEEMOTION_MESSAGE_TYPE,
        TURNTABLE_MESSAGE_TYPE,
        SHARE_MESSAGE_TYPE,
        SUBSCRIBE_MESSAGE_TYPE,
        TURE_LOVE_TYPE,
        TURNCHAIR_MESSAGE_TYPE,
        TURE_LOVE_UPGRADE_TYPE
    }

    public ChannelMessage getInstanceCopy() {
        // Returns a shallow clone, or null after logging if clone throws
        // CloneNotSupportedException, so callers must handle null.
        ChannelMessage channelMessage = null;
        try {
            channelMessage = (ChannelMessage) clone();
        } catch (CloneNotSupportedException e) {
            MLog.error(TAG, e);
        }
        return channelMessage;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }



}
