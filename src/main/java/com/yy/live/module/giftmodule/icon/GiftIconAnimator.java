/*
 * Drives a pulsing gift icon placed at the bottom-right of a parent RelativeLayout. The
 * constructor adds the image view, and startAnimation shows it and posts a message to a
 * main-thread handler. Each handled message runs one 500 ms scale-and-alpha phase, and that
 * phase's end listener posts the next one. The phases alternate through isChange until
 * endAnimation sets playEnd, or until the handler sees the gift component showing and ends the
 * loop itself. Drawable, size and margins follow the shared LiveGiftHelper.giftIconState and the
 * screen orientation, and getVulgarEffect keeps the last params in a field that checkIconPos
 * compares against.
 */
package com.yy.live.module.giftmodule.icon;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.live.giftchannel.LiveGiftHelper;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.liveapi.gift.IGiftServiceApi;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.core.GiftUI;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.garvato.core.CoreManagerBase;

public class GiftIconAnimator {
    /**
     * Message code for the handler; every queued phase uses it, so removeMessages(actionType)
     * cancels any pending phase.
     */
    final int actionType = 240;
    RecycleImageView iconView;
    /**
     * Starts true and is cleared only by startAnimation; the end listener checks it to decide
     * whether to queue another phase.
     */
    boolean playEnd = true;
    /**
     * Last params built by getVulgarEffect; checkIconPos reads its rightMargin to tell whether the
     * layout still matches the current orientation and state.
     */
    RelativeLayout.LayoutParams layoutParams;

    /**
     * Sizes and margins are converted once from dp to pixels with the application context; the
     * 71x30 size and the 13 dp bottom margin apply only to the pkgift and arena states.
     */
    int iconSize = (int)DisplayUtils2.convertDpToPixel(36, BasicConfig.getInstance().getAppContext());
    int giftIconWidth = (int)DisplayUtils2.convertDpToPixel(71, BasicConfig.getInstance().getAppContext());
    int giftIconHeight = (int)DisplayUtils2.convertDpToPixel(30, BasicConfig.getInstance().getAppContext());
    int bottomMargin = (int)DisplayUtils2.convertDpToPixel(8, BasicConfig.getInstance().getAppContext());
    int giftBottomMargin = (int)DisplayUtils2.convertDpToPixel(13, BasicConfig.getInstance().getAppContext());
    int rightMargin = (int)DisplayUtils2.convertDpToPixel(10, BasicConfig.getInstance().getAppContext());
    int giftRightMargin = (int)DisplayUtils2.convertDpToPixel(10, BasicConfig.getInstance().getAppContext());
    /**
     * The landscape right margin for the other states reuses the 8 dp bottom margin value.
     */
    int landscapeRightMargin = bottomMargin;

    /**
     * Selects the phase: false runs the grow phase from scale 1, true the follow-up from 1.25; it
     * is flipped after each completed phase.
     */
    boolean isChange = false;
    boolean playing = false;
    /**
     * Starting scale read by playVulgarIconEffect; the handler sets it just before each call.
     */
    float startScale = 1;
    Context mContext;

    AnimatorSet animatorSet;
    ObjectAnimator scaleXAnimator;
    ObjectAnimator scaleYAnimator;
    ObjectAnimator alphaAnimator;

    public GiftIconAnimator(Context context, ViewGroup parent) {
        mContext = context;
        iconView = new RecycleImageView(mContext);
        // getVulgarEffect also stores these params in the layoutParams field, so checkIconPos has
        // a baseline from the first layout on.
        RelativeLayout.LayoutParams layoutParams = getVulgarEffect(false);
        parent.addView(iconView, layoutParams);
    }

    public RecycleImageView getView() {
        return iconView;
    }

