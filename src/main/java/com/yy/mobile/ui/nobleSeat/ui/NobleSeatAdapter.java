/*
 * Backs a list of up to 20 noble-seat entries. It binds each entry's portrait, grade badge and
 * contribution value into a recycled item view, and plays a one-shot highlight on the row armed
 * through playAnimation. Callers feed data with setData, which copies and truncates it. They may
 * also wire an item-click listener and a PlayAnimationListener, which is told when the highlight
 * text fades in and out. The armed position is state shared between playAnimation and getView: it
 * is consumed, and reset to -1, only when that row is rebound for the logged-in user's own entry
 * outside the game template.
 */
package com.yy.mobile.ui.nobleSeat.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.ChannelInterceptor;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.contribution.ui.AnimationCircleView;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.nobleSeat.core.NobleSeatProtocols.NobleInfo2;
import com.yy.mobile.ui.streamlight.StreamLightIconResolver;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.Vector;

public class NobleSeatAdapter extends BaseAdapter {
    private static final String TAG = "NobleSeatAdapter";
    private Context mContext;
    /**
     * Owned by the adapter: setData replaces its contents but keeps the reference, and getData
     * hands out this same live vector.
     */
    private Vector<NobleInfo2> mInfoList = new Vector<>();
    private ItemClickListener mOnItemClickListener;

    /**
     * Position whose next rebinding should play the highlight, or -1 when none is pending; getView
     * decides when it is consumed.
     */
    private int animationPosition = -1;
    PlayAnimationListener mPlayAnimationListener;

    public interface ItemClickListener {
        void onItemClick(int position, View view, NobleInfo2 item);
    }

    public NobleSeatAdapter(Context ctx) {
        this.mContext = ctx;
    }


    /**
     * Evicts from the image cache the head URL that FaceHelperFactory.getFriendHeadUrl resolves
     * from each entry's icon and iconIndex, using the same small image config loadPortrait loads
     * with. Entries with no extend map, or whose URL resolves to null, are skipped.
     */
    public void removeCacheDrawables() {
        if (mInfoList != null && mInfoList.size() > 0) {
            ImageConfigs mConfigs = ImageConfigs.smallImageConfig();
            for (NobleInfo2 templateItem : mInfoList) {
                if (templateItem != null && templateItem.extend != null) {
                    Map<String, String> extend = templateItem.extend;
                    String icon = FaceHelperFactory.getFriendHeadUrl(extend.get("icon"),
                            StringUtils.safeParseInt(extend.get("iconIndex")));
                    if (icon == null) {
                        continue;
                    }
                    ImageLoader2.removeBitmapFromCache(icon, mConfigs);
                }
            }
        }
    }

    public Vector<NobleInfo2> getData() {
        return mInfoList;
    }

