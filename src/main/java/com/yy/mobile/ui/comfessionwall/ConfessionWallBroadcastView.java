/*
 * Builds a fixed-size RelativeLayout banner for a gift broadcast, made of a tag icon, a countdown
 * label, a scrolling marquee and a trailing icon, all created in code and chained left to right
 * through view ids. setData reads a WallDetailBean, picks a background by its type and writes the
 * countdown. It then shortens both nicknames and builds a styled sentence whose text placeholder
 * is covered by the gift icon, then hands that sentence to the marquee. Clicks on the banner go to
 * an optional BroadcastClickListener. onDisponse calls reserverAnimation on the marquee and drops
 * it, so later setData calls no longer touch the text.
 */
package com.yy.mobile.ui.comfessionwall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.publicchat.ui.RevenueMarqueeLayout;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;

public class ConfessionWallBroadcastView extends RelativeLayout {

    /**
     * Banner size in pixels, converted once from 227 x 22 dp with the application context when the
     * class loads; the constructor uses both for this view's own LayoutParams.
     */
    public static final int BroadCastViewWidth = (int) DisplayUtils2.convertDpToPixel(227f, BasicConfig
            .getInstance().getAppContext());
    public static final int BroadCastViewHeight = (int) DisplayUtils2.convertDpToPixel(22f, BasicConfig
            .getInstance().getAppContext());
    private final int commonMargin = (int) DisplayUtils2.convertDpToPixel(3f, BasicConfig
            .getInstance().getAppContext());
    private final int mMarqueWidth = (int) DisplayUtils2.convertDpToPixel(154f, BasicConfig
            .getInstance().getAppContext());
    private final int drawablMargin = (int) DisplayUtils2.convertDpToPixel(5f, BasicConfig
            .getInstance().getAppContext());
    private final int giftIconSize = (int) DisplayUtils2.convertDpToPixel(16f, BasicConfig
            .getInstance().getAppContext());
    /**
     * Placeholder put between the anchor nickname and the gift info; an ImageSpan covers its six
     * characters, so the gift icon shows in their place.
     */
    private String node = "[gift]";
    private RecycleImageView turnRiv;
    private RecycleImageView mTagRiv;
    private Context mContext;
    private RelativeLayout.LayoutParams layoutParams;
    private LayoutParams turnRivLp;
    private RevenueMarqueeLayout mMarqueLayout;
    private LayoutParams mMarqueLayoutLp;
    private LayoutParams mTagRivLp;
    private TextView mCountDownTimeTv;
    private LayoutParams mCountDownTimeLp;

    /**
     * Null until setListener is called; while null, clicks are ignored.
     */
    private BroadcastClickListener mListener;

