/*
 * Drives two floating icons over a channel page: one asks the core to bring back hidden screen
 * elements, and the other starts leaving the channel through IMicAudience.preLeaveChannel. Both
 * icons are shown while the screen is cleared and hidden otherwise. That state comes from
 * CleanScreenEvent and from a ClearScreenService check 1.5 seconds after the view is created.
 * transformSwipeAlpha fades the icons during a swipe. The leave icon's top margin is recomputed on
 * creation and on each ChannelChangeEvent2, depending on whether official program info exists for
 * the current top channel.
 */
package com.yy.mobile.ui.basefunction;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.CleanScreenEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.behavior.IBasicFunctionBehavior;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channelofficialInfo.ChannelOfficialInfoCore;
import com.garvato.core.screen.ClearScreenService;
import com.garvato.core.statistic.StatisticReporter2;
import com.yy.mobile.ui.audience.uicore.IMicAudience;

public class BasicFuncitonComponent extends Component implements IBasicFunctionBehavior {

    private static final String TAG = "BasicFuncitonComponent";
    protected ImageView imgShowScreenElements;
    protected ImageView imgLeaveChannel;
    private View rootView;
    private int screenWidth = 0;
    private boolean isRequestContentCommend = false;

    public static BasicFuncitonComponent newInstance() {
        return new BasicFuncitonComponent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Subclasses can swap the layout through getRootViewResId; the layout must contain
        // img_show_screen_elements, which is used without a null check, while img_leave_channel is
        // optional.
        rootView = inflater.inflate(getRootViewResId(), container, false);
        imgShowScreenElements = rootView.findViewById(R.id.img_show_screen_elements);
        imgShowScreenElements.setOnClickListener(getShowScreenElementOnclickListenter());
        imgLeaveChannel = rootView.findViewById(R.id.img_leave_channel);
        if (imgLeaveChannel != null) {
            imgLeaveChannel.setOnClickListener(getLeaveChannleOnclickListenter());
        }
        // Without a context screenWidth stays 0, and transformSwipeAlpha then ignores every swipe
        // until onConfigurationChanged sets it.
        if (getContext() != null) {
            screenWidth = DisplayUtils2.getScreenWidth(getContext());
        }
        showProgramInfoComponent();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The binder is created once and reused across view recreations, and it is attached before
        // super.onViewCreated runs.
        if (mBasicFuncitonComponentSniperEventBinder == null) {
            mBasicFuncitonComponentSniperEventBinder = new BasicFuncitonComponent$$EventBinder();
        }
        mBasicFuncitonComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
        if (checkClearScreenStatusRunable == null) {
            checkClearScreenStatusRunable = new Runnable() {
                @Override
                public void run() {
                    // Same mapping as onSwipeLandScape: a cleared screen shows both icons,
                    // otherwise both are hidden.
                    boolean isClearScreenState = CoreManagerBase.getCore(ClearScreenService.class).getClearScreenSate();
                    if (isClearScreenState) {
                        showImgShowScreenElements();
                        showImgLeaveChannel();
                    } else {
                        hideImgShowScreenElements();
                        hideImgLeaveChannel();
                    }
                }
            };
        }

        // The check runs 1500 ms after view creation; onDestroyView removes it so it cannot touch
        // the icons after the view is gone.
        getHandler().postDelayed(checkClearScreenStatusRunable, 1500L);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removal must use the same handler that posted the runnable in onViewCreated.
        getHandler().removeCallbacks(checkClearScreenStatusRunable);
        if (mBasicFuncitonComponentSniperEventBinder != null) {
            mBasicFuncitonComponentSniperEventBinder.unBindEvent();
        }
    }

    protected Runnable checkClearScreenStatusRunable = null;

