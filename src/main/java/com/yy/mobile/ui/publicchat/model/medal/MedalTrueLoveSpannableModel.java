/*
 * Turns a true-love medal placeholder in a chat message into a composite badge, or strips it. For
 * CBA entries the badge is a special drawable from TrueLoveMedalHelper. Otherwise it is composed
 * from a background, a fans-level image and the group medal name. The background is the downloaded
 * one cached under url + "fans" when present, or a local level asset while a load fills that cache
 * for later messages. With a drawable and a valid range, an image span at the drawable's intrinsic
 * size covers the placeholder. Otherwise the placeholder is removed from the builder, medals and
 * text. Diagnostic logs are written only for the logged-in user's own messages.
 */
package com.yy.mobile.ui.publicchat.model.medal;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.ui.publicchat.model.medal.utils.MedalMargin;
import com.yy.mobile.ui.truelove.TrueLoveMedalHelper;
import com.yy.mobile.ui.utils.RangeUtils;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalTrueLoveEntry;

/**
 * @Descriptor ：真爱
 */
public class MedalTrueLoveSpannableModel extends MedalSpannableModel {
    private final static String tag = "TrueLoveSpannableModel";

    @SuppressLint("ImageLoader")
    @Override
    public SpannableStringBuilder getSpannable(final ChannelMessage channelMessage, Spannable spannable, MedalBaseEntry medalBaseEntry) {
        checkIconVisible(channelMessage);
        final MedalTrueLoveEntry trueLoveMedalEntry = (MedalTrueLoveEntry) medalBaseEntry;
        final SpannableStringBuilder builder = (SpannableStringBuilder) spannable;

        // Snapshot of the unedited text, read by the margin helpers around the placeholder.
        String key = builder.toString();
        int start = builder.toString().indexOf(trueLoveMedalEntry.getNote());
        // A missing note gives start -1, handled by the outer else that only logs.
        int end = start + trueLoveMedalEntry.getNote().length();

        if (start > -1) {
            if (isIcnShow) {
                final String url = trueLoveMedalEntry.treasureBgUrlV2MO;
                Drawable cacheMedalDrawable = null;
                // The CBA path uses no URL, cache or network load.
                if (trueLoveMedalEntry.isCBA) {
                    int cbaLevel = trueLoveMedalEntry.trueLoveLevel;
                    cacheMedalDrawable = TrueLoveMedalHelper.instance().getSpecialMedalDrawable(cbaLevel, trueLoveMedalEntry.treasureGroupMedalName, mContext);
                } else {
                    int trueloveLv = 0;
                    // An empty level string leaves the level at 0; a non-empty one is parsed with
                    // Integer.valueOf, which throws NumberFormatException on non-numeric text.
                    if (!StringUtils.isEmpty(trueLoveMedalEntry.treasureGroupLevelV2).booleanValue()) {
                        trueloveLv = Integer.valueOf(trueLoveMedalEntry.treasureGroupLevelV2);
                    }
                    int trueloveFansLv = 0;
                    if (!StringUtils.isEmpty(trueLoveMedalEntry.treasureFansLevelV2)) {
                        trueloveFansLv = Integer.valueOf(trueLoveMedalEntry.treasureFansLevelV2);
                    }

                    // 47 by 15 dp, the same size the callback uses when it resizes and caches the
                    // download, so the lookup matches that entry.
                    ImageConfigs mImageConfigs = new ImageConfigs((int) DisplayUtils2.convertDpToPixel(47, mContext), (int) DisplayUtils2.convertDpToPixel(15, mContext));
                    // The "fans" suffix keys the resized copy stored by the callback, apart from
                    // the raw URL passed to loadBitmap.
                    cacheMedalDrawable = ImageLoader2.getBitmapFromCache(url + "fans", mImageConfigs);

                    if (cacheMedalDrawable == null) {
                        if (tureLoveModelIsCurrentUser(channelMessage.uid)) {
                            MLog.info(tag, "cacheMedalDrawable = null need load from net!");
                        }
                        // Cache miss: the badge is built now from local level assets.
                        Drawable cacheDrawable = TrueLoveMedalHelper.instance().getTrueloveLvBg(trueloveLv, mContext);
                        Drawable cacheFansDrawable = TrueLoveMedalHelper.instance().getTrueloveFanslvImg(trueloveFansLv, mContext);
                        cacheMedalDrawable = TrueLoveMedalHelper.instance().getTrueloveBg(cacheDrawable, cacheFansDrawable, trueLoveMedalEntry.treasureGroupMedalName, mContext);
                        // The callback only fills the cache and never rebuilds the current
                        // message, so the downloaded background first appears on a later call for
                        // this medal.
                        ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), url, new ImageLoader2.BitmapLoadListener() {
                            @Override
                            public void onResourceReady(Bitmap resource) {
                                if (resource != null) {
                                    ImageConfigs mFansImageConfigs = new ImageConfigs((int) DisplayUtils2.convertDpToPixel(47, mContext), (int) DisplayUtils2.convertDpToPixel(15, mContext));
                                    // The download is scaled to the same 47 by 15 dp before
                                    // caching.
                                    Bitmap fansBg = TrueLoveMedalHelper.instance().getResizedBitmap(resource, (int) DisplayUtils2.convertDpToPixel(47, mContext), (int) DisplayUtils2.convertDpToPixel(15, mContext));
                                    BitmapDrawable bitmapDrawable;
                                    bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), fansBg);
                                    ImageLoader2.addBitmapToCache(url + "fans", bitmapDrawable, mFansImageConfigs);
                                    if (tureLoveModelIsCurrentUser(channelMessage.uid)) {
                                        MLog.info(tag, "user trueloveMedal load from net is onResourceReady!");
                                    }
                                }


                            }

                            @Override
                            public void onLoadFailed(Exception e) {
                            }
                        });
                    } else {
                        // Cache hit: the downloaded background replaces the local level
                        // background, still combined with the fans image and medal name.
                        Drawable cacheFansDrawable = TrueLoveMedalHelper.instance().getTrueloveFanslvImg(trueloveFansLv, mContext);
                        cacheMedalDrawable = TrueLoveMedalHelper.instance().getTrueloveBg(cacheMedalDrawable, cacheFansDrawable, trueLoveMedalEntry.treasureGroupMedalName, mContext);
                    }
                }
                final Drawable medalDrawable = cacheMedalDrawable;
                //规范码位不够不能显示
                if (medalDrawable != null && RangeUtils.isSafeRange(start, end, builder.length())) {

                    int left = MedalMargin.getMedalMarginLeft(key, start);
                    int right = MedalMargin.getMedalMarginRight(key, end);

                    // Bounds come from the drawable's intrinsic size, so composite badges of
                    // different widths keep their own size.
                    medalDrawable.setBounds(0, 0, medalDrawable.getIntrinsicWidth(), medalDrawable.getIntrinsicHeight());
                    CustomImageSpan localImageSpan = new CustomImageSpan(medalDrawable, 2, DisplayUtils2.convertDpToPixel(left, mContext), DisplayUtils2.convertDpToPixel(right, mContext));
                    builder.setSpan(localImageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (tureLoveModelIsCurrentUser(channelMessage.uid)) {
                        MLog.info(tag, "user trueloveMedal Spannable is Created!");
                    }
                } else {
                    if (tureLoveModelIsCurrentUser(channelMessage.uid)) {
                        MLog.info(tag, "user trueloveMedal is Replace because of medalDrawable = null or CheckIndexUtils.isSafeRange is false");
                    }
                    // Skips the cut when end is past the builder's length; the text below is
                    // cleaned either way.
                    if (end <= builder.length()) {
                        builder.replace(start, end, ""); //码位不足时，需要隐藏
                        channelMessage.medals.replace(start, end, "");
                    }
                    // String.replace removes every occurrence of the note from the text, not only
                    // the first.
                    channelMessage.text = channelMessage.text.replace(trueLoveMedalEntry.getNote(), "");    //消息内容需要刷新
                }
            } else {
                // Icons hidden: the placeholder is removed the same way as when no drawable is
                // available.
                if (end <= builder.length()) {
                    builder.replace(start, end, "");
                    channelMessage.medals.replace(start, end, "");
                }
                channelMessage.text = channelMessage.text.replace(trueLoveMedalEntry.getNote(), "");
            }
        } else {
            if (tureLoveModelIsCurrentUser(channelMessage.uid)) {
                MLog.info(tag, "user trueloveMedal is Replace because of not found truelove medal Tag");
            }
        }
        return builder;
    }

    /**
     * True only when a user is logged in and uid equals that user's id; it gates the diagnostic
     * logs.
     */
    private boolean tureLoveModelIsCurrentUser(long uid) {
        return LoginUtil.isLogined() && LoginUtil.getUid() == uid;
    }
}