    /**
     * Copies at most the first 20 entries into the adapter's own vector, so a 25-item input shows
     * 20 rows and later edits to the caller's vector are not seen. Null just empties the list, and
     * the views are notified in every case.
     */
    public void setData(Vector<NobleInfo2> data) {
        mInfoList.clear();
        if (data != null) {
            if (data.size() > 20) {
                mInfoList.addAll(data.subList(0,20));
            } else {
                mInfoList.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mInfoList.size();
    }

    /**
     * Any position at or past the end falls back to entry 0, so with 3 entries position 5 yields
     * the first one. Only an empty list yields null, which getView logs before returning the row
     * unbound.
     */
    @Override
    public NobleInfo2 getItem(int position) {
        //position越界时返回第一项
        if (mInfoList.size() > 0) {
            if (position < mInfoList.size()) {
                return mInfoList.get(position);
            } else {
                return mInfoList.get(0);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Rows are recycled through convertView, which is why the click listener and each visibility
     * below are set again on every bind rather than only after inflation.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.nobleseat_layout_seat_item, parent, false);
        }
        final NobleInfo2 itemInfo = getItem(position);
        // The listener captures this call's position and item, so rebinding a recycled view
        // replaces the previous row's values.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, v, itemInfo);
                }
            }
        });
        if (itemInfo == null) {
            MLog.info(TAG, "itemInfo is null index is " + position);
            return convertView;
        }
        final CircleImageView headView = (CircleImageView) convertView.findViewById(R.id.headView);
        // 头像加载
        loadPortrait(itemInfo, headView);

        RecycleImageView nobleIcon = (RecycleImageView) convertView.findViewById(R.id.nobleIcon);
        if (itemInfo.grade.intValue() > 0) {
            nobleIcon.setVisibility(View.VISIBLE);
            ImageLoader2.loadImageResource(StreamLightIconResolver.getIconResId(itemInfo.grade.intValue()), nobleIcon, ImageConfigs.defaultImageConfig());
        } else {
            nobleIcon.setVisibility(View.GONE);
        }

        ImageView icon = (ImageView) convertView.findViewById(R.id.icon_ctb_rank);
        TextView tv_ctb_value = (TextView) convertView.findViewById(R.id.tv_ctb_value);
        TextView tv_ctb_in_rank = (TextView) convertView.findViewById(R.id.tv_ctb_in_rank);



        loadContribution(position, itemInfo, tv_ctb_value, icon);
        // Runs after loadContribution so that the game template hides the rank medal
        // loadContribution may have just shown for the top three.
        if (isGameTemplate()) {
            icon.setVisibility(View.GONE);
        }

        final AnimationCircleView acv_in_rank = (AnimationCircleView) convertView.findViewById(R.id.acv_in_rank);

        // The highlight fires only when this row is the armed position, the room is outside the
        // game template, the ring is not already animating, and the entry belongs to the logged-in
        // user. Resetting animationPosition stops later rebinds from replaying it, while a
        // non-matching uid leaves the position armed.
        if (!isGameTemplate() && animationPosition == position) {
            if (!acv_in_rank.isAnimationPlaying()) {
                if (LoginUtil.getUid() == itemInfo.uid.longValue()) {
                    animationPosition = -1;
                    acv_in_rank.playAnimation();
                    playScaleAnimation(headView);
                    playScaleAnimation(acv_in_rank);
                    playAlphaAnimation(tv_ctb_in_rank);
                    playBlingAnimation(tv_ctb_in_rank);
                }
            }
        }

        return convertView;
    }

    /**
     * 设置头像信息
     */
    private void loadPortrait(NobleInfo2 itemInfo, RecycleImageView portrait) {
        MLog.info(TAG, "loadPortrait: itemInfo = " + itemInfo);
        final Map<String, String> leagueExt = itemInfo.extend;
        String icon = leagueExt.get("icon");
        String iconIndex = leagueExt.get("iconIndex");
        MLog.info(TAG, "loadPortrait: icon = " + icon + ", iconIndex = " + iconIndex);
        // A registered ChannelInterceptor may take over the display. Otherwise an icon containing
        // header/10001.jpg is sent to the loader as an empty URL, leaving the default portrait,
        // while any other icon, including an empty one, goes through FaceHelperFactory with the
        // parsed iconIndex.
        ChannelInterceptor interceptor = CoreManagerBase.getCore(ChannelInterceptor.class);
        if (interceptor == null || !interceptor.isInterceptShowPortrait(icon, portrait)) {
            if (StringUtils.isEmpty(icon) || !icon.contains("header/10001.jpg")) {
                FaceHelperFactory.loadFace(icon, StringUtils.safeParseInt(iconIndex), FaceHelperFactory.FaceType.FriendFace,
                        portrait, ImageConfigs.smallImageConfig(),R.drawable.default_portrait);
            } else {
                ImageLoader2.loadImage(
                        "",
                        portrait,
                        ImageConfigs.smallImageConfig(),
                        R.drawable.default_portrait);
            }
        }
    }

    /**
     * 设置贡献
     */
    private void loadContribution(int position, NobleInfo2 info, TextView tv_ctb_value, ImageView icon) {

        if (info == null || tv_ctb_value == null || icon == null) return;

        Map<String, String> leagueExt = info.extend;
        // Contribution is shown only when the ctbValue key is present. Positions 0, 1 and 2 each
        // get their own medal, background and gradient, and every later row hides the medal.
        if (leagueExt.get("ctbValue") != null) {
            tv_ctb_value.setVisibility(View.VISIBLE);
            tv_ctb_value.setTextColor(Color.parseColor("#ffffff"));
            tv_ctb_value.setText(convertToShortString(leagueExt.get("ctbValue")));

            if (position == 0) {
                icon.setVisibility(View.VISIBLE);
                icon.setBackgroundResource(R.drawable.liveroom_ctb_1);
                tv_ctb_value.setBackgroundResource(R.drawable.bg_ctb_result_drawable1);
                // The gradient is sized from the view's current width and height, which are 0
                // until the view has been laid out.
                int width = tv_ctb_value.getWidth();
                int height = tv_ctb_value.getHeight();
                Point size = new Point(width, height);
                CtbGradientProvider ctbGradientProvider = new CtbGradientProvider(mContext, size);
                tv_ctb_value.getPaint().setShader(ctbGradientProvider.getFirstLinearGradient());
            } else if (position == 1) {
                icon.setVisibility(View.VISIBLE);
                icon.setBackgroundResource(R.drawable.liveroom_ctb_2);
                tv_ctb_value.setBackgroundResource(R.drawable.bg_ctb_result_drawable2);
                int width = tv_ctb_value.getWidth();
                int height = tv_ctb_value.getHeight();
                Point size = new Point(width, height);
                CtbGradientProvider ctbGradientProvider = new CtbGradientProvider(mContext, size);
                tv_ctb_value.getPaint().setShader(ctbGradientProvider.getSecondLinearGradient());
            } else if (position == 2) {
                icon.setVisibility(View.VISIBLE);
                icon.setBackgroundResource(R.drawable.liveroom_ctb_3);
                tv_ctb_value.setBackgroundResource(R.drawable.bg_ctb_result_drawable3);
                int width = tv_ctb_value.getWidth();
                int height = tv_ctb_value.getHeight();
                Point size = new Point(width, height);
                CtbGradientProvider ctbGradientProvider = new CtbGradientProvider(mContext, size);
                tv_ctb_value.getPaint().setShader(ctbGradientProvider.getThirdLinearGradient());
            } else {
                icon.setVisibility(View.GONE);
                tv_ctb_value.setBackgroundResource(R.drawable.bg_ctb_value);
                int width = tv_ctb_value.getWidth();
                int height = tv_ctb_value.getHeight();
                Point size = new Point(width, height);
                CtbGradientProvider ctbGradientProvider = new CtbGradientProvider(mContext, size);
                tv_ctb_value.getPaint().setShader(ctbGradientProvider.getNormalLinearGradient());
            }
        } else {
            tv_ctb_value.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
        }
    }

    /**
     * Only records the position; nothing animates until getView binds that row again, for example
     * after notifyDataSetChanged.
     */
    public void playAnimation(int mPos) {
        animationPosition = mPos;
    }

    /**
     * 播放缩放动画
     */
    private void playScaleAnimation(View view){
        AnimatorSet animatorSet = new AnimatorSet();
        // Five evenly spaced keyframes over 2000 ms: it holds at 1x for 500 ms, grows to 1.1x by
        // 1000 ms, holds until 1500 ms, and returns to 1x at 2000 ms.
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(view, "scaleX", 1f,1f,1.1f,1.1f,1f);
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(view, "scaleY", 1f,1f,1.1f,1.1f,1f);
        animatorSet.setDuration(2000);
        animatorSet.play(animator5).with(animator6);
        animatorSet.start();
    }

    /**
     * 播放镂空动画
     */
    private void playAlphaAnimation(final View view){
        // Eight values give seven 500 ms steps across the 3500 ms duration: a fade-in during the
        // first 500 ms, full opacity until 3000 ms, and a fade-out in the last 500 ms.
        float[] floatValues = new float[]{0, 1f, 1f, 1f, 1f, 1f,1f, 0};
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", floatValues);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The text is visible only while the animation runs and is hidden again on end;
                // the listener's start and finished callbacks bracket that span.
                view.setVisibility(View.VISIBLE);
                if (mPlayAnimationListener != null) {
                    mPlayAnimationListener.onAnimStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                if (mPlayAnimationListener != null) {
                    mPlayAnimationListener.onAnimFinished();
                }
            }

            // Only notifies the listener here; Android's Animator also delivers onAnimationEnd
            // after a cancel, and that callback hides the view.
            @Override
            public void onAnimationCancel(Animator animation) {
                if (mPlayAnimationListener != null) {
                    mPlayAnimationListener.onAnimFinished();
                }
            }
        });
        animator.setDuration(3500);
        animator.start();

    }

    /**
     * tv_ctb_in_rank文字从左到右闪烁
     */
    private void playBlingAnimation(final TextView textView) {
        float shaderWidth = textView.getWidth();
        // Before layout the width is 0, so a width of 28 dp is assumed for the shimmer.
        if (shaderWidth == 0) shaderWidth = DisplayUtils2.convertDpToPixel(28, mContext);
        final float textWidth = shaderWidth;
        final Paint paint = textView.getPaint();
        final ValueAnimator animator2 = ValueAnimator.ofFloat(0, textWidth);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // A white-to-black gradient one text width long is slid right by value, which runs
                // from 0 to the full width over 1000 ms. MIRROR tiling keeps the text covered
                // beyond the gradient's ends.
                LinearGradient mLinearGradient = new LinearGradient(
                        0 + value, 0,
                        textWidth + value, 0,
                        Color.parseColor("#ffffff"), Color.parseColor("#000000"), Shader.TileMode.MIRROR);
                paint.setShader(mLinearGradient);
                textView.postInvalidate();
            }
        });
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This shader stays on the TextView's paint after the run, so the text is left
                // drawn with a flat black gradient.
                LinearGradient mLinearGradient = new LinearGradient(
                        (float) 0, 0,
                        textWidth, 0,
                        Color.parseColor("#000000"), Color.parseColor("#000000"),
                        Shader.TileMode.CLAMP);
                paint.setShader(mLinearGradient);
                textView.postInvalidate();
            }
        });
        animator2.setDuration(1000);
        animator2.start();
    }

    public void setPlayAnimationListener(PlayAnimationListener playAnimationListener) {
        this.mPlayAnimationListener = playAnimationListener;
    }

    /**
     * 贡献值转换为简写显示
     */
    private String convertToShortString(String value){
        // Double.valueOf throws NumberFormatException on non-numeric text. For example, 123456789
        // divides to 1.23456789 and formats, rounding down, as 1.2 with the 亿 suffix. 56789
        // truncates to 5 with 万, and 9999 is returned as the original string.
        double doubleValue = Double.valueOf(value);
        if ( doubleValue >= 100000000){
            DecimalFormat df = new DecimalFormat("0.0");
            df.setRoundingMode(RoundingMode.DOWN);
            double data = doubleValue / 100000000;
            return df.format(data)+"亿";
        }else if (doubleValue >= 10000){
            int data = (int) (doubleValue / 10000);
            return data+"万";
        }else {
            return value;
        }
    }

    private boolean isGameTemplate() {
        // Reports false when no BaseChannelCore is registered.
        if (CoreManagerBase.getCore(BaseChannelCore.class) != null) {
            return CoreManagerBase.getCore(BaseChannelCore.class).isGameTeplate();
        }
        return false;
    }

    public interface PlayAnimationListener {
        void onAnimStart();

        void onAnimFinished();

    }
}
