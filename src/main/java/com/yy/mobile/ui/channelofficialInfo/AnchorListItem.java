/*
 * Renders one anchor row and turns taps on its follow button into subscribe or unsubscribe
 * callbacks. bindData stores the anchor and its position, fills the texts, switches between the
 * live look and the start-time look, loads the avatar and sets the follow button. The click
 * handler later reads the stored anchor's isSubscribe to choose which SubscribeListener method to
 * call. The small setters skip view updates whose value would not change.
 */
package com.yy.mobile.ui.channelofficialInfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.DateUtil;
import com.yy.mobile.ui.utils.NoRepeatClickListener;
import com.yy.mobile.ui.widget.DrawableCenterTextView;
import com.yy.mobile.util.StringUtils;

/**
 * @description:主播列表的Item
 */

public class AnchorListItem extends LinearLayout {
    private ImageView mAnchorLiveImg;
    private CircleImageView mCircleImageView;
    private DrawableCenterTextView mFocusTextView;
    private TextView mDecTextView;
    private TextView mNameTextView;
    private TextView mTimeTitle;
    /**
     * Last color applied to mTimeTitle, so setTextColor runs only when the color changes; -1 is
     * the starting value before any bind.
     */
    private int mTimeColor = -1;
    private AnchorInfo mAnchorInfo;
    /**
     * Adapter position from the latest bindData, passed back to the listener so the host can find
     * the row again.
     */
    private int mPosition;

    public AnchorListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Views are looked up only after inflation, and bindData and setFocusTextViewState use
        // them, so rows must come from inflating the layout.
        mAnchorLiveImg = (ImageView) findViewById(R.id.anchor_live_img);
        mCircleImageView = (CircleImageView) findViewById(R.id.anchor_img);
        mFocusTextView = (DrawableCenterTextView) findViewById(R.id.anchor_focus);
        mTimeTitle = (TextView) findViewById(R.id.time_title);
        mNameTextView = (TextView) findViewById(R.id.tv_anchor_name);
        mDecTextView = (TextView) findViewById(R.id.tv_anchor_dec);
        // NoRepeatClickListener filters repeated taps. The handler does nothing until both data
        // and a listener are set, then picks unsubscribe for a followed anchor and subscribe
        // otherwise, passing the stored position and uid.
        mFocusTextView.setOnClickListener(new NoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                if(mAnchorInfo == null
                        || mOnSubscribeListener == null){
                    return;
                }

                if(mAnchorInfo.isSubscribe) {
                    mOnSubscribeListener.onUnSubscribeListener(mPosition, mAnchorInfo.uid);
                } else {
                    mOnSubscribeListener.onSubscribeListener(mPosition, mAnchorInfo.uid);
                }
            }
        });
    }

    /**
     * A null anchor leaves the previous content in place. An empty name or description hides its
     * text view and clears it.
     */
    public void bindData(int position, AnchorInfo anchorInfo) {
        if(anchorInfo == null) {
            return;
        }
        mAnchorInfo = anchorInfo;
        mPosition = position;
        if(!TextUtils.isEmpty(anchorInfo.name)){
            setVisibility(mNameTextView, VISIBLE);
            setText(mNameTextView, anchorInfo.name);
        } else {
            setVisibility(mNameTextView, GONE);
            setText(mNameTextView, "");
        }

        if(!TextUtils.isEmpty(anchorInfo.desc)){
            setVisibility(mDecTextView, VISIBLE);
            setText(mDecTextView, anchorInfo.desc);
        } else {
            setVisibility(mDecTextView, GONE);
            setText(mDecTextView, "");
        }

        // The current anchor shows the living label in the highlight color, hides the follow
        // button and shows the live icon. Other anchors show their formatted start time in the
        // shenqu_black color, with the follow button visible.
        if(anchorInfo.isCurrent){
            mTimeTitle.setText(getResources().getString(R.string.str_anchor_living));
            final int newColor = getResources().getColor(R.color.bg_high_light);
            if (mTimeColor != newColor) {
                mTimeColor = newColor;
                mTimeTitle.setTextColor(newColor);
            }

            setVisibility(mFocusTextView, GONE);
            setVisibility(mAnchorLiveImg, VISIBLE);
        } else {
            setText(mTimeTitle, DateUtil.convertTime(anchorInfo.startTime));
            final int newColor = getResources().getColor(R.color.shenqu_black);
            if (mTimeColor != newColor) {
                mTimeColor = newColor;
                mTimeTitle.setTextColor(newColor);
            }
            setVisibility(mFocusTextView, VISIBLE);
            setVisibility(mAnchorLiveImg, GONE);
        }

        ImageLoader2.loadImage(anchorInfo.avatar, mCircleImageView, ImageConfigs.bigImageConfig(), R.drawable.default_portrait);

        setFocusTextViewState(mAnchorInfo.isSubscribe);
    }

    /**
     * Changes visibility only when it differs, and ignores a null view.
     */
    private void setVisibility(View view, int visibility) {
        if (view != null &&  view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Sets the text only when it differs from what the view shows, compared as strings; a null
     * view is ignored.
     */
    private void setText(TextView textView, String text) {
        if (textView != null && (textView.getText() == null || (textView.getText() != null && !StringUtils.equal(textView.getText().toString(), text)))) {
            textView.setText(text);
        }
    }

    /**
     * Returns early when the label already reads the text for the wanted state, so styling is
     * reapplied only when the label changes. Only the label is compared, not the colors or
     * background.
     */
    public void setFocusTextViewState(boolean isFocus) {
        if ((mFocusTextView.getText() != null) && StringUtils.equal(mFocusTextView.getText().toString(), isFocus ? getResources().getString(R.string.str_unsubscribe) : getResources().getString(R.string.str_subscribe))) {
            return;
        }

        if (isFocus) {
            mFocusTextView.setText(getResources().getString(R.string.str_unsubscribe));
            mFocusTextView.setTextColor(getResources().getColor(R.color.txt_color_follow));
            mFocusTextView.setGravity(Gravity.CENTER);
            mFocusTextView.setBackgroundResource(R.drawable.bg_lian_mai_apply_diable);
            mFocusTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            // setCompoundDrawables uses the drawable's bounds, so they are set from its minimum
            // size first.
            Drawable followImg = getResources().getDrawable(R.drawable.living_icon_follow_new);
            followImg.setBounds(0, 0, followImg.getMinimumWidth(), followImg.getMinimumHeight());
            mFocusTextView.setCompoundDrawables(followImg, null, null, null);
            mFocusTextView.setBackgroundResource(R.drawable.bg_lian_mai_apply_text);
            mFocusTextView.setTextColor(getResources().getColor(R.color.txt_color_unfollow));
            mFocusTextView.setText(getResources().getString(R.string.str_subscribe));
            mFocusTextView.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    public void setSubscribeListener(SubscribeListener onSubscribeListener) {
        mOnSubscribeListener = onSubscribeListener;
    }

    /**
     * Receives follow taps; while it is null, the follow button does nothing.
     */
    protected SubscribeListener mOnSubscribeListener;

    /**
     * Each callback gets the row position and the anchor uid; the host decides how to confirm and
     * send the request.
     */
    public interface SubscribeListener {
        void onSubscribeListener(int pos, long uid);
        void onUnSubscribeListener(int pos, long uid);
    }
}
