/*
 * Shows a noble banner in the live room for items taken from the "noble_growup" UI queue. The
 * controller starts that queue when its view is created, and its generated binder then delivers
 * each UiQueueEvent to onExecute. On the first noble-related item, onExecute swaps the placeholder
 * ViewStub for the real layout. It then maps the payload class to a display type and calls show.
 * show fills either the approach layout or the light layout, starts both animators, and schedules
 * hideTask after the item's delay. onDestroy ends the animators, cancels the pending hide and
 * destroys the queue by the same name.
 */
package com.yy.mobile.ui.noble;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.UiQueueEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.streamlight.StreamLightIconResolver;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.userinterfaceQueue.QueueManagerRegistry;
import com.garvato.core.channel.userinterfaceQueue.QueueMessage;
import com.garvato.core.noble.EntIdentity;

public class NobleEffectController extends AbstractViewController implements EventCompat {
    private static final String TAG = "NobleEffectController";
    private RelativeLayout lightLayout;
    private RecycleImageView lightOne, lightTwo, nobleIcon;
    private TextView nobleNameView;
    private TextView levelView;
    private TextView gongxiView;
    private EventBinder eventBinder;
    private android.view.ViewStub root;
    private View view;
    private RelativeLayout approachLayout,lightRelativeLayout;
    private RecycleImageView approachIcon,approachNobleIcon;
    private TextView approachNameView;
    public static final int TYPE_MAX_REACHED = 1;
    public static final int TYPE_UPGRADE = 0;
    public static final int TYPE_APPROACH = 2;
    public static final int TYPE_PROMOTE = 3;
    public static final int TYPE_EXCHANGE = 4;
    /**
     * getText reads this field rather than a parameter, so show must assign it before it builds
     * the level text.
     */
    private int type = TYPE_UPGRADE;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only an empty stub is returned here, so nothing from the noble layout exists until
        // onExecute inflates it.
        root = new ViewStub(getActivity());
        return root;
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The queue is looked up by name on both lines, and setStop(false) always runs before
        // start().
        QueueManagerRegistry.createQueueManager("noble_growup").setStop(false);
        QueueManagerRegistry.createQueueManager("noble_growup").start();
    }

    private void initViews() {
        // mRootView already points at the inflated layout at this point, so setEffectView can
        // anchor it top-right with a 5dp top margin and a 35dp right margin, the same as the
        // portrait branch of onOrientationChanged.
        setEffectView();
        ViewUtils2.setBackground(mRootView, ImageLoader2.getBitmapDrawableFromResource(R.drawable.noble_effect_black_bg, ImageConfigs.defaultARGBImageConfig()));
        lightLayout = (RelativeLayout) findViewById(R.id.layout_light);
        lightOne = (RecycleImageView) findViewById(R.id.noble_light_one);
        lightTwo = (RecycleImageView) findViewById(R.id.noble_light_two);
        nobleIcon = (RecycleImageView) findViewById(R.id.noble_icon);
        nobleNameView = (TextView) findViewById(R.id.noble_name_new);
        levelView = (TextView) findViewById(R.id.other_level);
        gongxiView = (TextView) findViewById(R.id.other_gongxi);
        lightRelativeLayout = (RelativeLayout) findViewById(R.id.layout_light_relative);
        approachLayout = (RelativeLayout) findViewById(R.id.noble_approach_layout);
        approachIcon = (RecycleImageView) findViewById(R.id.approach_icon);
        approachNobleIcon = (RecycleImageView) findViewById(R.id.approach_noble_icon);
        approachNameView = (TextView) findViewById(R.id.approach_name);
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onExecute(UiQueueEvent uiQueueEvent) {
        QueueMessage item = uiQueueEvent.queue;
        // In a game template the event is dropped before any inflation, so the banner never
        // appears there.
        if(CoreManager.getCore(BaseChannelCore.class).isGameTeplate()) {
            return ;
        }
        // Inflation happens at most once, because view becomes non-null, and only for the three
        // payload types that cheakQueueType accepts. After inflate() the ViewStub is replaced in
        // its parent by the real layout.
        if(view == null && cheakQueueType(item)){
            root.setLayoutResource(R.layout.noble_effect_layout_corelink);
            mRootView = view = (root.inflate());
            initViews();
        }
        if (item != null) {
            // Growth info maps to TYPE_MAX_REACHED with showApproach -1, which always takes the
            // light-layout branch of show.
            if (item.object instanceof EntIdentity.NobleGrowthInfo) {
                EntIdentity.NobleGrowthInfo tempInfo = (EntIdentity.NobleGrowthInfo) item.object;
                show(tempInfo.nobleLevel, tempInfo.nick, item.delay, TYPE_MAX_REACHED,-1);
            } else if (item.object instanceof EntIdentity.VipEnterChannelInfo && openNobleEnterShow) {
                EntIdentity.VipEnterChannelInfo tempInfo = (EntIdentity.VipEnterChannelInfo) item.object;
                show(tempInfo.grade, tempInfo.nick, item.delay,TYPE_APPROACH,tempInfo.showInChannel);
            } else if (item.object instanceof EntIdentity.BuyNobleBcInfo) {
                EntIdentity.BuyNobleBcInfo tempInfo = (EntIdentity.BuyNobleBcInfo) item.object;
                // Purchase type 0, 1 or 2 maps to upgrade, promote or exchange, and any other type
                // shows nothing. The -2 passed on every path always selects the light layout.
                if(tempInfo.type == 0) {
                    show(tempInfo.level, tempInfo.nick, item.delay, TYPE_UPGRADE,-2);
                }else if(tempInfo.type == 1){
                    show(tempInfo.level, tempInfo.nick, item.delay, TYPE_PROMOTE,-2);
                }else if(tempInfo.type == 2){
                    show(tempInfo.level, tempInfo.nick, item.delay, TYPE_EXCHANGE,-2);
                }
            }
        }
    }

    /**
     * Returns true only for the three payload classes that onExecute can display; a null item or
     * any other payload gives false.
     */
    private boolean cheakQueueType(QueueMessage item) {
        if(item != null){
            if(item.object instanceof EntIdentity.BuyNobleBcInfo ||
                    item.object instanceof EntIdentity.VipEnterChannelInfo ||
                    item.object instanceof EntIdentity.NobleGrowthInfo){
                return true;
            }
        }
        return false;
    }

    /**
     * Requires the inflated view, because view, the layouts and the text views are used without
     * checks. onExecute keeps this rule, since the same payload types trigger inflation first.
     * delay serves both as the display time and as one animation cycle.
     */
    public void show(final int nobleLevel, final String nick, long delay, int type,int showApproach) {
        this.type = type;
        view.setVisibility(View.VISIBLE);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(this,
                    "nobelLevel==" + nobleLevel + ",nick==" + nick + ",delay==" + delay + ",type==" + type + ",showApproach==" + showApproach);
        }
        // Example: a VIP entry with showInChannel 2 hides the light layout and shows dragon_icon
        // beside the noble icon and the nick; 3 does the same with tige_icon.
        if(type == TYPE_APPROACH && showApproach == 2){
            lightRelativeLayout.setVisibility(View.INVISIBLE);
            approachLayout.setVisibility(View.VISIBLE);
            ImageLoader2.loadImageResource(R.drawable.dragon_icon, approachIcon, ImageConfigs.defaultImageConfig());
            ImageLoader2.loadImageResource(StreamLightIconResolver.getIconResId(nobleLevel), approachNobleIcon, ImageConfigs.defaultImageConfig());
            approachNameView.setText((nick == null) ? "" : nick);

        }else if(type == TYPE_APPROACH && showApproach == 3){
            lightRelativeLayout.setVisibility(View.INVISIBLE);
            approachLayout.setVisibility(View.VISIBLE);
            ImageLoader2.loadImageResource(R.drawable.tige_icon, approachIcon, ImageConfigs.defaultImageConfig());
            ImageLoader2.loadImageResource(StreamLightIconResolver.getIconResId(nobleLevel), approachNobleIcon, ImageConfigs.defaultImageConfig());
            approachNameView.setText((nick == null) ? "" : nick);
        }else {
            lightRelativeLayout.setVisibility(View.VISIBLE);
            approachLayout.setVisibility(View.INVISIBLE);
            nobleNameView.setText((nick == null) ? "" : nick);
            levelView.setText(getText(nobleLevel));
            ImageLoader2.loadImageResource(StreamLightIconResolver.getIconResId(nobleLevel), nobleIcon
                    , ImageConfigs.defaultImageConfig());
            animRotate(lightOne, delay);
            animApha(lightTwo, delay);
        }
        show();
        // Removing the pending hide first restarts the countdown. Example: an item with delay 3000
        // arrives 1000 ms after an earlier one, and the banner now hides at 4000 ms, not at the
        // earlier time.
        getHandler().removeCallbacks(hideTask);
        getHandler().postDelayed(hideTask, delay);
    }

    @Override
    protected void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onOrientationChanged],isLandscape==" + isLandscape);
        }
        // Before the first inflation mRootView is null or still the stub, so there are no real
        // layout params to adjust.
        if (mRootView == null) {
            return;
        }
        if (mRootView instanceof ViewStub) {
            return;
        }
        // Landscape uses a 120dp right margin against 35dp in portrait, and both use a 5dp top
        // margin. The params are applied only while the view is attached to a parent.
        if (isLandscape) {
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rp.rightMargin = (int) DisplayUtils2.convertDpToPixel(120, getActivity());
            rp.topMargin = (int) DisplayUtils2.convertDpToPixel(5, getActivity());
            if (mRootView.getParent() != null) {
                mRootView.setLayoutParams(rp);
            }
        } else {
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rp.topMargin = (int) DisplayUtils2.convertDpToPixel(5, getActivity());
            rp.rightMargin = (int) DisplayUtils2.convertDpToPixel(35, getActivity());
            if (mRootView.getParent() != null) {
                mRootView.setLayoutParams(rp);
            }
        }
    }

    /**
     * hide() is followed by setting mRootView to GONE, so the banner takes no layout space until
     * the next show sets view to VISIBLE again.
     */
    private Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
            mRootView.setVisibility(View.GONE);
        }
    };

    ObjectAnimator animator;

    /**
     * The animator is created on the first call and bound to the view passed then, and later calls
     * reuse it. It rotates 0, 180, 0, -180 and back to 0 within delay milliseconds.
     */
    private void animRotate(View view, long delay) {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(view, "rotation", 0, 180, 0, -180, 0);
        }
        animator.setDuration(delay);
        animator.setRepeatMode(ObjectAnimator.INFINITE);
        animator.setRepeatCount(Integer.MAX_VALUE);
        // A running animation is ended before start() so each new item begins its cycle from the
        // first keyframe.
        if (animator.isRunning()) {
            animator.end();
        }
        animator.start();
    }

    ObjectAnimator animator2;

    /**
     * Like animRotate, this reuses one lazily created animator; it fades alpha 0.25, 1, 0.25
     * within delay milliseconds.
     */
    private void animApha(View view, long delay) {
        if (animator2 == null) {
            animator2 = ObjectAnimator.ofFloat(view, "alpha", 0.25f, 1, 0.25f);
        }
        animator2.setDuration(delay);
        animator2.setRepeatMode(ObjectAnimator.INFINITE);
        animator2.setRepeatCount(Integer.MAX_VALUE);
        if (animator2.isRunning()) {
            animator2.end();
        }
        animator2.start();
    }

    /**
     * TYPE_MAX_REACHED ignores the level. TYPE_APPROACH and any unlisted type fall through to the
     * empty string.
     */
    private String getText(int nobelLevel) {
        switch (type) {
            case TYPE_UPGRADE:
                return "荣升" + EntIdentity.getNobleName(nobelLevel) + "!";
            case TYPE_MAX_REACHED:
                return "本月荣耀值封顶!";
            case TYPE_PROMOTE:
                return "晋升" + EntIdentity.getNobleName(nobelLevel);
            case TYPE_EXCHANGE:
                return "使用碎钻兑换" + EntIdentity.getNobleName(nobelLevel);
        }
        return "";
    }

    /**
     * Does nothing until a view exists, and sets params only while the view is attached, just as
     * onOrientationChanged does.
     */
    private void setEffectView() {
        if (mRootView == null) {
            return;
        }
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rp.topMargin = (int) DisplayUtils2.convertDpToPixel(5, getActivity());
        rp.rightMargin = (int) DisplayUtils2.convertDpToPixel(35, getActivity());
        if (mRootView.getParent() != null) {
            mRootView.setLayoutParams(rp);
        }
    }

    @Override
    protected Animation onCreateAnimation(boolean enter) {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing children, ending both animators and removing hideTask keep a delayed hide or an
        // animation from touching views after destruction. The queue destroyed here is the one
        // started in onViewCreated.
        if (mRootView != null && mRootView instanceof ViewGroup) {
            ((ViewGroup) mRootView).removeAllViews();
        }
        if(animator != null){
            animator.end();
        }
        if(animator2 != null){
            animator2.end();
        }
        getHandler().removeCallbacks(hideTask);
        QueueManagerRegistry.destory("noble_growup");
    }

    /**
     * Defaults to true and gates only VIP entry items; growth and purchase items are shown
     * whatever its value.
     */
    private boolean openNobleEnterShow = true;

    public void setOpenNobleEnterShow(boolean openNobleEnterShow) {
        this.openNobleEnterShow = openNobleEnterShow;
    }

    //region EventCompat
    @Override
    public void onEventBind() {
        // The binder is created once and reused, and its compare-and-set ignores a rebind while it
        // is already bound.
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new NobleEffectController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
    //endregion
}
