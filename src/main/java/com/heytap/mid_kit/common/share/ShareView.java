/*
 * End-of-playback overlay with buttons for WeChat friends, WeChat moments, Weibo and replay.
 * showShare stores the video, page id, position and screen status, then makes the view visible.
 * Each share click passes those stored values to SocialShareHelper and then notifies the optional
 * ShareListener. showShare must run before any share button is clicked, because the helpers read
 * title and URLs from the stored video info.
 */
package com.heytap.mid_kit.common.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.browser.video.common.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class ShareView extends ConstraintLayout {
    private FeedsVideoInterestInfo mFeedsInfo;
    /**
     * Module position passed to the share click report. It is set from showShare's videoPos.
     */
    private int mMoudlePos;
    private String mPageID;
    private String mScreenStatus;
    private View mSina;
    private View mWechatFriends;
    private View mWechat;
    private View mReplay;
    private ShareListener mListener;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Inflates into this view, so the four ids must exist in layout_video_share. A missing id
     * would fail below, when its click listener is set.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_video_share, this);
        mWechatFriends = findViewById(R.id.detail_share_weixin_friends_text);
        mWechat = findViewById(R.id.detail_share_weixin_text);
        mSina = findViewById(R.id.detail_share_sina_text);
        mReplay = findViewById(R.id.playback_detail_restart);

        mWechatFriends.setOnClickListener((v) -> {
            SocialShareHelper.shareToWxFriends(getContext(), mPageID, mMoudlePos, mScreenStatus, mFeedsInfo);
            if (mListener != null) {
                mListener.shareToWxFriends();
            }
        });

        // mWechat starts the moments share through shareToWx; mWechatFriends above starts the
        // friends share.
        mWechat.setOnClickListener((v) -> {
            SocialShareHelper.shareToWx(getContext(), mPageID, mMoudlePos, mScreenStatus, mFeedsInfo);
            if (mListener != null) {
                mListener.shareToWx();
            }
        });

        mSina.setOnClickListener((v) -> {
            SocialShareHelper.shareToSina(getContext(), mPageID, mMoudlePos, mScreenStatus, mFeedsInfo);
            if (mListener != null) {
                mListener.shareToSina();
            }
        });

        // Replay shares nothing. Without a listener, this click has no effect.
        mReplay.setOnClickListener((v) -> {
            if (mListener != null) {
                mListener.replay();
            }
        });
    }

    public void setShareListener(ShareListener listener) {
        mListener = listener;
    }

    /**
     * Only stores state and shows the view. The buttons read these fields when clicked, so calling
     * showShare again changes what the next click shares.
     */
    public void showShare(FeedsVideoInterestInfo feedsVideoInterestInfo, String pageID, int videoPos, String screenStatus) {
        mFeedsInfo = feedsVideoInterestInfo;
        mPageID = pageID;
        mMoudlePos = videoPos;
        mScreenStatus = screenStatus;

        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Unlike the framework version, which also checks ancestors, this only requires a parent and
     * the view's own visibility to be VISIBLE.
     */
    @Override
    public boolean isShown() {
        return getParent() != null && getVisibility() == VISIBLE;
    }
}