    public View.OnClickListener getLeaveChannleOnclickListenter() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLog.info(TAG, "click imgLeaveChannel");
                // preLeaveChannel posts ToggleStateEvent(false) on the plugin bus and
                // PreLeaveChannelEvent on the live bus; this click does nothing else.
                IMicAudience iMicAudience = CoreManagerBase.getCore(IMicAudience.class);
                iMicAudience.preLeaveChannel();
            }
        };
    }

    public View.OnClickListener getShowScreenElementOnclickListenter() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the channel statistics reporter with the current uid before
                // asking IBasicFunctionCore to show the screen elements again.
                StatisticReporter2 reporter2 = CoreManagerBase.getCore(StatisticReporter2.class);
                reporter2.sendEventStatistic_Channel(LoginUtil.getUid(),"51001","0058");
                CoreManagerBase.getCore(IBasicFunctionCore.class).showScreenElementsView();
            }
        };
    }

    /**
     * Override to use another layout; it must keep the same view ids.
     */
    protected int getRootViewResId() {
        return R.layout.fragment_basic_function;
    }

    /**
     * Adjusts only the leave icon's top margin, and only when the activity is valid, the channel
     * core reports In_Channel, channel info exists and topSid is above 0. With official program
     * info for topSid the margin is 21 dp, otherwise it is getLeaveIconTopMargin, 9 dp by default.
     * For example, topSid 0 leaves the margin untouched. Any error, such as params that are not
     * RelativeLayout params, is logged and swallowed.
     */
    private void showProgramInfoComponent() {

        if (!checkActivityValid()) {
            return;
        }
        if (CoreManagerBase.getChannelLinkCore() == null || CoreManagerBase.getChannelLinkCore().getChannelState() != ChannelState.In_Channel) {
            return;
        }
        try {
            if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() != null && CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid > 0) {
                if (CoreManagerBase.getCore(ChannelOfficialInfoCore.class).getOfficialProgramInfo(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid) != null) {
                    if (imgLeaveChannel != null) {
                        // The cast requires the leave icon's parent to be a RelativeLayout; a
                        // ClassCastException here is caught below.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgLeaveChannel.getLayoutParams();
                        params.topMargin = (int) DisplayUtils2.convertDpToPixel(21, getContext());
                        imgLeaveChannel.setLayoutParams(params);
                    }

                } else {
                    if (imgLeaveChannel != null) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgLeaveChannel.getLayoutParams();
                        params.topMargin = (int) DisplayUtils2.convertDpToPixel(getLeaveIconTopMargin(), getContext());
                        imgLeaveChannel.setLayoutParams(params);
                    }
                }
            }
        } catch (Throwable throwable) {
            MLog.error(TAG, "[ShowProgramInfoComponent] error! throwable=" + throwable);
        }
    }

    @BusEvent
    public void updateCurrentChannelInfo(ChannelChangeEvent2 event) {
        // The margin is recomputed from the channel core's current info, not from this event's
        // payload.
        event.getChannelInfo();
        showProgramInfoComponent();
    }

    @BusEvent(sync = true)
    public void onSwipeLandScape(CleanScreenEvent event) {
        // A cleared screen shows both icons with full alpha; otherwise both are hidden with zero
        // alpha.
        if (event.getCleanSceen()) {
            showImgShowScreenElements();
            showImgLeaveChannel();
        } else {
            hideImgShowScreenElements();
            hideImgLeaveChannel();
        }
    }

    protected void showImgShowScreenElements() {
        // Alpha is set to 255 before showing, undoing any partial fade left by
        // transformSwipeAlpha.
        if (imgShowScreenElements != null) {
            updateViewAlpha(imgShowScreenElements, 255);
            imgShowScreenElements.setVisibility(View.VISIBLE);
        }
    }

    protected void hideImgShowScreenElements() {
        // Zeroes alpha as well as setting GONE, so both values agree with the hidden state.
        if (imgShowScreenElements != null) {
            updateViewAlpha(imgShowScreenElements, 0);
            imgShowScreenElements.setVisibility(View.GONE);
        }
    }

    protected void showImgLeaveChannel() {
        if (imgLeaveChannel != null) {
            updateViewAlpha(imgLeaveChannel, 255);
            imgLeaveChannel.setVisibility(View.VISIBLE);
        }
    }

    protected void hideImgLeaveChannel() {
        if (imgLeaveChannel != null) {
            updateViewAlpha(imgLeaveChannel, 0);
            imgLeaveChannel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Screen width changes with rotation, so it is read again; any failure, including a null
        // context, is logged instead of thrown.
        try {
            super.onConfigurationChanged(newConfig);
            screenWidth = DisplayUtils2.getScreenWidth(getContext());
        } catch (Throwable throwable) {
            MLog.error(TAG, "onConfigurationChanged error");
        }
    }

    @Override
    public void transformSwipeAlpha(float transformX) {
        // transformX is a fraction: alpha = (int)(transformX * 255), so 0.5 gives 127 and 1.0
        // gives 255. Values outside 0 to 1 give an out-of-range alpha and are ignored, as are
        // calls made before screenWidth is known or while either icon is missing. An in-range call
        // forces both icons VISIBLE.
        if (screenWidth <= 0) {
            return;
        }
        int alpha = (int) (transformX * 255.0f);

        if (imgShowScreenElements == null || imgLeaveChannel == null) {
            return;
        }
        if (alpha >= 0 && alpha <= 255) {

            if (imgShowScreenElements.getVisibility() != View.VISIBLE) {
                imgShowScreenElements.setVisibility(View.VISIBLE);
            }

            if (imgLeaveChannel.getVisibility() != View.VISIBLE) {
                imgLeaveChannel.setVisibility(View.VISIBLE);
            }
            try {
                // ImageView.setImageAlpha exists from API 16 (JELLY_BEAN); older devices fall back
                // to the deprecated setAlpha(int).
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    imgShowScreenElements.setAlpha(alpha);
                    imgLeaveChannel.setAlpha(alpha);
                } else {
                    imgShowScreenElements.setImageAlpha(alpha);
                    imgLeaveChannel.setImageAlpha(alpha);
                }
            } catch (Throwable throwable) {
                // Errors from setting alpha are logged and the swipe continues.
                Log.e(TAG, "Empty Catch on transformSwipeAlpha", throwable);
            }

        }
    }

    /**
     * @param delta 0 - 255
     */
    public void updateViewAlpha(final ImageView imageView, final int delta) {
        // A null view or a delta outside 0 to 255 is ignored silently; for example, 300 changes
        // nothing.
        if (imageView != null && delta >= 0 && delta <= 255) {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    imageView.setAlpha(delta);
                } else {
                    imageView.setImageAlpha(delta);
                }
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        }
    }

    /**
     * Lazily created in onViewCreated and unbound in onDestroyView.
     */
    private EventBinder mBasicFuncitonComponentSniperEventBinder;

    /**
     * Leave icon top margin in dp, used when the top channel has no official program info;
     * subclasses may override it.
     */
    protected float getLeaveIconTopMargin() {
        return 9;
    }
}
