/*
 * Turns incoming channel chat messages into styled Android spannable text for a live-room public
 * chat. parse() first normalises the raw message: it unpacks XML payloads through doXmlParse,
 * detects noble emotions, replaces VIP emoticons and swaps in the logged-in user's own nickname.
 * formatMessage then picks a branch by message class and type to build a SpannableStringBuilder.
 * parseMessageHeader applies medal icons and a coloured, clickable nickname, and the result is
 * stored in the message's spannable field. chatFilterType selects the colour scheme used by
 * getNickColor, getHighlightColor, nicknameClick and parseGiftMessage. initModel must run before
 * parsing, because mContext, iconSize and the rich-text helper are set there; after deInitModel,
 * the steps that check mContext or medalParser return early.
 */
package com.yy.mobile.ui.publicchat.model.parser;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.example.configcenter.Publess;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.BitmapUtils;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.SpannableMessage;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.AirTicketFilter;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.EmoticonReplacer;
import com.yy.mobile.richtext.NobleChannelMessage2;
import com.yy.mobile.richtext.RichTextHelper;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.XmlMessageParser;
import com.yy.mobile.ui.publicchat.NickClickableSpan;
import com.yy.mobile.ui.publicchat.OnepieceMessageParser;
import com.yy.mobile.ui.publicchat.util.RichTextUtil;
import com.yy.mobile.ui.publicchat.handler.PublicChatMessageHelper;
import com.yy.mobile.ui.publicchat.model.message.ChannelJoinEvent;
import com.yy.mobile.ui.publicchat.model.message.ChannelMessageHolder;
import com.yy.mobile.ui.publicchat.model.medal.LiveRoomLoadDrawableWrapper;
import com.yy.mobile.ui.publicchat.model.medal.MedalSpannableParser;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.basechannel.ChannelMessageFilter;
import com.garvato.core.basechannel.JoiningChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelMsgRecvFilter;
import com.garvato.core.channel.ChatMedalInfo;
import com.garvato.core.channel.NoticeMessage;
import com.garvato.core.channel.PublicChatMessage;
import com.garvato.core.flower.FlowerChinneMessage;
import com.garvato.core.gift.GiftChannelMessage;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalCenter;
import com.garvato.core.medal.MedalNobleEntry;
import com.garvato.core.medal.MedalTrueLoveEntry;
import com.garvato.core.medal.PenetrateInfoEntry;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.noble.NobleLevelUpgradeChannelMessage;
import com.garvato.core.noble.emotion.NobleEmotionImageFilter;
import com.garvato.core.noble.emotion.NobleEmotionParser;
import com.garvato.core.sensitivewords.ISensitiveWordsCore;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the parser contract through parse() and the event bind hooks; subclasses customise it
 * through the protected hooks near the end of the class.
 */
public class PublicChatBaseParser implements EventCompat, MessageParser {
    private static final String TAG = "PublicChatBaseModel";

    public static final String ORANGE_HEX = "#f9af12";
    public static final String GRAY_HEX = "#999999";
    public static final String YELLOW_HEX = "#f9ba17";
    /**
     * TYPE_DEFAULT has the same value as TYPE_PUBLIC, so a new parser starts with the public
     * colour scheme.
     */
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_PUBLIC = 1;
    public static final int TYPE_SPECIAL = 2;
    public static final int TYPE_GAME = 3;
    public static final int TYPE_ET_PLAN_B = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatType {
    }


    /**
     * Same colour literal that getHighlightColor returns outside game modes and that
     * getMessageColor uses for noble-upgrade and true-love messages.
     */
    public static final int TURN_TABLE_COLOR = Color.parseColor("#7bf0d6");

    /**
     * Set in initModel and nulled in deInitModel; parseMessageHeaderIcon, nicknameClick,
     * parseGiftMessage and getTurnAbleSpannable all check it before doing any work.
     */
    protected Context mContext;
    /**
     * Pixel size of 20dp, computed in initModel; it stays 0 until then, so flower and gift icons
     * built earlier would get zero-sized bounds.
     */
    protected int iconSize;
    private RichTextHelper richTextHelper = new RichTextHelper();

    /**
     * Passed to every richTextHelper.getSpannableString call. deInitModel clears it, so later
     * rich-text calls receive an empty feature list.
     */
    protected List<RichTextManager.Feature> features = new CopyOnWriteArrayList<>();
    /**
     * Read only by passesFilter.
     */
    private ChannelMsgRecvFilter recvFilter = new ChannelMsgRecvFilter();
    /**
     * Holds one of the TYPE_ constants and drives nick and highlight colours and the nickname
     * suffixes added in decorateNickNameBeforeParse.
     */
    @ChatType
    public int chatFilterType = TYPE_DEFAULT;
    public int secondaryChatType = TYPE_UNKNOWN;
    /**
     * Anonymous subclass built in the constructor; deInitModel sets it to null, after which
     * parseMessageHeaderIcon returns its input unchanged.
     */
    protected MedalSpannableParser medalParser;

