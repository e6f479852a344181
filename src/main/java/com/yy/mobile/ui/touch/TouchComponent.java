/*
 * Turns swipe gestures over a live room into visual effects and state changes. Horizontal drags
 * slide the channel content and fade the basic-function controls, vertical drags drive a cover
 * surface and a loading mask for switching rooms, and a completed left swipe turns clean-screen
 * mode on. The swipe view calls back into the SwipeListener methods here, and getDragView,
 * onScroll, onFling and onScrollFinish each forward to an optional outer listener after their own
 * work. The autoSlide flag is set by a vertical or centre fling and cleared when the scroll
 * finishes, so drag-driven cover movement does not fight an automatic slide. Blurred previews of
 * the neighbouring rooms, loaded with Glide in setSwipeDrawables, feed both the cover surface and
 * the player's loading drawable.
 */
package com.yy.mobile.ui.touch;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.duowan.mobile.basemedia.swipe.SwipeDirection;
import com.duowan.mobile.basemedia.swipe.SwipeListener;
import com.duowan.mobile.entlive.events.CleanScreenEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.game.ui.videobusiness.VolumeBrightnessView;
import com.yy.mobile.EventBus;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.plugin.main.events.HideScreenElementsEvent;
import com.yy.mobile.plugin.main.events.ShowScreenElementsEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.behavior.IBasicFunctionBehavior;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;
import com.yy.mobile.ui.touch.surface.CoverPosInfo;
import com.yy.mobile.ui.touch.surface.SwipeSurfaceView;
import com.yy.mobile.ui.widget.swipeloadingview.SwipeContentView;
import com.yy.mobile.ui.ylink.SpdtComponent;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor170Mp;
import com.garvato.core.screen.ClearScreenService;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class TouchComponent extends Component implements SwipeListener, MvpView {

    private static final String TAG = "TouchComponent";

    private View mRootView = null;
    /**
     * Optional outer listener. The swipe callbacks that reach their end forward to it, and null
     * means nothing is forwarded.
     */
    protected SwipeListener mSwipeListener;

    protected SwipeSurfaceView mSwipeSurfaceView;
    /**
     * Holds the last channel content view found; getContentView looks it up again on each call.
     */
    protected View content;
    /**
     * The room-switch loading mask. getSlideChannelMask looks it up once, caches it, and reuses it
     * after that; several lifecycle paths hide it.
     */
    protected View view;


    private VolumeBrightnessView mBrightnessView;


    protected SwipeContentView swipeView;

    /**
     * True while an automatic vertical slide or cover reset is running. onFling sets it and
     * onScrollFinish clears it. It is volatile, so a write is seen across threads.
     */
    private volatile boolean autoSlide = false;

    /**
     * Blurred previews of the next and previous rooms, filled in by the Glide callbacks in
     * setSwipeDrawables. Each one is null when no URL was given or before its load finishes.
     */
    protected Drawable nextRoomDrawable = null;
    protected Drawable prevRoomDrawable = null;
    protected Drawable defaultDrawable = null;

    /**
     * Loads the loading background lazily, preferring the fragment's context and falling back to
     * the current activity. If neither is available it returns null and tries again on the next
     * call.
     */
    protected Drawable getDefaultDrawable() {
        if (defaultDrawable == null) {
            Context context = null;
            if (getContext() != null) {
                context = getContext();
            } else if (GlobalActivityManager.INSTANCE.getCurrentActivity() != null) {
                context = GlobalActivityManager.INSTANCE.getCurrentActivity();
            }
            if (context != null) {
                defaultDrawable = context.getResources().getDrawable(R.drawable.live_room_loading_bg);
            }
        }
        return defaultDrawable;
    }

    public static TouchComponent newInstance() {
        TouchComponent livingGestureComponent = new TouchComponent();
        Bundle args = new Bundle();
        livingGestureComponent.setArguments(args);
        return livingGestureComponent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLog.info("TouchComponent", "onCreatesetSwipeEnable true");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (container != null) {
            mRootView = inflater.inflate(R.layout.fragment_basic_touch, container, false);
        }

        swipeView = mRootView.findViewById(R.id.swipe_loading);
        // Makes this component the swipe view's delegate, so gestures reach the SwipeListener
        // methods below.
        swipeView.setSwipeViewDelegate(this);

        mBrightnessView = mRootView.findViewById(R.id.volumeBrightness);
        // Volume and brightness gestures are enabled only in landscape, and onOrientationChanged
        // keeps this in step.
        mBrightnessView.setEnable(isLandScapeMode());
        mSwipeSurfaceView = mRootView.findViewById(R.id.swipe_surface_view);
        initSwipeTipLayout();

        // Each new view starts with clean-screen mode off. onScrollFinish turns it on after a
        // completed left swipe.
        CoreManagerBase.getCore(ClearScreenService.class).setClearScreenSate(false);

        return mRootView;
    }

    /**
     * Returns null when the activity is invalid or absent; otherwise it returns the activity's
     * channel content view.
     */
    private View getContentView() {
        if (!checkActivityValid()) {
            return null;
        }
        if (getActivity() == null) {
            return null;
        }

        content = getActivity().findViewById(R.id.channel_content);
        return content;
    }

    /**
     * Disables only the LEFT direction and leaves the others in their current state.
     */
    public void disableSwipeToRight() {
        if (swipeView != null) {
            swipeView.disableDirection(SwipeDirection.LEFT);
        }
    }

    /**
     * TOP and BOTTOM are left untouched, so vertical room switching still works.
     */
    public void disableSwipeToLeftAndRight() {
        if (swipeView != null) {
            swipeView.disableDirection(SwipeDirection.LEFT);
            swipeView.disableDirection(SwipeDirection.RIGHT);
            swipeView.disableDirection(SwipeDirection.CENTER);
        }
    }

    public void enableSwipeToLeftAndRight() {
        if (swipeView != null) {
            swipeView.enableDirection(SwipeDirection.LEFT);
            swipeView.enableDirection(SwipeDirection.RIGHT);
            swipeView.enableDirection(SwipeDirection.CENTER);
        }
    }

    /**
     * CENTER is not touched here, unlike in disableSwipeToLeftAndRight.
     */
    public void disableSwipeAll() {
        if (swipeView != null) {
            swipeView.disableDirection(SwipeDirection.RIGHT);
            swipeView.disableDirection(SwipeDirection.LEFT);
            swipeView.disableDirection(SwipeDirection.TOP);
            swipeView.disableDirection(SwipeDirection.BOTTOM);
        }
    }

    /**
     * Disables LEFT, TOP and BOTTOM. RIGHT and CENTER keep whatever state they already had.
     */
    public void onleSwipeToRight() {
        if (swipeView != null) {
            swipeView.disableDirection(SwipeDirection.LEFT);
            swipeView.disableDirection(SwipeDirection.TOP);
            swipeView.disableDirection(SwipeDirection.BOTTOM);
        }
    }

    /////////////////////////////////////// SwipeListener回调start ///////////////////////////////////////

    @Override
    public View getDragView(SwipeDirection direction) {
        // Chooses the view a drag moves. Horizontal and centre drags move the channel content and
        // vertical drags move the loading mask. For any other direction the outer listener is
        // called, and v stays null.
        View v = null;
        switch (direction) {
            case LEFT:
            case RIGHT:
            case CENTER:
                v = getContentView();
                break;
            case BOTTOM:
            case TOP:
                // For this flavor only the plain mask is used. Other flavors also set the mask
                // image and the player's loading drawable for the direction.
                if (ServiceLocator.currentFlavor() instanceof Flavor170Mp) {
                    v = getSlideChannelMask();
                } else {
                    v = getSlideChannelMask(direction);
                }
                break;
            default:
                if (mSwipeListener != null) {
                    mSwipeListener.getDragView(direction);
                }
                break;
        }
        return v;
    }


    @Override
    public void onFling(SwipeDirection fromDirection, SwipeDirection toDirection, int velocity) {
        MLog.info(TAG, "liveTemplateActivity.onFling  fromDirection:" + fromDirection + " toDirection：" + toDirection);

        if (toDirection == SwipeDirection.BOTTOM || toDirection == SwipeDirection.TOP) {

            // Starts the automatic cover slide once per gesture, and autoSlide blocks a repeat
            // until onScrollFinish clears it.
            if (!getAutoSlide()) {
                // Direction code passed to the surface: 1 for a fling towards BOTTOM, whose
                // preview is prevRoomDrawable, and 2 for TOP, whose preview is nextRoomDrawable.
                // onScroll uses the same codes in CoverPosInfo.
                int direction = toDirection == SwipeDirection.BOTTOM ? 1 : 2;
                mSwipeSurfaceView.autoSlide(velocity, direction);
                setAutoSlide(true);
            }

            // Shows the target room's blurred preview as the player's loading image, but only once
            // that preview has loaded.
            if (toDirection == SwipeDirection.BOTTOM && prevRoomDrawable != null) {
                setLoadingDrawable(prevRoomDrawable);
            } else if(toDirection == SwipeDirection.TOP && nextRoomDrawable != null) {
                setLoadingDrawable(nextRoomDrawable);
            }

        }

        // A fling that starts and ends at CENTER snaps the cover back. This is also guarded by
        // autoSlide.
        if (fromDirection == SwipeDirection.CENTER && toDirection == SwipeDirection.CENTER) {
            if (!getAutoSlide()) {
                mSwipeSurfaceView.resetCover();
                setAutoSlide(true);
            }
        }
        if (mSwipeListener != null) {
            mSwipeListener.onFling(fromDirection, toDirection, velocity);
        }
    }


    @Override
    public void onScroll(SwipeDirection fromDirection, SwipeDirection toDirection, int currentX, int currentY, float percent, boolean isVerticalCanScroolAtTop) {

        // When the activity is invalid it returns without even forwarding to the outer listener.
        if (!checkActivityValid()) {
            return;
        }

        // On a leftward drag the content follows the finger and the controls fade by percent. For
        // example, currentX 120 gives a translationX of -120.
        if ((fromDirection == SwipeDirection.LEFT || toDirection == SwipeDirection.LEFT)) {
            View v = getDragView(SwipeDirection.CENTER);
            if (v != null) {
                v.setTranslationX(-currentX);
            }
            if (getRoot() != null) {
                IBasicFunctionBehavior receiveBehavior = getBasicFunctionBehavior();
                if (receiveBehavior != null) {
                    receiveBehavior.transformSwipeAlpha(percent);
                }
            }
        } else if (fromDirection == SwipeDirection.TOP || toDirection == SwipeDirection.TOP) {
            //处理滑动换频道的时候有滑动感
            if (!getAutoSlide()) {
                // Reveals the next-room cover by the absolute vertical distance, with code 2. It
                // is skipped during an automatic slide so the two don't compete.
                mSwipeSurfaceView.scrollSlide(new CoverPosInfo(Math.abs(currentY), 2));
            }
        } else if (fromDirection == SwipeDirection.BOTTOM || toDirection == SwipeDirection.BOTTOM) {
            //处理向后换频道的时候有滑动感
            if (!getAutoSlide()) {
                // Measures from the bottom edge with code 1. For example, a surface 1920 px tall
                // with currentY 300 gives a cover position of 1920 - 300 = 1620.
                mSwipeSurfaceView.scrollSlide(new CoverPosInfo(mSwipeSurfaceView.getMeasuredHeight() - currentY, 1));
            }
        } else if (toDirection == SwipeDirection.RIGHT) {
            // Towards RIGHT the content snaps back to no offset, and the controls get percent 0.
            View v = getDragView(SwipeDirection.CENTER);
            if (v != null) {
                v.setTranslationX(0);
            }
            if (getRoot() != null) {

                IBasicFunctionBehavior receiveBehavior = getBasicFunctionBehavior();
                if (receiveBehavior != null) {
                    receiveBehavior.transformSwipeAlpha(0);
                }
            }

        } else if (fromDirection == SwipeDirection.CENTER && toDirection == SwipeDirection.CENTER) {
            // At the vertical scroll top the mask is moved from one mask-height away. With a 1920
            // px mask and currentY 100 it sits at 1920 - 100 = 1820; with currentY -100 it sits at
            // -1920 + 100 = -1820.
            if (isVerticalCanScroolAtTop) {
                View v = getDragView(SwipeDirection.BOTTOM);
                int translationY;
                if (v != null) {
                    if (currentY > 0) {
                        translationY = v.getMeasuredHeight();
                    } else {
                        translationY = -v.getMeasuredHeight();
                    }
                    v.setTranslationY(translationY - currentY);
                }
            } else {
                // Otherwise the content moves horizontally and the controls fade, the same as for
                // a leftward drag.
                View v = getDragView(SwipeDirection.CENTER);
                if (v != null) {
                    v.setTranslationX(-currentX);
                }
                if (getRoot() != null) {

                    IBasicFunctionBehavior receiveBehavior = getBasicFunctionBehavior();
                    if (receiveBehavior != null) {
                        receiveBehavior.transformSwipeAlpha(percent);
                    }
                }
            }

        }
        if (mSwipeListener != null) {
            mSwipeListener.onScroll(fromDirection, toDirection, currentX, currentY, percent, isVerticalCanScroolAtTop);
        }
    }

    @Override
    public void onScrollFinish(SwipeDirection fromDirection, SwipeDirection toDirection) {
        MLog.info(TAG, "liveTemplateActivity.onScrollFinish  fromDirection:" + fromDirection + " toDirection：" + toDirection);
        // A null start direction returns early, with no state change and no forwarding.
        if (fromDirection == null) {
            return;
        }

        // A gesture that ends where it began changes nothing, except that ending at CENTER clears
        // autoSlide so the next vertical gesture can slide again.
        if (fromDirection == toDirection) {
            if (fromDirection == SwipeDirection.CENTER) {
                setAutoSlide(false);
            }
        } else if (toDirection == SwipeDirection.TOP || toDirection == SwipeDirection.BOTTOM) {
            // After a vertical switch the swipe view goes back to CENTER with the last flag false,
            // unlike smoothScrollTo. Then the mask is hidden and autoSlide is cleared.
            if (swipeView != null) {
                swipeView.flingToDirection(toDirection, SwipeDirection.CENTER, 0, false);
            }
            MLog.info(TAG, "onScrollFinish: hide loading view");
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
            setAutoSlide(false);
        } else if (toDirection == SwipeDirection.RIGHT) {
            if (swipeView != null) {
                swipeView.flingToDirection(toDirection, SwipeDirection.CENTER, 0, false);
            }
        } else if (toDirection == SwipeDirection.LEFT) {
            // A completed left swipe sets the shared clean-screen flag and posts
            // CleanScreenEvent(true). Going back from LEFT to CENTER sets it false and posts
            // false.
            CoreManagerBase.getCore(ClearScreenService.class).setClearScreenSate(true);
            EventBus.getDefault().post(new CleanScreenEvent(true));
        } else if (fromDirection == SwipeDirection.LEFT && toDirection == SwipeDirection.CENTER) {
            CoreManagerBase.getCore(ClearScreenService.class).setClearScreenSate(false);
            EventBus.getDefault().post(new CleanScreenEvent(false));
        }
        if (mSwipeListener != null) {
            mSwipeListener.onScrollFinish(fromDirection, toDirection);
        } else {
            MLog.error(TAG, "mSwipeListener = null");
        }
    }


    /////////////////////////////////////// SwipeListener回调end ///////////////////////////////////////

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the mask and resets clean-screen mode before unbinding, so later bus events no
        // longer reach this destroyed view.
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        CoreManagerBase.getCore(ClearScreenService.class).setClearScreenSate(false);

        if(mTouchComponentSniperEventBinder != null) {
            mTouchComponentSniperEventBinder.unBindEvent();
        }
    }

    /**
     * 上下划 的蒙层
     */
    protected View getSlideChannelMask() {
        // Returns null for an invalid activity. The stub inflates only the first time, because an
        // inflated ViewStub leaves the hierarchy and later lookups find null.
        if (!checkActivityValid()) {
            return null;
        }
        ViewStub viewstubRestart = getActivity().findViewById(R.id.viewstud_loading);
        if (viewstubRestart != null) {
            viewstubRestart.inflate();
        }

        // The mask is cached after it is first found and never looked up again.
        if (view == null) {
            view = getActivity().findViewById(R.id.view_change_channel_mask);
        }

        return view;
    }

    protected View getSlideChannelMask(SwipeDirection direction) {
        // Reuses the plain lookup, then picks a background. BOTTOM uses the previous-room preview
        // and TOP uses the next-room preview. The default loading image is used when that preview
        // is missing or for any other direction, and the same drawable is passed to the player.
        getSlideChannelMask();
        if (view == null) {
            return null;
        }

        ImageView backgroundView = view.findViewById(R.id.channel_mask_background);

        Drawable d = null;
        if (direction == SwipeDirection.BOTTOM && prevRoomDrawable != null) {
            backgroundView.setImageDrawable(prevRoomDrawable);
            d = prevRoomDrawable;
        } else if (direction == SwipeDirection.TOP && nextRoomDrawable != null) {
            backgroundView.setImageDrawable(nextRoomDrawable);
            d = nextRoomDrawable;
        } else {
            backgroundView.setImageDrawable(getDefaultDrawable());
            d = getDefaultDrawable();
        }
        MLog.debug("swipedebug", "drawable = " + d);
        setLoadingDrawable(d);

        return view;
    }

    protected void setLoadingDrawable(Drawable drawable) {
        // The video fragment's class comes from the flavor service. If the root has no such
        // component, nothing changes.
        AudienceVideoViewFragment f = getRoot().findComponent(ServiceLocator.of(SpdtComponent.class).getAudienceVideoViewFragmentClass());
        if (f != null) {
            f.setLoadingDrawable(drawable);
        }
    }

    /**
     * 初始化滑动开关的父容器
     */
    private void initSwipeTipLayout() {
        // Inflates the tip-container stub on the first call, then hands the container to the
        // brightness view. onCreateView calls it after mBrightnessView is looked up.
        ViewStub viewstubRestart = getActivity().findViewById(R.id.swipe_control_tip);
        if (viewstubRestart != null) {
            viewstubRestart.inflate();
        }
        if (mBrightnessView != null) {
            mBrightnessView.setTipContainer(getActivity().findViewById(R.id.swipe_control_tip_container));
        }
    }

    /**
     * Makes v visible, then shows the hint opposite the drag: TOP shows the bottom hint and its
     * text and hides the top ones, and BOTTOM does the reverse. It returns early when a hint view
     * is missing, and does nothing more when the wanted hint is already visible, so the animation
     * is not restarted.
     */
    private void switchMask(SwipeDirection direction, View v) {
        if (v == null) {
            return;
        }
        View mImageHintBottomView = v.findViewById(R.id.iv_hint_bottom);
        View mImageHintTopView = v.findViewById(R.id.iv_hint_top);

        if (mImageHintBottomView == null || mImageHintTopView == null) {
            return;
        }

        if (v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
        if (direction == SwipeDirection.TOP && mImageHintBottomView.getVisibility() != View.VISIBLE) {
            ImageView iv = (ImageView) v.findViewById(R.id.iv_hint_bottom);
            iv.setVisibility(View.VISIBLE);
            startHintAnimation(iv);
            v.findViewById(R.id.iv_hint_bottom_text).setVisibility(View.VISIBLE);

            v.findViewById(R.id.iv_hint_top).setVisibility(View.INVISIBLE);
            v.findViewById(R.id.iv_hint_top_text).setVisibility(View.INVISIBLE);
        } else if (direction == SwipeDirection.BOTTOM && mImageHintTopView.getVisibility() != View.VISIBLE) {
            ImageView ivTop = (ImageView) v.findViewById(R.id.iv_hint_top);
            ivTop.setVisibility(View.VISIBLE);
            startHintAnimation(ivTop);
            v.findViewById(R.id.iv_hint_top_text).setVisibility(View.VISIBLE);

            v.findViewById(R.id.iv_hint_bottom).setVisibility(View.INVISIBLE);
            v.findViewById(R.id.iv_hint_bottom_text).setVisibility(View.INVISIBLE);
        }
    }

    private void startHintAnimation(ImageView ivHint) {
        // Sets the frame-animation resource and starts it unless it is already running.
        ivHint.setImageResource(R.drawable.anim_ylink_swipe);
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) ivHint.getDrawable();
        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MLog.info(TAG, "onConfigurationChanged");
        // Landscape blocks vertical swipes, so rooms can't be switched, and portrait allows them
        // again. The mask is hidden on every configuration change, including when swipeView is
        // null.
        if (swipeView != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                swipeView.disableDirection(SwipeDirection.BOTTOM);
                swipeView.disableDirection(SwipeDirection.TOP);
            } else {
                swipeView.enableDirection(SwipeDirection.BOTTOM);
                swipeView.enableDirection(SwipeDirection.TOP);
            }
        }
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onOrientationChanged(boolean landscape) {
        super.onOrientationChanged(landscape);
        // Brightness gestures follow orientation, matching the setup in onCreateView.
        if (mBrightnessView != null)
            mBrightnessView.setEnable(landscape);
    }

    /**
     * 主动滑动
     *
     * @param fromDirection
     * @param toDirection
     */
    public void smoothScrollTo(SwipeDirection fromDirection, SwipeDirection toDirection) {
        // Ignores null directions, then asks the swipe view to move with the last flag true,
        // unlike the resets in onScrollFinish.
        if (toDirection == null || fromDirection == null) {
            return;
        }
        if (swipeView != null) {
            swipeView.flingToDirection(fromDirection, toDirection, 0, true);
        }
    }

    private boolean enable;


    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;

    }

    public void setSwipeListener(SwipeListener listener) {
        // Replaces the outer listener; null stops the forwarding.
        mSwipeListener = listener;
    }


    @BusEvent()
    public void onShowScreenElementsView(ShowScreenElementsEvent event) {
        // Slides back from LEFT to CENTER. If the swipe view reports that finish, onScrollFinish
        // turns clean-screen mode off.
        smoothScrollTo(SwipeDirection.LEFT, SwipeDirection.CENTER);
    }

    @BusEvent()
    public void onHideScreenElementsView(HideScreenElementsEvent event) {
        // Slides from CENTER to LEFT. A reported finish at LEFT makes onScrollFinish turn
        // clean-screen mode on.
        smoothScrollTo(SwipeDirection.CENTER, SwipeDirection.LEFT);
    }

    public IBasicFunctionBehavior getBasicFunctionBehavior() {
        // Returns null without a root; otherwise it finds the flavor-specific basic-function
        // component.
        if (getRoot() == null) {
            return null;
        }
        return getRoot().findComponent(ServiceLocator.of(SpdtComponent.class).getBasicFunctionComponentClass());
    }

    public void setSwipeDrawables(String nextUrl, String preUrl) {
        MLog.info(TAG, "setSwipeDrawables: nextUrl = " + nextUrl + ", prevUrl = " + preUrl);
        // With an invalid activity it logs and leaves both previews unchanged. An empty URL clears
        // that side's preview both here and on the surface.
        if (!checkActivityValid()) {
            MLog.error(TAG, "setSwipeDrawables activity not valid");
            return;
        }
        if (nextUrl.isEmpty()) {
            nextRoomDrawable = null;
            mSwipeSurfaceView.nextBackground(null);
        } else {
            // Glide loads the image without a fade, using the loading background as a placeholder,
            // and blurs it with BlurTransformation(10). When it is ready, the drawable is stored
            // and its bitmap is given to the cover surface.
            Glide.with(this).load(nextUrl).apply(new RequestOptions().dontAnimate().placeholder(R.drawable.live_room_loading_bg).transform(new BlurTransformation(10))).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    nextRoomDrawable = resource;
                    mSwipeSurfaceView.nextBackground(((BitmapDrawable) nextRoomDrawable).getBitmap());
                }
            });
        }
        if (preUrl.isEmpty()) {
            prevRoomDrawable = null;
            mSwipeSurfaceView.prevBackground(null);
            // An empty previous URL returns here, so the debug log below is skipped.
            return;
        } else {
            Glide.with(this).load(preUrl).apply(new RequestOptions().dontAnimate().placeholder(R.drawable.live_room_loading_bg).transform(new BlurTransformation(10))).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    prevRoomDrawable = resource;
                    mSwipeSurfaceView.prevBackground(((BitmapDrawable) prevRoomDrawable).getBitmap());
                }
            });
        }
        MLog.debug("swipedebug", "prevD = " + prevRoomDrawable + ", nextD =" + nextRoomDrawable);
    }

    public SwipeListener getSwipeListener() {
        return mSwipeListener;
    }

    protected void setAutoSlide(boolean autoSlide) {
        MLog.info("shangxiahua", "setAutoSlide = " + autoSlide);
        // Written by onFling and onScrollFinish and read before each automatic slide, cover reset
        // or drag-driven cover move.
        this.autoSlide = autoSlide;
    }

    protected boolean getAutoSlide() {
        return autoSlide;
    }

    /**
     * Created once and reused. It is bound in onViewCreated and unbound in onDestroyView.
     */
    private EventBinder mTouchComponentSniperEventBinder;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(mTouchComponentSniperEventBinder == null) {
            mTouchComponentSniperEventBinder = new TouchComponent$$EventBinder();
        }
        // Runs on every onViewCreated. The binder's compareAndSet ignores a repeat bind while it
        // is still bound.
        mTouchComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
