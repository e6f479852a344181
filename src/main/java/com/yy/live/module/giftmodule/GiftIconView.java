/*
 * Builds and drives the live room's gift entry button. getView inflates the layout once and caches
 * the icon, the support button and the red dot, and until then the other methods return early or
 * do nothing visible. show and hide toggle the root view and copy the result into GiftUI, posting
 * a VisibilityEvent only when visibility actually changes. changeState and show choose which of
 * the two buttons is visible and how it looks, while the red dot's position follows the shared
 * LiveGiftHelper.giftIconState rather than any state passed in.
 */
package com.yy.live.module.giftmodule;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yy.live.giftchannel.LiveGiftHelper;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.gift.IGiftServiceApi;
import com.yy.mobile.plugin.main.events.VisibilityEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.core.GiftUI;
import com.yy.mobile.ui.utils.ShowableView;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;

/**
 * 礼物icon view
 */
public class GiftIconView implements ShowableView {
	private static final String TAG = "GiftIconView";
	View mRootView;
	ImageView mIcon;

	// pk礼物
	Button supportButton;
	Activity mActivity;

	RecycleImageView redDotView;


	public GiftIconView(Activity act) {
		mActivity = act;

	}

	/**
	 * Both buttons get the same listener. Before getView has inflated the layout, mRootView is
	 * null and the call is silently ignored, so callers must inflate first.
	 */
	public void setOnClickListener(View.OnClickListener listener) {
		if (mRootView!= null && listener != null) {
			if (supportButton != null)
				supportButton.setOnClickListener(listener);
			if (mIcon != null)
				mIcon.setOnClickListener(listener);
		}
	}

	@Override
	public View getView(){
		// Inflation happens only on the first call, and later calls return the cached root. The
		// support button and red dot start hidden, so the plain gift icon is the first look shown.
		if (mRootView == null) {
			mRootView = LayoutInflater.from(mActivity).inflate(R.layout.lr_layout_gift_module, null);
			mIcon = (ImageView) mRootView.findViewById(R.id.icon_gift);
			supportButton = (Button) mRootView.findViewById(R.id.icon_support);
			supportButton.setVisibility(View.GONE);
			mIcon.setImageDrawable(getDrawable());

			redDotView = (RecycleImageView) mRootView.findViewById(R.id.common_red_dot);
			redDotView.setVisibility(View.GONE);
		}
		MLog.info(TAG, "gift icon view is created ok!");
		return mRootView;
	}

	/**
	 * Builds a new StateListDrawable on each call. States are matched in insertion order, so the
	 * pressed and focused entries must come before the empty state set, which matches everything
	 * and serves as the fallback normal image.
	 */
	private StateListDrawable getDrawable() {
		StateListDrawable stateDrawable =
				new StateListDrawable();
		BitmapDrawable pressed = ImageLoader2.getBitmapDrawableFromResource(R.drawable.gift_icon_press,
				ImageConfigs.fullImageConfig());
		BitmapDrawable normal = ImageLoader2.getBitmapDrawableFromResource(R.drawable.gift_icon_normal,
				ImageConfigs.fullImageConfig());

		int btn_press = android.R.attr.state_pressed;
		int btn_focode = android.R.attr.state_focused;
		stateDrawable.addState(new int[]{btn_press}, pressed);
		stateDrawable.addState(new int[]{btn_focode}, pressed);
		stateDrawable.addState(new int[]{}, normal);
		return stateDrawable;
	}

	/**
	 * 当前该view是否可见
	 */
	public boolean isShown() {
		// Returns false before getView has inflated the root, not only when the view is hidden.
		return mRootView != null ? mRootView.getVisibility() == View.VISIBLE : false;
	}

	@Override
	public void show() {
		if (mRootView != null) {
			MLog.info(TAG, "gift icon view show");
			// Visibility is read before it is changed, so the event fires only on a
			// hidden-to-visible transition, while GiftUI is updated on every call.
			boolean shown = mRootView.getVisibility() == View.VISIBLE;
			mRootView.setVisibility(View.VISIBLE);
			// Reapplies the look from the shared state, which may have changed while the view was
			// hidden.
			setGiftIconBg(LiveGiftHelper.giftIconState);
			CoreManagerBase.getCore(GiftUI.class).setGiftIconVisible(true);
			if (!shown) {
				EventBus.getDefault().post(new VisibilityEvent(true));
			}
		}
	}

	@Override
	public void hide() {
		if (mRootView != null) {
			MLog.info(TAG, "gift icon view hide");
			// Uses the same transition check as show: the false event is posted only if the view
			// was visible beforehand.
			boolean shown = mRootView.getVisibility() == View.VISIBLE;
			mRootView.setVisibility(View.GONE);
			CoreManagerBase.getCore(GiftUI.class).setGiftIconVisible(false);
			if (shown) {
				EventBus.getDefault().post(new VisibilityEvent(false));
			}
		}
	}

	/**
	 * Scales the whole root to 1.2 and back on both axes at once over 300 ms. The optional
	 * listener lets callers run work after the pulse ends.
	 */
	public void animteGiftIcon(Animator.AnimatorListener listener) {
		if (mRootView == null) return;
		AnimatorSet set = new AnimatorSet();
		set.playTogether(
				ObjectAnimator.ofFloat(mRootView, "scaleX", 1.0f, 1.2f,1.0f),
				ObjectAnimator.ofFloat(mRootView, "scaleY", 1.0f, 1.2f,1.0f)

				);
		if (listener != null) {
			set.addListener(listener);
		}
		set.setDuration(300).start();
	}