    public PublicChatBaseParser() {
        features.add(RichTextManager.Feature.CHANNELAIRTICKET);
        features.add(RichTextManager.Feature.EMOTICON);
        features.add(RichTextManager.Feature.GROUPTICKET);
        features.add(RichTextManager.Feature.NOBLEEMOTION);
        features.add(RichTextManager.Feature.NOBLEGIFEMOTION);
        // The override routes the medal parser's base-spannable step into removeMedalNote, so
        // medal notes can be stripped for messages from subscribed multi-channel sids.
        medalParser = new MedalSpannableParser() {
            @Override
            protected SpannableStringBuilder applyBaseSpannable(SpannableStringBuilder ssb,
                                                                ChannelMessage cmsg, MedalBaseEntry entry) {
                return removeMedalNote(ssb, cmsg, entry);
            }
        };
        medalParser.initModelType();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface HistoryType {
    }

    /**
     * Steps run in a fixed order: trim, XML unpack, fixing PublicChatMessage text, noble emotion
     * detection, VIP emoticon replacement, own nickname, formatMessage, then the sensitive-word
     * notice. It returns true on every path; an exception is the only other outcome.
     */
    @Override
    public boolean parse(@NotNull ChannelMessage ret) {
        // Trimming happens before the XML validity check so surrounding whitespace does not affect
        // detection; ret.text must not be null here.
        ret.text = ret.text.trim();
        if (XmlMessageParser.checkValid(ret.text)) {
            ret = doXmlParse(ret);
        } else if (ret instanceof PublicChatMessage || ChannelTicketFilter.isChannelTicketMessage(ret.text)) {
            // Plain public-chat or channel-ticket text keeps the unmodified body as pureText,
            // which is later used for the sensitive-word check.
            ret.pureText = ret.text;
        }
        // Runs after either branch, so PublicChatMessage text is always passed through
        // fixXmlString and pureText is overwritten to match it.
        if (ret instanceof PublicChatMessage) {
            ret.text = PublicChatMessageHelper.fixXmlString(ret.text);
            ret.pureText = ret.text;
        }
        // The gif URI and the noble-emotion type are set only when both lookups return a non-empty
        // string. This check runs before the VIP emoticon replacement, so it sees the text before
        // that replacement.
        String nobleEmotionString = NobleEmotionParser.getInstance().getNobleEmotionStr(ret.text);
        if (!StringUtils2.empty(nobleEmotionString)) {
            String nobleImg = NobleEmotionParser.getInstance().getChatEmotionUri(nobleEmotionString);
            if (!StringUtils2.empty(nobleImg)) {
                ret.gifUri = nobleImg;
                ret.channelMessageType = ChannelMessage.ChannelMsgType.NOBLEEMOTION_MESSAGE_TYPE;
            }
        }
        // VIP emoticon codes are swapped for a fixed placeholder string, so they are rendered as
        // text rather than as images.
        ret.text = EmoticonReplacer.replaceVipEmoticonWithGivenStr(ret.text, "[会员表情]");
        // For the user's own messages, the nickname comes from the cached login profile. This runs
        // before formatMessage, so both the header and the nickname span use it.
        if (LoginUtil.isLogined() && ret.uid == LoginUtil.getUid() && CoreManagerBase.getUserCore().getCacheLoginUserInfo() != null) {
            ret.nickname = CoreManagerBase.getUserCore().getCacheLoginUserInfo().nickName;
        }
        //公聊信息格式化输出：勋章等信息
        formatMessage(ret);
        // Runs after formatting so the posted notice follows the parsed message.
        checkSensitiveWordAndNotice(ret);
        return true;
    }

    /**
     * Builds the spannable in one of several branches by message class or type. Gift messages
     * write their own spannable inside parseGiftMessage. Every other branch leaves a builder in
     * ssb, which gets medals and the nickname via parseMessageHeader. If ssb stays null,
     * cmsg.spannable is left as it was.
     */
    protected ChannelMessage formatMessage(ChannelMessage cmsg) {
        ChannelMessage.ChannelMsgType type = cmsg.channelMessageType;
        // Customs messages are handed to the subclass hook and skip medal building, text prefixing
        // and header decoration.
        if (type.equals(ChannelMessage.ChannelMsgType.CUSTOMS_MESSAGE_TYPE)) {
            return handleCustomsMessage(cmsg);
        }
        SpannableStringBuilder ssb = null;
        // Messages without medal data get entries built from forced penetrate info, so the header
        // step always has medal entries to work with.
        if (cmsg.medalEntryList.isEmpty()) {
            //如果原消息不带勋章信息，构造勋章
            PenetrateInfoEntry entry = MedalCenter.getInstance().fourceToPenetrateInfoEntry(cmsg);
            MedalCenter.getInstance().createMedalEntry(cmsg, entry);
        }
        // Keeps the body without the nickname prefix, because the default branch runs rich text
        // over the body alone.
        String origin_text = cmsg.text;
        // From here on, cmsg.text holds the formatted nick, then the separator, then the body. If
        // getFormatNick returned "Tom" and the body is "hi", the text becomes "Tom hi".
        cmsg.text = cmsg.getFormatNick() + getNameSeparator() + cmsg.text;

        // Offset where body colouring starts. With medals of length 2, nickname "Tom" and an empty
        // tail, it is 2 + 3 + 0 = 5. The separator is not counted.
        int nickMedalNameLength = cmsg.medals.length() + cmsg.nickname.length() + cmsg.tail.length();
        if (cmsg instanceof GiftChannelMessage) {
            parseLoadedGiftMessage(mContext, (GiftChannelMessage) cmsg, cmsg.nickname, nickMedalNameLength);
        } else if (type.equals(ChannelMessage.ChannelMsgType.TURNTABLE_MESSAGE_TYPE)) {
            ssb = getTurnAbleSpannable(cmsg, nickMedalNameLength);
        } else if (cmsg instanceof NobleLevelUpgradeChannelMessage
                || type.equals(ChannelMessage.ChannelMsgType.TURE_LOVE_TYPE)
                || type.equals(ChannelMessage.ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE)
                || type.equals(ChannelMessage.ChannelMsgType.SHARE_MESSAGE_TYPE)
                || cmsg instanceof FlowerChinneMessage
                || type.equals(ChannelMessage.ChannelMsgType.NOBLEEMOTION_MESSAGE_TYPE)) {
            if (cmsg instanceof FlowerChinneMessage) {
                ssb = onAppendFlowerChinneMessage(mContext, (FlowerChinneMessage) cmsg);
                // Resetting the offset to 0 makes the colour span cover the whole flower text,
                // nickname included.
                nickMedalNameLength = 0;
            } else if (type.equals(ChannelMessage.ChannelMsgType.NOBLEEMOTION_MESSAGE_TYPE)) {
                // The medal map stored under key 1 is expected to hold a MedalNobleEntry under key
                // 1. If that map is absent, ssb stays null and no spannable is built.
                HashMap<Integer, MedalBaseEntry> mapMedal = cmsg.medalEntryList.get(1);
                if (mapMedal != null) {
                    MedalNobleEntry medalNobleEntry = (MedalNobleEntry) mapMedal.get(1);
                    // Senders without a noble level and without an act noble type get plain text,
                    // so noble emoticon features are not rendered for them.
                    if (medalNobleEntry.getNobleLevel() <= 0 && medalNobleEntry.getActNobleType() <= 0) {
                        ssb = new SpannableStringBuilder(cmsg.text);
                    } else {
                        ssb = richTextHelper.getSpannableString(mContext, cmsg.text, features);
                    }
                }
            } else {
                ssb = new SpannableStringBuilder(cmsg.text);
            }
            // Colours only when the offset lies inside the text and ssb is at least as long as
            // cmsg.text. With a text of length 10 and an offset of 5, characters 5 to 10 are
            // coloured.
            if (null != ssb && nickMedalNameLength < cmsg.text.length()
                    && cmsg.text.length() <= ssb.length()) {
                int color = getMessageColor(cmsg);
                ssb.setSpan(new ForegroundColorSpan(color),
                        nickMedalNameLength,
                        cmsg.text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (type.equals(ChannelMessage.ChannelMsgType.TURNCHAIR_MESSAGE_TYPE)
                || type.equals(ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE)) {
            // Turnchair and notice messages take their spannable from the hook; the base hook
            // returns the message's existing spannable.
            ssb = getTypedSpannable(type, cmsg);
        } else {
            // An empty body leaves ssb null, so nothing is set on the message.
            if (!TextUtils.isEmpty(origin_text)) {
                // Rich text runs over the body only, so emoticon and ticket filters never touch
                // the nickname.
                ssb = richTextHelper.getSpannableString(mContext, origin_text, features);
                if (ssb != null) {
                    // Subscribers receive the body-only spannable, before the nickname prefix is
                    // added.
                    EventBus.getDefault().post(new SpannableMessage(ssb, cmsg.uid));
                }
                ssb = new SpannableStringBuilder(cmsg.getFormatNick()).append(getNameSeparator()).append(ssb);
            }
        }

        if (ssb != null) {
            cmsg.spannable = parseMessageHeader(cmsg, ssb);
        }
        return cmsg;
    }

    /**
     * Base hook for turnchair and notice messages that returns the message's current spannable;
     * subclasses can build one instead.
     */
    protected SpannableStringBuilder getTypedSpannable(ChannelMessage.ChannelMsgType type, ChannelMessage cmsg) {
        return cmsg.spannable;
    }

    /**
     * Posts a separate notice message on the event bus after a flagged message, instead of
     * changing the flagged message itself.
     */
    private void checkSensitiveWordAndNotice(ChannelMessage cmsg) {
        if (isContainSensitiveWord(cmsg)) {
            ChannelMessage channelMessage = createNoticeMessage();
            EventBus.getDefault().post(new ChannelMessageHolder(channelMessage));
        }
    }

    /**
     * Only PublicChatMessage instances from other users are checked, using pureText so that
     * formatting added later does not affect the match.
     */
    private boolean isContainSensitiveWord(ChannelMessage cmsg) {
        if (cmsg.uid != LoginUtil.getUid()) {
            if (cmsg instanceof PublicChatMessage) {
                return CoreManagerBase.getCore(ISensitiveWordsCore.class).containFinanceSensitiveWord(cmsg.pureText);
            }
        }
        return false;
    }

    /**
     * Notice text comes from the SafetyWarningConfig data, and the whole text is tinted with a
     * single colour.
     */
    private ChannelMessage createNoticeMessage() {
        NoticeMessage cmsg = new NoticeMessage();
        cmsg.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
        SafetyWarningConfig config = Publess.of(SafetyWarningConfig.class).getData();
        cmsg.text = config.getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(cmsg.text);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#bae05d")), 0, cmsg.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cmsg.spannable = spannableStringBuilder;
        return cmsg;
    }


    public int getChatFilterType() {
        return chatFilterType;
    }

    /**
     * Binds events, stores the context and sizes icons. It then registers airSpanClickListener so
     * air-ticket spans in rich text can trigger channel jumps, and adds the noble emotion image
     * filter.
     */
    public void initModel(Context context) {
        onEventBind();
        this.mContext = context;
        // Icon size is converted using the application context rather than the context passed in.
        iconSize = (int) DisplayUtils2.convertDpToPixel(20, BasicConfig.getInstance().getAppContext());
        richTextHelper.init(airSpanClickListener);
        richTextHelper.addFilterFeature(new NobleEmotionImageFilter());
    }

    /**
     * Releases the listener, the helper, the features, the medal parser and the context. A later
     * initModel would register the now-null listener and keep the emptied feature list.
     */
    public void deInitModel() {
        onEventUnBind();
        airSpanClickListener = null;
        richTextHelper.dispose();
        features.clear();
        medalParser = null;
        mContext = null;
    }


    /**
     * Overlays a flower icon on each REPLACE_IMGE_FLAG marker in the text; the marker characters
     * remain in the text underneath the image span. The rose icon is used when the medal map under
     * key 2 holds a true-love entry with isTrueLoveLv set. It returns null without a context.
     */
    private SpannableStringBuilder onAppendFlowerChinneMessage(Context context, FlowerChinneMessage gpm) {
        if (context == null) {
            return null;
        }
        int resId = R.drawable.icon_xiao_hua;
        HashMap<Integer, MedalBaseEntry> mapMedal = gpm.medalEntryList.get(2);
        if (mapMedal != null && mapMedal.get(2) != null && mapMedal.get(2) instanceof MedalTrueLoveEntry) {
            if (((MedalTrueLoveEntry) mapMedal.get(2)).isTrueLoveLv) {
                resId = R.drawable.icon_xiao_hua_rose;
            }
        }
        String replacePattern = "REPLACE_IMGE_FLAG";
        Matcher mc = Pattern.compile(replacePattern).matcher(gpm.text);
        SpannableStringBuilder inputSpannable = new SpannableStringBuilder(gpm.text);
        while (mc.find()) {
            // If the nickname itself contains the marker, no icons are placed at all, so a marker
            // typed into a nickname is not turned into an image.
            if (!gpm.nickname.contains(replacePattern)) {
                BitmapDrawable drawable = BitmapUtils.getBitmapDrawableFromResource(iconSize, iconSize, resId);
                drawable.setBounds(0, 0, iconSize, iconSize);
                // Matches come from the same text the builder was made from, so this bound check
                // only rejects empty or out-of-range matches.
                if (mc.start() < mc.end() && mc.end() <= inputSpannable.length()) {
                    inputSpannable.setSpan(new CustomImageSpan(drawable, 2.0f), mc.start(), mc.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return inputSpannable;
    }

    /**
     * Medal icons are applied first, then the nickname span. A null from nicknameClick, which
     * happens when there is no context, keeps the medal-decorated builder.
     */
    protected SpannableStringBuilder parseMessageHeader(ChannelMessage cmsg, SpannableStringBuilder value) {
        MLog.info(TAG, "[dev]parseMessageHeader " + value.toString());
        SpannableStringBuilder ssb = parseMessageHeaderIcon(cmsg, value);
        SpannableStringBuilder clicked = nicknameClick(cmsg, ssb);
        if (clicked != null) {
            ssb = clicked;
        }
        MLog.info(TAG, "[dev]parseMessageHeader " + ssb);
        return ssb;
    }

    /**
     * Delegates to the medal parser only when all inputs and the context are present; otherwise it
     * returns the input untouched.
     */
    public SpannableStringBuilder parseMessageHeaderIcon(ChannelMessage cmsg, SpannableStringBuilder value) {
        if (cmsg != null && value != null && mContext != null && medalParser != null) {
            return medalParser.parseSpannable(mContext, cmsg, value);
        }
        return value;
    }

    /**
     * Reached through medalParser's applyBaseSpannable. For messages from subscribed multi-channel
     * sids, it removes the medal note from the builder and from cmsg.medals at their first
     * occurrence. It also removes every occurrence of the note from cmsg.text, since
     * String.replace replaces all of them.
     */
    protected SpannableStringBuilder removeMedalNote(SpannableStringBuilder result, ChannelMessage cmsg, MedalBaseEntry entry) {
        try {
            if (entry != null && !StringUtils2.empty(entry.getNote()) &&
                    ((JoiningChannelCore) CoreManagerBase.getChannelLinkCore()).getSubscribedMutiChannelSSidList().contains(cmsg.sid)) {
                int mStart = result.toString().indexOf(entry.getNote());
                int mEnd = mStart + entry.getNote().length();
                // indexOf returns -1 when the note is absent, so mStart > -1 confirms a match. If
                // the note "VIP" sits at index 2 of "abVIPc", characters 2 to 5 are removed,
                // leaving "abc".
                if (mStart < mEnd && mEnd <= result.length() && mStart > -1) {
                    result.replace(mStart, mEnd, "");
                    mStart = cmsg.medals.indexOf(entry.getNote());
                    mEnd = mStart + entry.getNote().length();
                    if (mStart < mEnd && mEnd <= cmsg.medals.length() && mStart > -1) {
                        cmsg.medals.replace(mStart, mEnd, "");
                    }
                    cmsg.text = cmsg.text.replace(entry.getNote(), "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MLog.info(TAG, "doCommonModeParse error :" + e.getMessage());
        }
        return result;
    }

    /**
     * Colours and makes clickable the first occurrence of the nickname in the built text. It
     * returns null when the message, the value or the context is missing, and returns the value
     * unchanged when the nickname is empty.
     */
    public SpannableStringBuilder nicknameClick(ChannelMessage cmsg, SpannableStringBuilder value) {
        if (cmsg != null && value != null && mContext != null) {
            if (cmsg.nickname.length() > 0) {
                int nickColor = getNickColor();
                // In game and ET plan B modes, common non-gift messages get a grey nick; in other
                // modes, gift messages use the nickSpanColor chosen in parseGiftMessage.
                if (isGameTypeOrETPlanBType()) {
                    if (!(cmsg instanceof GiftChannelMessage)
                            && cmsg.channelMessageType.equals(ChannelMessage.ChannelMsgType.COMMON_MESSAGE_TYPE)) {
                        nickColor = Color.parseColor(GRAY_HEX);
                    }
                } else if (cmsg instanceof GiftChannelMessage) {
                    nickColor = ((GiftChannelMessage) cmsg).nickSpanColor;
                }
                int start = value.toString().indexOf(cmsg.nickname);
                int end = start + cmsg.nickname.length();
                MLog.info(TAG, "[dev]nicknameClick " + start + " " + end);
                // Both spans are skipped when the nickname is not found; in that case only a log
                // line records the text.
                if (start >= 0 && end <= value.toString().length()) {
                    value.setSpan(
                            new ForegroundColorSpan(nickColor),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    MLog.info(TAG, "Message sp value = " + value.toString());
                }

                Map<String, String> tailMap = cmsg.tailMap;
                // The click span carries the uid, the tail's hdid value and whether the message
                // comes from a subscribed other channel; tailMap must not be null here.
                NickClickableSpan clickSpan = new NickClickableSpan(true, cmsg.uid, tailMap.get("hdid"),
                        nickColor, isOtherChannelMessage(cmsg.sid));
                if (start >= 0 && end <= value.toString().length()) {
                    value.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return value;
        }
        return null;
    }

    /**
     * With a cached icon, the gift is parsed once. Without one, it is parsed immediately and
     * parsed again from the load callback after the bitmap is cached, which overwrites
     * gpm.spannable. A failed load keeps the first result. An empty icon URL parses once.
     */
    public void parseLoadedGiftMessage(final Context context, final GiftChannelMessage gpm,
                                       final String nick, final int len) {
        if (context == null) {
            MLog.info(TAG, "context = null");
            return;
        }
        final String giftIconUrl = GiftConfigParser.getInstance().getGiftIconPath(gpm.giftTypeId);
        MLog.info(TAG, "giftIconUrl = " + giftIconUrl);
        if (!StringUtils2.empty(giftIconUrl)) {
            if (ImageLoader2.getBitmapFromCache(giftIconUrl, ImageConfigs.smallImageConfig()) != null) {
                parseGiftMessage(gpm, len, nick);
            } else {
                // Resources are captured up front so the callback can wrap the bitmap without
                // needing the context again.
                final Resources res = context.getResources();
                parseGiftMessage(gpm, len, nick);
                ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), giftIconUrl, new ImageLoader2.BitmapLoadListener() {
                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        if (bitmap != null) {
                            // The bitmap is cached before re-parsing so that the second parse can
                            // find it.
                            ImageLoader2.addBitmapToCache(giftIconUrl, new BitmapDrawable(res, bitmap), ImageConfigs.smallImageConfig());
                            parseGiftMessage(gpm, len, nick);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        MLog.info(TAG, "loadBitmap error = " + e.getMessage());
                    }
                });
            }
        } else {
            parseGiftMessage(gpm, len, nick);
        }
    }

    /**
     * The gift spannable is built with default gift and medal drawables at iconSize, then coloured
     * by style tag, template or chat type. Both early returns leave gpm.spannable unchanged.
     */
    protected void parseGiftMessage(final GiftChannelMessage gpm, final int len, final String nick) {
        if (gpm == null || mContext == null) {
            MLog.info(TAG, "message = " + gpm + ", mContext = " + mContext);
            return;
        }
        MLog.info(TAG, "parseGiftMessage");
        SpannableStringBuilder ssb = gpm.getSpannableString(mContext, R.drawable.lr_ic_default_gift,
                R.drawable.xunzhang_default_bitmap, iconSize, iconSize);
        if (ssb == null) {
            return;
        }
        // Combo gifts enlarge the count between the last "X" and the last occurrence of the second
        // marker character. With "X" at index 5 and the marker at 8, characters 6 to 8 get a size
        // of 19dp.
        if (gpm.type == GiftChannelMessage.GiftType.ComboGift) {
            int lastDIndx = gpm.text.lastIndexOf("X");
            int kIndx = gpm.text.lastIndexOf("组");
            if (lastDIndx + 1 < kIndx && kIndx <= ssb.length()) {
                ssb.setSpan(new AbsoluteSizeSpan(19, true), lastDIndx + 1, kIndx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        try {
            // Default nick colour; the template branch may override it, and nicknameClick reads it
            // back for gift messages outside game modes.
            gpm.nickSpanColor = getNickColor();
            // For the style tag "1", the body is highlighted from medals + nickname + tail to the
            // end of the text. The next span starts 3 characters later and covers toName. With
            // lengths 2, 4 and 0, the highlight starts at 6 and the toName span at 9.
            if (!StringUtils2.empty(gpm.additional) && gpm.additional.containsKey("client_show_style_tag") && gpm.additional.get("client_show_style_tag").equals("1")) {
                int begailPosition = (TextUtils.isEmpty(gpm.medals) ? 0 : gpm.medals.length())
                        + (TextUtils.isEmpty(gpm.nickname) ? 0 : gpm.nickname.length())
                        + (TextUtils.isEmpty(gpm.tail) ? 0 : gpm.tail.length());
                ssb.setSpan(new ForegroundColorSpan(getHighlightColor()), begailPosition,
                        TextUtils.isEmpty(gpm.text) ? 0 : gpm.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                begailPosition += 3;
                ssb.setSpan(new ForegroundColorSpan(isGameTypeOrETPlanBType() ? getHighlightColor() : getNickColor()),
                        begailPosition,
                        begailPosition + (TextUtils.isEmpty(gpm.toName) ? 0 : gpm.toName.length()),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (!StringUtils2.empty(gpm.additional) && !StringUtils2.empty(gpm.additional.get("gift_template_type"))) {
                String template = gpm.additional.get("gift_template_type");
                String yellow = "#f1ad43";
                if ("7".equals(template)) {
                    yellow = "#57cc6a";
                    gpm.nickSpanColor = 0xff57cc6a;
                } else if ("6".equals(template)) {
                    gpm.nickSpanColor = 0xfff1ad43;
                }
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor(yellow)), 0,
                        TextUtils.isEmpty(gpm.text) ? 0 : gpm.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (chatFilterType == TYPE_PUBLIC ||
                    chatFilterType == TYPE_GAME) {
                int starotion = (TextUtils.isEmpty(gpm.medals) ? 0 : gpm.medals.length())
                        + (TextUtils.isEmpty(gpm.nickname) ? 0 : gpm.nickname.length());
                int lenth = TextUtils.isEmpty(gpm.text) ? 0 : gpm.text.length();
                if (starotion > lenth) {
                    starotion = lenth;
                }
                ssb.setSpan(new ForegroundColorSpan(getHighlightColor()), starotion, lenth, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Throwable t) {
            MLog.error(TAG, t);
        }
        gpm.spannable = parseMessageHeader(gpm, ssb);
    }


    protected ChannelInfo getCurrentChannelInfo() {
        return CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
    }

    /**
     * Special mode gives orange, game and ET plan B give yellow, and every other mode gives the
     * cyan literal.
     */
    protected int getNickColor() {
        int nickColor;
        if (chatFilterType == TYPE_SPECIAL) {
            nickColor = Color.parseColor(ORANGE_HEX);
        } else if (isGameTypeOrETPlanBType()) {
            nickColor = Color.parseColor(YELLOW_HEX);
        } else {
            nickColor = Color.parseColor("#6DEAFF");
        }
        return nickColor;
    }

    protected int getHighlightColor() {
        return Color.parseColor(isGameTypeOrETPlanBType() ? YELLOW_HEX : "#7bf0d6");
    }

    /**
     * Delegates to the channel message filter with this parser's receive filter.
     */
    protected boolean passesFilter(ChannelMessage cmsg) {
        return ChannelMessageFilter.filter(cmsg, recvFilter);
    }

    /**
     * Noble-upgrade and true-love messages get the turntable colour; subscribe, share and flower
     * messages get the nick colour. Any other type gets 0, which as an ARGB colour int is fully
     * transparent.
     */
    protected int getMessageColor(ChannelMessage cmsg) {
        int color = 0;
        if (cmsg instanceof NobleLevelUpgradeChannelMessage
                || cmsg.channelMessageType.equals(ChannelMessage.ChannelMsgType.TURE_LOVE_TYPE)) {
            color = Color.parseColor("#7bf0d6");
        } else if (cmsg.channelMessageType.equals(ChannelMessage.ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE)
                || cmsg.channelMessageType.equals(ChannelMessage.ChannelMsgType.SHARE_MESSAGE_TYPE)
                || cmsg instanceof FlowerChinneMessage) {
            color = getNickColor();
        }
        return color;
    }

    /**
     * Runs rich text over the full text and colours everything from len onward. It then overlays
     * the turntable icon on the five-character "[lft]" token. It returns null without a context.
     */
    private SpannableStringBuilder getTurnAbleSpannable(ChannelMessage cmsg, int len) {
        SpannableStringBuilder ssb = null;
        if (mContext != null) {
            ssb = richTextHelper.getSpannableString(mContext, cmsg.text, features);
            if (len < ssb.length()) {
                ssb.setSpan(new ForegroundColorSpan(TURN_TABLE_COLOR), len, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The index comes from cmsg.text but is applied to the rich-text builder. If "[lft]"
            // is at index 8, the span covers 8 to 13 when the builder is long enough.
            int drawableIndex = cmsg.text.indexOf("[lft]");
            if (drawableIndex > -1) {
                Drawable drawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(BasicConfig.getInstance().getAppContext(), R.drawable.turntable_icon);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                if (drawableIndex + 5 <= ssb.length()) {
                    ssb.setSpan(new CustomImageSpan(drawable, 2, 0, DisplayUtils2.convertDpToPixel(6, mContext)),
                            drawableIndex, drawableIndex + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return ssb;
    }

    /**
     * Replaces the raw XML text with the parsed text and builds medal entries from the penetrate
     * info, which is read from the parsed message and the original raw text. It then rebuilds
     * commonMedals from the parsed maps; when the parsed list is null, any existing list is kept.
     */
    private ChannelMessage doXmlParse(ChannelMessage cmsg) {
        String oriMeg = cmsg.text;
        NobleChannelMessage2 tm = OnepieceMessageParser.parseOnepieceChannelMessage(cmsg.text);
        cmsg.text = tm.text;
        if (cmsg instanceof PublicChatMessage || ChannelTicketFilter.isChannelTicketMessage(cmsg.text)) {
            cmsg.pureText = tm.text;
        }
        String replaced = RichTextUtil.filterEmotion(cmsg.text);
        // The emotion-filtered text is used only when it is non-empty; otherwise the parsed text
        // stays.
        if (!TextUtils.isEmpty(replaced)) {
            cmsg.text = replaced;
        }
        PenetrateInfoEntry entry = MedalCenter.getInstance().parserPenetrateInfoV4(tm, oriMeg);
        MedalCenter.getInstance().createMedalEntry(cmsg, entry);
        List<Map<String, String>> commonMedals = tm.commonMedals;
        if (commonMedals != null) {
            cmsg.commonMedals = new ArrayList<>();
            for (Map<String, String> commonMap : commonMedals) {
                ChatMedalInfo medalInfo = new ChatMedalInfo(commonMap);
                cmsg.commonMedals.add(medalInfo);
            }
        }
        return cmsg;
    }

    /**
     * True when the sid is in the list of subscribed multi-channel sids.
     */
    protected boolean isOtherChannelMessage(long messageSsid) {
        return ((JoiningChannelCore) CoreManagerBase.getChannelLinkCore()).getSubscribedMutiChannelSSidList()
                .contains(messageSsid);
    }


    /**
     * Handles taps on air-ticket spans. The tap is ignored when it targets the current channel and
     * refused with a toast when the user is live on the top mic; otherwise a ChannelJoinEvent is
     * posted.
     */
    public AirTicketFilter.AirSpanClickListener airSpanClickListener = new AirTicketFilter.AirSpanClickListener() {
        @Override
        public void onSpanClick(long airTicketTopSid, long airTicketSubSid) {
            MLog.info(TAG, "AirSpanClickListener onSpanClick : topSid=" + airTicketTopSid + " ,subSid=" + airTicketSubSid);
            // With a positive sub sid, only the sub sid is compared. Otherwise both sids must
            // match, so topSid 100 with subSid 0 is ignored when the current channel is 100/0.
            if (airTicketSubSid > 0) {
                if (airTicketSubSid == CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid) {
                    return;
                }
            } else {
                if (airTicketTopSid == CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid &&
                        airTicketSubSid == CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid) {
                    return;
                }
            }
            //目前手机正在直播间，不能进行跳转
            if (CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                // Only blocks the jump when the logged-in user holds the current top mic while
                // streaming from the phone.
                long uid = CoreManagerBase.getCore(BaseChannelCore.class).getCurrentTopMicId();
                if (uid == LoginUtil.getUid()) {
                    ToastUtil.showToast("你目前正在直播中，不能去别的直播间当观众哦");
                    return;
                }
            }

            EventBus.getDefault().post(new ChannelJoinEvent(airTicketTopSid, airTicketSubSid));
        }
    };

    // Appends a separator to the nickname depending on the chat type.
    public void decorateNickNameBeforeParse(ChannelMessage cmessage) {
        // Special mode always appends " :", even if one is already present. Game and ET plan B
        // modes append ":" only to common PublicChatMessage nicknames that do not already end with
        // ":".
        if (cmessage != null && !StringUtils2.empty(cmessage.nickname)) {
            if (getChatFilterType() == PublicChatBaseParser.TYPE_SPECIAL) {
                cmessage.nickname = cmessage.nickname + " :";
            } else if (isGameTypeOrETPlanBType() && !cmessage.nickname.endsWith(":")) {
                if (cmessage instanceof PublicChatMessage &&
                        cmessage.channelMessageType.equals(ChannelMessage.ChannelMsgType.COMMON_MESSAGE_TYPE)) {
                    cmessage.nickname = cmessage.nickname + ":";
                }
            }
        }
    }

    /**
     * The two modes share the yellow scheme in getNickColor and getHighlightColor.
     */
    public boolean isGameTypeOrETPlanBType() {
        return chatFilterType == PublicChatBaseParser.TYPE_GAME || chatFilterType == PublicChatBaseParser.TYPE_ET_PLAN_B;
    }

    /**
     * Placed between the formatted nick and the body in formatMessage; subclasses may override it.
     */
    protected String getNameSeparator() {
        return " ";
    }

    /**
     * Base hook returns the message with no spannable built.
     */
    protected ChannelMessage handleCustomsMessage(ChannelMessage cmsg) {
        return cmsg;
    }

    /**
     * Called first in initModel; empty in the base class.
     */
    @Override
    public void onEventBind() {

    }

    /**
     * Called first in deInitModel; empty in the base class.
     */
    @Override
    public void onEventUnBind() {

    }
}
