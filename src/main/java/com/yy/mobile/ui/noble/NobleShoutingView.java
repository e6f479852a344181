/*
 * Draws one noble shouting banner from a lazily inflated layout. The constructor only adds a
 * ViewStub to the parent; getRootView inflates it on first use and looks up its children. Callers
 * fill the icon, nick and message, or attach a custom view. start() then slides the banner in and
 * schedules hideRunnable, which hides it after five seconds and drops any custom view.
 */
package com.yy.mobile.ui.noble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.streamlight.StreamLightIconResolver;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.SafeDispatchHandler;

public class NobleShoutingView {
    private ViewStub viewStub;
    private FrameLayout rootView;

    private RecycleImageView itemBackground;
    private View fixedArea;
    private RecycleImageView nobleTypeIcon;
    private TextView nickTxt;
    private TextView nameTxt;
    private View mCustomView;
    private ViewGroup.LayoutParams customViewParams,rootLayoutParams;
    private final int offsetX = (int)DisplayUtils2.convertDpToPixel(130, BasicConfig.getInstance().getAppContext());
    private final int DISPLAY_DURATION_MS = 5 * 1000;
    private boolean isInflated = false;
    private boolean isRunning = false;

    /**
     * Bound to the looper of the thread that constructs this view, so the delayed hide runs on
     * that thread.
     */
    private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.myLooper());

    /**
     * Clearing mCustomView and its params here makes the next start() fall back to the fixed area
     * and to the layout params set by the controller.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            isRunning = false;
            rootView.setVisibility(View.INVISIBLE);
            if (mCustomView != null) {
                rootView.removeView(mCustomView);
                mCustomView = null;
                customViewParams = null;
            }
        }
    };

    public NobleShoutingView(Context context, View parentLayout){
        viewStub = new ViewStub(context);
        viewStub.setLayoutResource(R.layout.item_noble_shouting);
        ((ViewGroup)parentLayout).addView(viewStub);
    }

    public View getRootView() {
        // isInflated guards the ViewStub, which can be inflated only once. Repeated calls return
        // the same root.
        if (!isInflated) {
            isInflated = true;
            rootView = (FrameLayout) viewStub.inflate();
            init();
        }
        return rootView;
    }

    public void setRootViewLayoutParams(ViewGroup.LayoutParams params) {
        // The params are kept so initViewParams can restore them when no custom view brings its
        // own.
        rootLayoutParams = params;
        getRootView().setLayoutParams(params);
    }

    public void start() {
        // Before inflation nothing is animated or scheduled.
        if (rootView == null) {
            return;
        }

        initViewParams();

        // Slides in from 130dp left of its place to 0 over 250 ms, and becomes visible as the
        // animation starts.
        ObjectAnimator anim = ObjectAnimator.ofFloat(rootView, "translationX",-offsetX,0);
        anim.setDuration(250);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                rootView.setVisibility(View.VISIBLE);
            }
        });
        anim.start();
        isRunning = true;

        // Removing a pending hide first means a new shout during display restarts the five-second
        // timer instead of being hidden early.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, DISPLAY_DURATION_MS);
    }

    public void init(){
        fixedArea = rootView.findViewById(R.id.rl_fixed);
        itemBackground = rootView.findViewById(R.id.item_bg_riv);
        nobleTypeIcon = rootView.findViewById(R.id.noble_type_riv);
        nickTxt = rootView.findViewById(R.id.noble_user_nick);
        nameTxt = rootView.findViewById(R.id.nameTxt);
        // The root starts invisible and is shown only by an animation start or by the controller's
        // handler.
        rootView.setVisibility(View.INVISIBLE);
    }

    public void onDisponse(){
        handler.removeCallbacksAndMessages(null);
    }

    public void setNobleType(int nobleType){
        // The icon resource is resolved for size 120. When none is found (0 or less), the
        // previously loaded icon stays.
        int iconRes = StreamLightIconResolver.getIconResId(nobleType, 120);
        if(iconRes > 0){
            ImageLoader2.loadImageResource(iconRes, nobleTypeIcon, ImageConfigs.defaultImageConfig());
        }
    }

    public void setNobleNick(String nick){
        nickTxt.setText(nick);
    }

    public void setMessage(String msg){
        nameTxt.setText(msg);
    }

    public boolean isRun(){
        return isRunning;
    }

    public void setCustomView(View view, ViewGroup.LayoutParams params){
        // A different earlier custom view is detached at once. Passing the same view keeps it
        // attached.
        if (mCustomView != null && mCustomView != view && rootView != null) {
            rootView.removeView(mCustomView);
        }
        mCustomView = view;
        customViewParams = params;
    }

    private void initViewParams(){
        if (mCustomView != null) {
            fixedArea.setVisibility(View.GONE);
            // The view is added only if it is not already a child, so one custom view reused
            // across shouts is never added twice.
            if (mCustomView.getParent() != rootView) {
                rootView.addView(mCustomView);
            }
        } else {
            fixedArea.setVisibility(View.VISIBLE);
        }
        // Custom params take precedence over the controller's, so a custom view with its own
        // params changes the whole banner's layout until hideRunnable clears them.
        rootView.setLayoutParams(customViewParams==null?rootLayoutParams:customViewParams);
    }
}