	public void changeState(IGiftServiceApi.GiftIconState state) {
		if (mRootView == null) {
			return;
		}
		// Showing first is needed because setGiftIconBg only styles the child views and would
		// leave a hidden root hidden. show() applies LiveGiftHelper.giftIconState, and the passed
		// state then overwrites that look in the next step.
		if (mRootView.getVisibility() != View.VISIBLE) {
			show();
			// If the dot stayed visible while the root was hidden, its layout params are reapplied
			// with reset set, so it sits at the position for the current shared state.
			if (redDotView != null && redDotView.getVisibility() == View.VISIBLE) {
				showGiftIconRedDot(true);
			}
		}
		setGiftIconBg(state);
	}

	/**
	 * Assumes getView has already run, since mIcon and supportButton are used without null checks;
	 * callers guard on mRootView. States not listed here leave both views as they were. The gift
	 * and first-charge states show the image icon, while pkgift and the two arena states show the
	 * support button with their own background and text colour.
	 */
	private void setGiftIconBg(IGiftServiceApi.GiftIconState state) {
		if (state == IGiftServiceApi.GiftIconState.gift) {
			mIcon.setVisibility(View.VISIBLE);
			// The selector is rebuilt so the pressed/normal images replace any first-charge image
			// set earlier.
			mIcon.setImageDrawable(getDrawable());
			supportButton.setVisibility(View.GONE);

		} else if (state == IGiftServiceApi.GiftIconState.pkgift) {
			mIcon.setVisibility(View.GONE);
			supportButton.setVisibility(View.VISIBLE);
			supportButton.setTextColor(Color.parseColor("#14262f"));
			supportButton.setBackgroundResource(R.drawable.icon_support_sel);
		} else if (state == IGiftServiceApi.GiftIconState.pkfirstcharge) {
			//首充
			mIcon.setVisibility(View.VISIBLE);
			mIcon.setImageResource(R.drawable.ico_firstcharge_pk);
			supportButton.setVisibility(View.GONE);
		} else if(state == IGiftServiceApi.GiftIconState.arenagiftred) {
			mIcon.setVisibility(View.GONE);
			supportButton.setVisibility(View.VISIBLE);
			supportButton.setTextColor(Color.parseColor("#ffffff"));
			supportButton.setBackgroundResource(R.drawable.bg_arena_gift_icon_red);
		} else if(state == IGiftServiceApi.GiftIconState.arenagiftbule) {
			mIcon.setVisibility(View.GONE);
			supportButton.setVisibility(View.VISIBLE);
			supportButton.setTextColor(Color.parseColor("#ffffff"));
			supportButton.setBackgroundResource(R.drawable.bg_arena_gift_icon_blue);
		}
	}

	/**
	 * Both are built lazily by showGiftIconRedDot and then cached: one for the pk-style states and
	 * one for all other states.
	 */
	RelativeLayout.LayoutParams redDotDefaultParams;
	RelativeLayout.LayoutParams redDotPkParams;

    public void showGiftIconRedDot(boolean reset) {

        if (redDotView == null) {
            return;
        }

        // The position depends on the shared LiveGiftHelper.giftIconState, not on any state passed
        // to changeState.
        if (LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.pkgift
                || LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.arenagiftbule
                || LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.arenagiftred) {

            // Margins are given in dp and converted to pixels: 2 top and 64 left here, against 30
            // left and 2 top in the default branch, so in pk-style states the dot sits 34 dp
            // further right.
            if (redDotPkParams == null) {
                redDotPkParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                redDotPkParams.topMargin = (int) DisplayUtils2.convertDpToPixel(2, BasicConfig.getInstance().getAppContext());
                redDotPkParams.leftMargin = (int) DisplayUtils2.convertDpToPixel(64, BasicConfig.getInstance().getAppContext());
                redDotView.setLayoutParams(redDotPkParams);
            } else {
                // Cached params are reapplied only when reset is true. Otherwise the dot keeps
                // whatever params it last had, which may belong to the other state group.
                if (reset) {
                    redDotView.setLayoutParams(redDotPkParams);
                }
            }
        } else {
            if (redDotDefaultParams == null) {
                redDotDefaultParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                redDotDefaultParams.leftMargin = (int) DisplayUtils2.convertDpToPixel(30, BasicConfig.getInstance().getAppContext());
                redDotDefaultParams.topMargin = (int) DisplayUtils2.convertDpToPixel(2, BasicConfig.getInstance().getAppContext());
                redDotView.setLayoutParams(redDotDefaultParams);
            } else {
                if (reset) {
                    redDotView.setLayoutParams(redDotDefaultParams);
                }
            }
        }

        // Whichever branch ran, the dot ends up visible.
        if (redDotView.getVisibility() != View.VISIBLE) {
            redDotView.setVisibility(View.VISIBLE);
        }
	}

	public void hideGiftIconRedDot() {

		if (redDotView == null) {
			return;
		}

		// Hides the dot with GONE. Calling it again, or before getView, changes nothing.
		if (redDotView.getVisibility() != View.GONE) {
			redDotView.setVisibility(View.GONE);
		}
	}
}