    public boolean isPlayEnd() {
        return playEnd;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void startAnimation(){
        playing = true;
        playEnd = false;
        // Always lays out for portrait. In landscape, the first handled message's checkIconPos
        // finds the 10 dp portrait right margin instead of the 8 dp landscape one for the default
        // state, and it rebuilds the params.
        setIconParams(false);
        iconView.setVisibility(View.VISIBLE);
        // The first phase runs later on the main looper, not in this call, and it is skipped if
        // the gift component is already showing.
        handler.sendEmptyMessage(actionType);
    }

    /**
     * Listeners are removed before end() so that ending the set does not post another phase.
     * playEnd is always set, and any queued phase is removed.
     */
    public void endAnimation() {
        playEnd = true;
        handler.removeMessages(actionType);
        if(animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.end();
            isChange = false;
        }
        playing = false;
        if(iconView != null) {
            // GONE rather than INVISIBLE, so the icon takes no layout space until startAnimation
            // shows it again.
            iconView.setVisibility(View.GONE);
        }
    }

    public void setIconParams(boolean isLandscape) {
        // Drawable chosen from the shared icon state; any state other than the four listed gets
        // the default drawable.
        if(LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.pkgift) {
            iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_support_sel));
        } else if(LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.pkfirstcharge) {
            iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ico_firstcharge_pk));
        } else if(LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.arenagiftred) {
            iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_arena_gift_icon_red));
        } else if(LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.arenagiftbule) {
            iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_arena_gift_icon_blue));
        } else {
            iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_yellow_normal_corner));
        }
        // Rebuilding params here also replaces the layoutParams field that checkIconPos compares
        // against.
        iconView.setLayoutParams(getVulgarEffect(isLandscape));
    }

    /**
     * 横竖屏切换，请更改礼物按钮布局
     */
    public void onOrientationChange(boolean isLandscape) {
        // Only the layout changes; the drawable set by setIconParams is kept.
        iconView.setLayoutParams(getVulgarEffect(isLandscape));
    }

    /**
     * Runs before every phase, so a rotation or state change made while the icon pulses is picked
     * up. It rebuilds only when the stored right margin differs from the one expected.
     */
    private void checkIconPos() {
        boolean isResetLayout = false;
        if(layoutParams != null) {
            if(isLandScape() ) {
                if(LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.pkgift || LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.arenagiftred
                    || LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.arenagiftbule) {
                    if(layoutParams.rightMargin != giftRightMargin) {
                        isResetLayout = true;
                    }
                } else if(layoutParams.rightMargin != landscapeRightMargin) {
                    isResetLayout = true;
                }
            } else {
                if(layoutParams.rightMargin != rightMargin) {
                    isResetLayout = true;
                }
            }
        }
        if(isResetLayout) {
            iconView.setLayoutParams(getVulgarEffect(isLandScape()));
        }
    }

    /**
     * Returns fresh params anchored to the parent's bottom-right corner and also keeps them in the
     * layoutParams field. The pkgift and arena states get 71x30 dp, a 13 dp bottom margin and a 10
     * dp right margin in both orientations. Other states get 36x36 dp, an 8 dp bottom margin, and
     * an 8 dp right margin in landscape or 10 dp in portrait.
     */
    private RelativeLayout.LayoutParams getVulgarEffect(boolean isLandscape) {
        if(LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.pkgift || LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.arenagiftred
                || LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.arenagiftbule) {
            layoutParams = new RelativeLayout.LayoutParams(giftIconWidth, giftIconHeight);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        }
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if(LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.pkgift || LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.arenagiftred
                || LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.arenagiftbule) {
            layoutParams.bottomMargin = giftBottomMargin;
        } else {
            layoutParams.bottomMargin = bottomMargin;
        }
        if(isLandscape) {
            if(LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.pkgift || LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.arenagiftred
                    || LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.arenagiftbule) {
                layoutParams.rightMargin = giftRightMargin;
            } else {
                layoutParams.rightMargin = landscapeRightMargin;
            }
        } else {
            layoutParams.rightMargin = rightMargin;
        }
        return layoutParams;
    }

    /**
     * scale is the end scale for both axes, and start and end are the alpha range; all three
     * animators run together for 500 ms.
     */
    private void playVulgarIconEffect(float scale, float start, float end) {
        // 礼物按钮的放大缩小效果
        if(scaleXAnimator != null) {
            scaleXAnimator.end();
        }
        if(scaleYAnimator != null) {
            scaleYAnimator.end();
        }
        if(alphaAnimator != null) {
            alphaAnimator.end();
        }
        if(animatorSet != null) {
            // The old listener is removed before end(), so ending the old set cannot toggle
            // isChange or queue another phase while a new one starts.
            animatorSet.removeAllListeners();
            animatorSet.end();
        }
        animatorSet = new AnimatorSet();
        scaleXAnimator = ObjectAnimator.ofFloat(iconView,"scaleX", startScale, scale);
        scaleYAnimator = ObjectAnimator.ofFloat(iconView,"scaleY", startScale, scale);
        alphaAnimator = ObjectAnimator.ofFloat(iconView, "alpha", start, end);
        animatorSet.setDuration(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // On natural completion this either queues the opposite phase or, once
                // endAnimation has set playEnd, resets to the grow phase.
                if(!playEnd) {
                    isChange = !isChange;
                    handler.sendEmptyMessage(actionType);
                } else {
                    isChange = false;
                }
            }
        });
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        animatorSet.start();
    }

    /**
     * Runs on the main looper, so each phase's animators are created and started on the UI thread
     * whichever thread posted the message.
     */
    SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == actionType) {
                // When the gift component is showing, the loop stops entirely, and startAnimation
                // must be called again to resume.
                if(CoreManagerBase.getCore(GiftUI.class).isGiftComponentShow()){
                    endAnimation();
                    return;
                }
                checkIconPos();
                // startScale must be set before playVulgarIconEffect, which reads it. Cycle: grow
                // from 1 to 1.25 with alpha 0.3 to 0.4, then 1.25 to 1.35 while fading 0.4 to 0,
                // then back to scale 1 and alpha 0.3 for the next grow phase, 1 s per full cycle.
                if (isChange) {
                    startScale = 1.25f;
                    playVulgarIconEffect(1.35f, 0.4f, 0f);
                } else {
                    startScale = 1f;
                    playVulgarIconEffect(1.25f, 0.3f, 0.4f);
                }
            }
        }
    };

    private boolean isLandScape() {
        // Returns false when there is no context, which makes callers use the portrait layout.
        return mContext != null && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