    /**
     * Sets its own RelativeLayout.LayoutParams with topMargin in pixels, so a caller's later
     * setLayoutParams would replace both the size and the margin.
     */
    public ConfessionWallBroadcastView(Context context, int topMargin) {
        super(context);
        mContext = context;
        layoutParams = new RelativeLayout.LayoutParams(BroadCastViewWidth, BroadCastViewHeight);
        layoutParams.topMargin = topMargin;
        this.setLayoutParams(layoutParams);

        // Default background; setData replaces it only when the item's type is positive.
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_comfessionwall_leve_1));

        // Builds the four children once; setData and the countdown setters check their fields for
        // null and do nothing for a missing child.
        createBroadCastViewItem();


        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickBroadCast(v);
                }
            }
        });
    }

    public void setListener(BroadcastClickListener listener) {
        mListener = listener;
    }

    /**
     * Children are added in left-to-right order, and each null check makes a repeat call add
     * nothing. The marquee names the turn icon's id in LEFT_OF before that icon is added, which
     * RelativeLayout resolves at layout time.
     */
    private void createBroadCastViewItem() {
        if (mTagRiv == null) {
            mTagRiv = new RecycleImageView(mContext);
            mTagRiv.setId(R.id.comfessionwall_broadcast_mtagriv);
            mTagRivLp = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mTagRivLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mTagRivLp.addRule(RelativeLayout.CENTER_VERTICAL);
            mTagRiv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_liveroom_confession));
            mTagRivLp.leftMargin = (int) DisplayUtils2.convertDpToPixel(6f, BasicConfig
                    .getInstance().getAppContext());
            mTagRiv.setLayoutParams(mTagRivLp);
            addView(mTagRiv);
        }

        if (mCountDownTimeTv == null) {
            mCountDownTimeTv = new TextView(mContext);
            mCountDownTimeTv.setId(R.id.comfeesionwall_broadcast_countdown_tv);
            mCountDownTimeLp = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mCountDownTimeLp.addRule(RelativeLayout.CENTER_VERTICAL);
            // Placed relative to the tag icon's id, so the countdown sits just right of it.
            mCountDownTimeLp.addRule(RelativeLayout.RIGHT_OF, R.id.comfessionwall_broadcast_mtagriv);
            mCountDownTimeLp.leftMargin = (int) DisplayUtils2.convertDpToPixel(2f, BasicConfig
                    .getInstance().getAppContext());
            mCountDownTimeTv.setLayoutParams(mCountDownTimeLp);
            mCountDownTimeTv.setTextSize(10);
            mCountDownTimeTv.setTextColor(Color.parseColor("#ffdd00"));
            addView(mCountDownTimeTv);
        }


        if (mMarqueLayout == null) {
            mMarqueLayout = new RevenueMarqueeLayout(mContext, null);
            mMarqueLayoutLp = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            // Stretched between the countdown and the turn icon, with commonMargin (3 dp) on each
            // side; mMarqueWidth (154 dp) is passed to the marquee separately.
            mMarqueLayoutLp.addRule(RelativeLayout.RIGHT_OF, R.id.comfeesionwall_broadcast_countdown_tv);
            mMarqueLayoutLp.addRule(RelativeLayout.LEFT_OF, R.id.comfeesionwall_broadcast_turnriv);
            mMarqueLayoutLp.addRule(RelativeLayout.CENTER_VERTICAL);
            mMarqueLayoutLp.rightMargin = mMarqueLayoutLp.leftMargin = commonMargin;
            mMarqueLayout.setLayoutParams(mMarqueLayoutLp);
            mMarqueLayout.setMarqueWidth(mMarqueWidth);
            addView(mMarqueLayout);
        }


        if (turnRiv == null) {
            turnRiv = new RecycleImageView(mContext);
            turnRiv.setId(R.id.comfeesionwall_broadcast_turnriv);
            turnRiv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_liveroom_confession_turn));
            turnRivLp = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            turnRivLp.addRule(RelativeLayout.CENTER_VERTICAL);
            // Pinned to the right edge with a 9 dp margin; the marquee's LEFT_OF rule depends on
            // this id.
            turnRivLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            turnRivLp.rightMargin = (int) DisplayUtils2.convertDpToPixel(9f, BasicConfig.getInstance()
                    .getAppContext());
            turnRiv.setLayoutParams(turnRivLp);
            addView(turnRiv);
        }


    }

    /**
     * Changes the passed bean: long nicknames are cut in the item itself. userNick, anchorNick and
     * giftInfo must be non-null because their lengths are read.
     */
    public void setData(final WallDetailBean item) {

        if (item == null) {
            return;
        }

        // A zero or negative type keeps the current background; ConfessionWallDrawables maps a
        // positive type to a drawable id.
        if (item.type > 0) {
            int resid = ConfessionWallDrawables.getBgLevelDrawableId(item.type);
            setBackgroundDrawable(mContext.getResources().getDrawable(resid));
        }

        // Unlike setCountDownTimeSec, this writes any value, so 0 shows "0s".
        setCountDownTime(item.time);

        if (mMarqueLayout != null) {
            boolean isToLong = false;
            // Example: the 10-char nick "abcdefghij" becomes "abcdefgh" here and "abcdefgh..."
            // below; nicks of 8 chars or fewer pass unchanged.
            if (item.userNick.length() > 8) {
                item.userNick = item.userNick.substring(0, 8);
                isToLong = true;
            }


            if (isToLong) {
                item.userNick = new StringBuilder(item.userNick).append("...").toString();
                // Reset so that the anchor nickname's suffix depends only on its own length.
                isToLong = false;
            }

            if (item.anchorNick.length() > 8) {
                item.anchorNick = item.anchorNick.substring(0, 8);
                isToLong = true;
            }

            if (isToLong) {
                item.anchorNick = new StringBuilder(item.anchorNick).append("...").toString();
            }

            // The text is userNick + " 送给 " + anchorNick + node + giftInfo. Each span offset below
            // is a running sum of these lengths, so changing any piece means changing the offsets
            // too.
            StringBuilder giftBoardcastStrBuilder = new StringBuilder();
            giftBoardcastStrBuilder.append(item.userNick)
                    .append(" 送给 ")
                    .append(item.anchorNick).append(node).append(item.giftInfo);
            SpannableStringBuilder spanStr = new SpannableStringBuilder(giftBoardcastStrBuilder.toString());
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            // User nickname is bold white over [0, userNick length).
            spanStr.setSpan(boldSpan, 0, item.userNick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(Color.WHITE), 0, item.userNick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The separator is 4 characters; with userNick "Ann" (3) it spans [3,7) in yellow and
            // bold.
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ffdd00")), item.userNick.length(), item.userNick.length() + " 送给 ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new StyleSpan(Typeface.BOLD), item.userNick.length(), item.userNick.length() + " 送给 ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Anchor nickname is bold white, starting right after the separator.
            spanStr.setSpan(new StyleSpan(Typeface.BOLD), item.userNick.length() + " 送给 ".length(), item.userNick.length() + " 送给 ".length() + item.anchorNick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(Color.WHITE), item.userNick.length() + " 送给 ".length(), item.userNick.length() + " 送给 ".length() + item.anchorNick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //添加礼物图片
            final ImageConfigs imageConfigs = new ImageConfigs(giftIconSize, giftIconSize);
            // The cache is keyed by gift URL plus the 16 dp size config, the same key the load
            // callback stores under.
            Drawable drawable = ImageLoader2.getBitmapFromCache(item.getGiftUrl(),
                    imageConfigs);
            // On a cache miss the load runs asynchronously and only fills the cache. This banner
            // keeps the default icon, and a later setData call for the same URL finds the cached
            // image.
            if (drawable == null) {
                //添加默认图标
                ImageLoader2.loadBitmap(
                        BasicConfig.getInstance().getAppContext(), item.getGiftUrl(),
                        new ImageLoader2.BitmapLoadListener() {
                            @Override
                            public void onLoadFailed(Exception e) {
                            }

                            @Override
                            public void onResourceReady(
                                    Bitmap bitmap) {
                                // A null bitmap or a failed load leaves the cache untouched, so
                                // the next miss starts another load.
                                if (bitmap != null) {
                                    BitmapDrawable resource = new BitmapDrawable(BasicConfig
                                            .getInstance().getAppContext().getResources(), bitmap);
                                    ImageLoader2.addBitmapToCache(
                                            item.getGiftUrl(),
                                            resource, imageConfigs);
                                }
                            }
                        });
                drawable = mContext.getResources().getDrawable(
                        R.drawable.lr_ic_default_gift);
            }

            // Bounds set the icon's drawn size to 16 dp square; without them the ImageSpan would
            // have no size to draw.
            drawable.setBounds(0, 0, giftIconSize, giftIconSize);
            CustomImageSpan imageSpan = new CustomImageSpan(drawable,
                    2, drawablMargin, drawablMargin);

            // With "Ann", the 4-char separator and anchor "Bob", the placeholder spans [10,16) and
            // giftInfo starts at 16.
            int startPos = item.userNick.length() + " 送给 ".length() + item.anchorNick.length();
            int endPos = startPos + node.length();
            spanStr.setSpan(imageSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Gift info is bold and yellow through to the end of the text.
            spanStr.setSpan(new StyleSpan(Typeface.BOLD), endPos, endPos + item.giftInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ffdd00")), endPos, endPos + item.giftInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Passes the sentence to the marquee with the arguments 0, false and 1500.
            mMarqueLayout.setTextDelay(spanStr, 0, false, 1500);
        }

    }

    /**
     * Ignores non-positive values and keeps the last shown text: 5 shows "5s", and 0 changes
     * nothing.
     */
    public void setCountDownTimeSec(int sec) {
        if (sec > 0 && mCountDownTimeTv != null) {
            mCountDownTimeTv.setText(sec + "s");
        }
    }

    /**
     * After this, setData skips the whole text block because mMarqueLayout is null; the marquee
     * stays a child of this view.
     */
    public void onDisponse() {
        if (mMarqueLayout != null) {
            mMarqueLayout.reserverAnimation();
            mMarqueLayout = null;
        }
    }

    public void setCountDownTime(int sec) {
        if (mCountDownTimeTv != null) {
            mCountDownTimeTv.setText(sec + "s");
        }
    }

    /**
     * Package-private callback; v is this banner, since the click listener is set on it.
     */
    interface BroadcastClickListener {

        public void onClickBroadCast(View v);


    }
}
