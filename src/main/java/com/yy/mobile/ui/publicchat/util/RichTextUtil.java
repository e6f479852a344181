/*
 * Turns tag placeholders inside a chat line's SpannableStringBuilder into inline images:
 * [noblelv], [role], [truelove], and one bracketed imgKey tag per common medal. Each parse method
 * finds the first occurrence of its tag and, when an image is available, covers it with a
 * CustomImageSpan whose side margins come from getMedalMarginLeft and getMedalMarginRight.
 * Otherwise, depending on the method, it deletes the tag from the spannable, from message.medals
 * at the same offset and from message.text. parseTrueLove passes its builder on to
 * parseCommonMedal. filterEmotion and parseNickname deal separately with emotion codes and
 * nickname colour.
 */
package com.yy.mobile.ui.publicchat.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.LiveChannelApi;
import com.yy.mobile.ui.publicchat.model.medal.LiveRoomLoadDrawableWrapper;
import com.yy.mobile.ui.truelove.TrueLoveMedalHelper;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChatMedalInfo;
import com.garvato.core.config.ConfigLayout;
import com.garvato.core.noble.emotion.NobleEmotionParser;
import com.garvato.core.role.RoleModuleUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextUtil {
    private static final String TAG = "RichTextUtil";

    private static Context getContext() {
        return BasicConfig.getInstance().getAppContext();
    }

    /**
     * 计算前一个字符是否是 ']' ，如果是的话，返回3dp，不是的话返回4dp
     */
    public static int getMedalMarginLeft(String text, int index) {
        // index is the tag's first character. For "[a][noblelv]x" the tag starts at 3 and
        // charAt(2) is ']', giving 3; a tag at position 0 gets 0 because nothing precedes it.
        // Callers convert the result from dp to pixels.
        if (index > 0 && index < text.length()) {
            if (text.charAt(index - 1) == ']') {
                return 3;
            } else {
                return 4;
            }
        }
        return 0;
    }

    /**
     * 计算后一个字符是否是 '[' ，如果是的话，返回3dp，不是的话返回4dp
     */
    public static int getMedalMarginRight(String text, int index) {
        // index is the position just past the tag, so charAt(index) is the following character.
        // For "[noblelv]x" the caller passes 9 and 'x' gives 4, while a tag that ends the text
        // gives index == length and 0.
        if (index > 0 && index < text.length()) {
            if (text.charAt(index) == '[') {
                return 3;
            } else {
                return 4;
            }
        }
        return 0;
    }

    /**
     * Each non-null entry of message.commonMedals is tagged in the text as its imgKey in brackets,
     * and LiveChannelApi supplies its image id. Only the first occurrence of each tag is handled.
     * With showImg and a drawable, the tag gets an image span at the drawable's intrinsic size;
     * otherwise it is deleted.
     */
    public static SpannableStringBuilder parseCommonMedal(ChannelMessage message, SpannableStringBuilder spannable, boolean showImg) {
        String spange = spannable.toString();
        for (ChatMedalInfo medal : message.commonMedals) {
            if (medal == null) {
                continue;
            }
            String medalName = medal.imgKey;
            int medalId = CoreApiManager.getInstance().getApi(LiveChannelApi.class).getChatMedalImgId(medalName);
            String subText = "[" + medalName + "]";
            Drawable medalDrawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(
                    BasicConfig.getInstance().getAppContext(), medalId);
            int index = spange.indexOf(subText);
            // In the removal branch, spange is refreshed, so positions for later medals come from
            // the current text.
            if (index >= 0 && (subText.length() + index) < spange.length()) {
                if (medalDrawable != null && showImg) {
                    medalDrawable.setBounds(0, 0, medalDrawable.getIntrinsicWidth(), medalDrawable.getIntrinsicHeight());
                    int marginLeft = getMedalMarginLeft(spange, index);
                    int marginRight = getMedalMarginRight(spange, index + subText.length());
                    spannable.setSpan(new CustomImageSpan(medalDrawable, 2,
                                    DisplayUtils2.convertDpToPixel(marginLeft, getContext()),
                                    DisplayUtils2.convertDpToPixel(marginRight, getContext())),
                            index, subText.length() + index, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannable.replace(index, subText.length() + index, "");
                    spange = spannable.toString();
                    // The offset found in the spannable is reused for message.medals, and the
                    // length check only keeps that range inside medals. text.replace removes every
                    // copy of the tag, not just the first.
                    if (message.medals.length() >= subText.length() + index) {
                        //去除勋章信息
                        message.medals.replace(index, subText.length() + index, "");
                    }
                    //去除聊天内容中包含勋章信息
                    message.text = message.text.replace(subText, "");
                }
            }
        }
        return spannable;
    }

    public static SpannableStringBuilder parseNobleLevel(ChannelMessage message, SpannableStringBuilder spannable, boolean showImg) {
        String spange = spannable.toString();

        // Runs only when nobleLevel or vulgarLevel is positive, and nobleLevel is used first. The
        // level picks an icon id from ConfigLayout, and an id of zero or less means no drawable is
        // loaded. The tag is 9 characters long, hence the + 9 offsets.
        if (message.nobleLevel > 0 || message.vulgarLevel > 0) {
            String sad = "[noblelv]"; //贵族头衔标签 length=9
            int index1 = spannable.toString().indexOf(sad);
            if (index1 > -1) {
                Drawable medalDrawable = null;
                int nobleResid = 0;
                if (message.nobleLevel > 0) {
                    nobleResid = ConfigLayout.getPublicNobleMedalIcon(message.nobleLevel);
                } else {
                    nobleResid = ConfigLayout.getPublicNobleMedalIcon(message.vulgarLevel);
                }
                if (nobleResid > 0) {
                    medalDrawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(
                            BasicConfig.getInstance().getAppContext(), nobleResid);
                }
                // With no drawable the tag stays in the text untouched; parseRoleLevel and
                // parseTrueLove delete it in that case.
                if (medalDrawable != null) {
                    if (showImg) {
                        medalDrawable.setBounds(0, 0, ConfigLayout.SIZE_15DP, ConfigLayout.SIZE_18DP);
                        int marginLeft = getMedalMarginLeft(spange, index1);
                        int marginRight = getMedalMarginRight(spange, index1 + 9);
                        spannable.setSpan(new CustomImageSpan(medalDrawable, 2,
                                        DisplayUtils2.convertDpToPixel(marginLeft, getContext()),
                                        DisplayUtils2.convertDpToPixel(marginRight, getContext())),
                                index1, 9 + index1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannable.replace(index1, 9 + index1, "");
                        //去除勋章信息
                        message.medals.replace(index1, 9 + index1, "");
                        //去除聊天内容中包含勋章信息
                        message.text = message.text.replace(sad, "");
                    }
                }
            }
        }
        return spannable;
    }

    public static SpannableStringBuilder parseRoleLevel(ChannelMessage message, SpannableStringBuilder spannable, boolean showImg) {
        String spange = spannable.toString();

        // The tag is 6 characters, hence the + 6 offsets. The image comes from RoleModuleUtil for
        // the sender's uid and is drawn at 16 by 15 dp. When it is null or showImg is false, the
        // tag is deleted.
        String rolepinHeadIconTag = "[role]"; //角色标签
        int index1 = spannable.toString().indexOf(rolepinHeadIconTag);
        if (index1 > -1) {
            Drawable medalDrawable = null;
            medalDrawable = RoleModuleUtil.getModuleDrawable(message.uid);
            int width = (int) DisplayUtils2.convertDpToPixel(16, getContext());
            int height = (int) DisplayUtils2.convertDpToPixel(15, getContext());
            if (medalDrawable != null && showImg) {
                medalDrawable.setBounds(0, 0, width, height);
                int marginLeft = getMedalMarginLeft(spange, index1);
                int marginRight = getMedalMarginRight(spange, index1 + 6);
                spannable.setSpan(new CustomImageSpan(medalDrawable, 2,
                                DisplayUtils2.convertDpToPixel(marginLeft, getContext()),
                                DisplayUtils2.convertDpToPixel(marginRight, getContext())),
                        index1, 6 + index1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                //空白替换
                spannable.replace(index1, 6 + index1, "");
                //去除勋章信息
                message.medals.replace(index1, 6 + index1, "");
                //去除聊天内容中包含勋章信息
                message.text = message.text.replace(rolepinHeadIconTag, "");
            }
        }
        return spannable;
    }

    /**
     * Collects #NN codes for which NobleEmotionParser returns a non-empty URI, strips them from
     * the text, and returns at most the first three such codes followed by the stripped text. For
     * example, "hi#01#02" with both codes known gives "#01#02hi". Unknown codes stay in the text.
     * If no code is known, the result is "" rather than the input.
     */
    public static String filterEmotion(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String emotion = "";
        StringBuilder stringBuilder = new StringBuilder();
        Pattern pattern = Pattern.compile("#\\d{2}");
        Matcher matcher = pattern.matcher(text);
        // The matcher was built on the original string, so reassigning text inside the loop does
        // not change what it scans. A repeated known code is collected once per match, but replace
        // deletes every copy at once.
        while (matcher.find()) {
            if (!TextUtils.isEmpty(NobleEmotionParser.getInstance().getChatEmotionUri(matcher.group()))) {
                stringBuilder.append(matcher.group());
                //去掉#00
                int index = text.indexOf(matcher.group());
                if (index != -1) {
                    text = text.replace(matcher.group(), "");
                }
            }
        }
        // Each code is 3 characters, a '#' plus two digits, so cutting at 9, 6 or 3 keeps the
        // first three, two or one codes; five known codes keep only three.
        if (stringBuilder.toString().length() >= 9) {
            emotion = stringBuilder.substring(0, 9) + text;
        } else if (stringBuilder.toString().length() >= 6) {
            emotion = stringBuilder.substring(0, 6) + text;
        } else if (stringBuilder.toString().length() >= 3) {
            emotion = stringBuilder.substring(0, 3) + text;
        }
        return emotion;
    }

    public static SpannableStringBuilder parseTrueLove(ChannelMessage message, SpannableStringBuilder spannable, boolean showImg) {
        String spange = spannable.toString();

        // && binds tighter than ||, so the tag is handled when trueloveMedal is set with a
        // positive trueLoveLevel, or when truelovev5duanweiLv, trueloveMedal and
        // treasureFansLevelV2 are all non-empty. The [truelove] tag is 10 characters, hence the +
        // 10 offsets.
        if (!StringUtils.isEmpty(message.trueloveMedal) && message.trueLoveLevel > 0
                || !StringUtils.isEmpty(message.truelovev5duanweiLv) && !StringUtils.isEmpty(message.trueloveMedal)
                        && !StringUtils.isEmpty(message.treasureFansLevelV2)) {
            String sad = "[truelove]"; //title标签
            int indexTrueLove = spannable.toString().indexOf(sad);
            if (indexTrueLove > -1) {
                if (showImg) {
                    Drawable drawableTrueLove = null;
                    String trueloveBgName = message.treasureBgUrlV2MO;
                    // CBA messages take their medal straight from getSpecialMedalDrawable,
                    // skipping the cached background below.
                    if (message.isCBA) {
                        int trueloveLvVal = Integer.valueOf(message.trueLoveLevel);
                        drawableTrueLove = TrueLoveMedalHelper.instance().getSpecialMedalDrawable(trueloveLvVal, message.trueloveMedal, getContext());
                    } else {
                        int trueloveLvVal = 0;
                        if (!StringUtils.isEmpty(message.truelovev5duanweiLv)) {
                            trueloveLvVal = Integer.valueOf(message.truelovev5duanweiLv);
                        }
                        int fanslvval = 0;
                        if (!StringUtils.isEmpty(message.treasureFansLevelV2)) {
                            fanslvval = Integer.valueOf(message.treasureFansLevelV2);
                        }
                        ImageConfigs imageConfigs = new ImageConfigs((int) DisplayUtils2.convertDpToPixel(47, getContext()),
                                (int) DisplayUtils2.convertDpToPixel(15, getContext()));
                        // The combined background is cached under trueloveBgName + "fans" at 47 by
                        // 15 dp. On a miss, the drawable is built from the local level background
                        // and a download of trueloveBgName starts. On a hit, the cached bitmap
                        // takes the level background's place.
                        BitmapDrawable cacheBitmap = ImageLoader2.getBitmapFromCache(trueloveBgName + "fans", imageConfigs);
                        if (cacheBitmap == null) {
                            Drawable leftLvDrawable = TrueLoveMedalHelper.instance().getTrueloveLvBg(trueloveLvVal, getContext());
                            Drawable fansLvDrawable = TrueLoveMedalHelper.instance().getTrueloveFanslvImg(fanslvval, getContext());
                            drawableTrueLove = TrueLoveMedalHelper.instance()
                                    .getTrueloveBg(leftLvDrawable, fansLvDrawable, message.trueloveMedal, getContext());
                            ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), trueloveBgName, new ImageLoader2.BitmapLoadListener() {
                                @Override
                                public void onResourceReady(Bitmap bitmap) {
                                    // The loaded bitmap is resized to 47 by 15 dp and stored under
                                    // the same key, so only later messages use it. A failed load
                                    // stores nothing, so the next miss starts another download.
                                    if (bitmap != null) {
                                        ImageConfigs imageConfigs1 = new ImageConfigs((int) DisplayUtils2.convertDpToPixel(47, getContext()),
                                                (int) DisplayUtils2.convertDpToPixel(15, getContext()));
                                        BitmapDrawable drawableTrueLove = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(),
                                                TrueLoveMedalHelper.instance().getResizedBitmap(bitmap,
                                                        (int) DisplayUtils2.convertDpToPixel(47, getContext()),
                                                        (int) DisplayUtils2.convertDpToPixel(15, getContext())));
                                        ImageLoader2.addBitmapToCache(trueloveBgName + "fans", drawableTrueLove, imageConfigs1);
                                    }
                                }

                                @Override
                                public void onLoadFailed(Exception e) {
                                }
                            });
                        } else {
                            Drawable fansLvDrawable = TrueLoveMedalHelper.instance().getTrueloveFanslvImg(fanslvval, getContext());
                            drawableTrueLove = TrueLoveMedalHelper.instance()
                                    .getTrueloveBg(cacheBitmap, fansLvDrawable, message.trueloveMedal, getContext());
                        }
                    }
                    // Margins are read from spange, the text before any deletion, because
                    // indexTrueLove refers to it.
                    int marginLeft = getMedalMarginLeft(spange, indexTrueLove);
                    int marginRight = getMedalMarginRight(spange, indexTrueLove + 10);
                    if (drawableTrueLove == null) {
                        spannable.replace(indexTrueLove, indexTrueLove + 10, "");
                        //去除勋章信息
                        message.medals.replace(indexTrueLove, indexTrueLove + 10, "");
                        //去除聊天内容中包含勋章信息
                        message.text = message.text.replace(sad, "");
                    } else {
                        drawableTrueLove.setBounds(0, 0, drawableTrueLove.getIntrinsicWidth(), drawableTrueLove.getIntrinsicHeight());
                        spannable.setSpan(new CustomImageSpan(drawableTrueLove, 2,
                                        DisplayUtils2.convertDpToPixel(marginLeft, getContext()),
                                        DisplayUtils2.convertDpToPixel(marginRight, getContext())),
                                indexTrueLove, indexTrueLove + 10, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    //空白替换
                    spannable.replace(indexTrueLove, indexTrueLove + 10, "");
                    //去除勋章信息
                    message.medals.replace(indexTrueLove, indexTrueLove + 10, "");
                    //去除聊天内容中包含勋章信息
                    message.text = message.text.replace(sad, "");
                }

            }
        }

        // This runs whether or not the true-love condition held. A deleted [truelove] tag has
        // already shifted offsets in the text that parseCommonMedal reads afresh.
        if (!StringUtils2.empty(message.commonMedals)) {
            spannable = parseCommonMedal(message, spannable, showImg);
        }

        return spannable;
    }

    /**
     * Colours the whole text with color, then sets nicknameColor over the first occurrence of
     * message.nickname, even if that match lies inside other text. A null builder returns null,
     * and an empty nickname leaves only the base colour.
     */
    public static SpannableStringBuilder parseNickname(ChannelMessage message, SpannableStringBuilder spannable, int nicknameColor, int color) {
        if (spannable == null) {
            return null;
        }
        //设置初始颜色
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(message.nickname)) {
            int nickNameStartIndex = spannable.toString().indexOf(message.nickname);
            if (nickNameStartIndex >= 0 && nickNameStartIndex < spannable.length()) {
                spannable.setSpan(new ForegroundColorSpan(nicknameColor), nickNameStartIndex,
                        nickNameStartIndex + message.nickname.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
