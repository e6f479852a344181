/*
 * Turns a true-love medal note in a chat message into a composed image span, or deletes it.
 * buildTrueLoveSpannable finds the note and builds the drawable in one of two ways. CBA entries
 * get a drawable from their level and medal name through TreasureMedalRenderer. Other entries
 * combine a background with a level-number drawable and the medal name; the background is a cached
 * network image when one exists, else a local level background while a download fills the cache.
 * If no drawable results or the range is invalid, the note is removed from the builder,
 * channelMessage.medals and channelMessage.text. Logging happens only for the logged-in user's own
 * messages.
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
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.ui.publicchat.model.medal.padding.MedalPaddingUtils;
import com.yy.mobile.ui.truelove.TreasureMedalRenderer;
import com.yy.mobile.ui.utils.SpanRangeUtils;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalTrueLoveEntry;

public class TrueLoveSpannableModel extends BaseSpannableModel {
    private final static String tag = "TrueLoveSpannableModel";

    @SuppressLint("ImageLoader")
    @Override
    public Spannable buildSpannable(ChannelMessage channelMessage, Spannable spannableString, MedalBaseEntry entry) {
        return buildTrueLoveSpannable(channelMessage, spannableString, entry);
    }

    @SuppressLint("ImageLoader")
    public SpannableStringBuilder buildTrueLoveSpannable(ChannelMessage channelMessage, Spannable spannableString, MedalBaseEntry entry) {
        // Runs before isIcnShow is checked below.
        updateIconVisibility(channelMessage);
        MedalTrueLoveEntry mTureLoveEntry = (MedalTrueLoveEntry) entry;
        SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) spannableString;
        // Text before any edit, handed to MedalPaddingUtils with the note's bounds.
        String mSourceData = spannableStringBuilder.toString();
        int startIndex = spannableStringBuilder.toString().indexOf(mTureLoveEntry.getNote());
        // Exclusive end of the note: a 5-character note at 8 gives [8,13).
        int index = startIndex + mTureLoveEntry.getNote().length();
        if (startIndex > -1) {
            if (isIcnShow) {
                String treasureBgUrlV2 = mTureLoveEntry.treasureBgUrlV2MO;
                Drawable medalDrawable;
                // CBA entries skip the URL and the cache entirely; the drawable comes from
                // trueLoveLevel and the medal name.
                if (mTureLoveEntry.isCBA) {
                    int trueLoveLevel = mTureLoveEntry.trueLoveLevel;
                    medalDrawable = TreasureMedalRenderer.getInstance().createSpecialMedalDrawable(trueLoveLevel,mTureLoveEntry.treasureGroupMedalName,mContext);
                } else {
                    // An empty string defaults to level 0; a non-empty, non-numeric value makes
                    // Integer.valueOf throw NumberFormatException.
                    final int medalLevel = !StringUtils.isEmpty(mTureLoveEntry.treasureGroupLevelV2).booleanValue() ? Integer.valueOf(mTureLoveEntry.treasureGroupLevelV2) : 0;
                    int cbaLevel = !StringUtils.isEmpty(mTureLoveEntry.treasureFansLevelV2).booleanValue() ? Integer.valueOf(mTureLoveEntry.treasureFansLevelV2) : 0;
                    // The 47x15 dp size is part of the cache key used for the background.
                    ImageOptions options = new ImageOptions((int) DisplayUtils2.convertDpToPixel(47f, mContext),
                            (int) DisplayUtils2.convertDpToPixel(15f, mContext));
                    // The cache key is the background URL with "fans" appended, the same key
                    // putSizedDrawable writes in the callback below.
                    BitmapDrawable cacheMedalDrawable = ImageLoader2.getCachedDrawableSized(treasureBgUrlV2 + "fans", options);
                    if (cacheMedalDrawable == null) {
                        //缓存中取不到
                        if (isLoggedInUser(channelMessage.uid)) {
                            MLog.info(tag, "cacheMedalDrawable = null need load from net!");
                        }

                        // Local level background used for this build while the network image is
                        // not yet cached.
                        Drawable drawable = TreasureMedalRenderer.getInstance().getLevelBackground(medalLevel, mContext);
                        Drawable numberDrawable = TreasureMedalRenderer.getInstance().getNumberDrawable(cbaLevel, mContext);
                        medalDrawable = TreasureMedalRenderer.getInstance().createCombinedDrawable(drawable, numberDrawable, mTureLoveEntry.treasureGroupMedalName ,mContext);

                        // The download only fills the cache; it neither rebuilds this message nor
                        // notifies anyone, so the network image appears on the next build that
                        // uses this URL.
                        ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), treasureBgUrlV2, new ImageLoader2.BitmapCallback() {
                            @Override
                            public void onBitmapLoaded(Bitmap resource) {
                                if (resource != null) {
                                    final ImageOptions _options = new ImageOptions((int) DisplayUtils2.convertDpToPixel(47f, mContext),
                                            (int) DisplayUtils2.convertDpToPixel(15f, mContext));
                                    // The bitmap is scaled to 47x15 dp before caching, so it
                                    // matches the size in the options key.
                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(),
                                            TreasureMedalRenderer.getInstance().scaleBitmap(resource, (int) DisplayUtils2.convertDpToPixel(47f, mContext), (int) DisplayUtils2.convertDpToPixel(15f, mContext)));
                                    ImageLoader2.putSizedDrawable(treasureBgUrlV2 + "fans", bitmapDrawable, _options);

                                    if (isLoggedInUser(channelMessage.uid)) {
                                        MLog.info(tag, "user trueloveMedal load from net is onResourceReady!");
                                    }
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception exception) {

                            }
                        });
                    } else {
                        /*粉丝团先从缓存中读取*/
                        Drawable numberDrawable = TreasureMedalRenderer.getInstance().getNumberDrawable(cbaLevel, mContext);
                        // Cache hit: the downloaded background replaces the level background, and
                        // the number drawable still comes from cbaLevel.
                        medalDrawable = TreasureMedalRenderer.getInstance().createCombinedDrawable(cacheMedalDrawable, numberDrawable,mTureLoveEntry.treasureGroupMedalName,mContext);
                    }
                }
                if (medalDrawable != null && SpanRangeUtils.isInRange(startIndex, index, spannableString.length())) {
                    int startPaddingdp = MedalPaddingUtils.getStartPaddingDp(mSourceData, startIndex);
                    int endPaddingdp = MedalPaddingUtils.getEndPaddingDp(mSourceData, index);
                    // Bounds come from the drawable's own intrinsic size, unlike the role badge's
                    // fixed 16x15 dp.
                    medalDrawable.setBounds(0, 0, medalDrawable.getIntrinsicWidth(), medalDrawable.getIntrinsicHeight());
                    spannableStringBuilder.setSpan(new CustomImageSpan(medalDrawable, 2,
                                    DisplayUtils2.convertDpToPixel(startPaddingdp, mContext),
                                    DisplayUtils2.convertDpToPixel(endPaddingdp, mContext)),
                            startIndex, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (isLoggedInUser(channelMessage.uid)) {
                        MLog.info(tag, "user trueloveMedal Spannable is Created!");
                    }
                } else {
                    if (isLoggedInUser(channelMessage.uid)) {
                        MLog.info(tag, "user trueloveMedal is Replace because of medalDrawable = null or CheckIndexUtils.isSafeRange is false");
                    }

                    // If the note's end lies past the builder's length, the builder and medals are
                    // left as they are, but text is still cleaned.
                    if (index <= spannableString.length()) {
                        spannableStringBuilder.replace(startIndex, index, "");
                        // medals is edited with the builder's indices.
                        channelMessage.medals.replace(startIndex, index, "");
                    }
                    // String.replace removes every literal occurrence of the note from text, not
                    // only the first as the role model's replaceFirst does.
                    channelMessage.text = channelMessage.text.replace(mTureLoveEntry.getNote(), "");
                }
            } else {
                // Hidden icons: the same removal as the failure path above, without logging.
                if (index <= spannableString.length()) {
                    spannableStringBuilder.replace(startIndex, index, "");
                    channelMessage.medals.replace(startIndex, index, "");
                }
                channelMessage.text = channelMessage.text.replace(mTureLoveEntry.getNote(), "");
            }
        } else {
            // Note not found: nothing is changed, and the builder is returned as given.
            if (isLoggedInUser(channelMessage.uid)) {
                MLog.info(tag, "user trueloveMedal is Replace because of not found truelove medal Tag");
            }
        }
        return spannableStringBuilder;
    }

    /**
     * True only when someone is logged in and the sender uid matches, which keeps logging to the
     * user's own messages.
     */
    private boolean isLoggedInUser(long sendUid) {
        if (LoginUtil.isLogined() && LoginUtil.getUid() == sendUid) {
            return true;
        } else {
            return false;
        }
    }
}
