/*
 * Adds an overlay FrameLayout to the module's first view and, after a one-second delay, fills it
 * with portrait and landscape layouts, with toggle showing one of them by orientation. Bus events
 * hide or show the whole overlay when the chat input switches or a SwitchEvent arrives. They also
 * show or hide the "more" icon and play a pulse on that icon, which leaves a red dot on the slide
 * menu until the slide function component is shown. Handlers are reached through the generated
 * binder between onEventBind and onEventUnBind.
 */
package com.yy.live.module.extend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.duowan.mobile.entlive.events.SwitchEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.ShowMoreIconAnimEvent;
import com.yy.mobile.plugin.main.events.FloatShowEvent;
import com.yy.mobile.plugin.main.events.ShowChangeEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;

public class ExtendLayoutModule extends ELBasicModule implements EventCompat {
    private static final String TAG = "ExtendLayoutModule";
    /**
     * Null until init runs with a non-null mComponent; every method checks it before use.
     */
    FrameLayout extendLayout;
    ViewGroup parent;

    private EventBinder eventBinder;

    @Override
    public void init(ELModuleContext modudleContext, String channelId) {
        super.init(modudleContext, channelId);
        parent = modudleContext.getView(0);
        // Without a component nothing is inflated, so extendLayout stays null and every handler
        // becomes a no-op.
        if (null != mComponent) {
            extendLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_extend_module, null);
            parent.addView(extendLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadLayout();
        }
    }

    private void loadLayout() {
        // Runs one second later on the module handler; until then extendLayout has no children, so
        // toggle and onToggleMoreIcon skip their work.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != extendLayout) {
                    LayoutInflater.from(mContext).inflate(R.layout.layout_extend_portrait, extendLayout, true);
                    LayoutInflater.from(mContext).inflate(R.layout.layout_extend_landscape, extendLayout, true);
                    // The initial orientation comes from the component's configuration rather than
                    // from a callback.
                    toggle(mComponent.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
                }
            }
        }, 1000);
    }

    private void toggle(boolean landscape) {
        // The child count check stops findViewById from returning null before the delayed
        // inflation has run.
        if (null != extendLayout && extendLayout.getChildCount() > 0) {
            // While the chat input is open the overlay is hidden, whatever the orientation.
            if (CoreManagerBase.getCore(ChatInputView.class).getChatInputState()) {
                extendLayout.setVisibility(View.GONE);
            } else {
                extendLayout.setVisibility(View.VISIBLE);
            }
            if (landscape) {
                extendLayout.findViewById(R.id.extend_layout_portrait).setVisibility(View.GONE);
                extendLayout.findViewById(R.id.extend_layout_landscape).setVisibility(View.VISIBLE);
            } else {
                extendLayout.findViewById(R.id.extend_layout_portrait).setVisibility(View.VISIBLE);
                extendLayout.findViewById(R.id.extend_layout_landscape).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onOrientationChanges(boolean isPortrait) {
        toggle(isPortrait);
    }

    @BusEvent
    public void onChatInputSwitch(ChatInputSwitchEvent event) {
        if (event.getChatInputSwitch()) {
            if (null != extendLayout) {
                extendLayout.setVisibility(View.GONE);
            }
        } else {
            if (null != extendLayout) {
                extendLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onToggleExtendLayout(SwitchEvent event){
        if (event.enabled){
            if (null != extendLayout){
                extendLayout.setVisibility(View.VISIBLE);
            }
        }else {
            if (null != extendLayout){
                extendLayout.setVisibility(View.GONE);
            }
        }
    }

    @BusEvent(sync = true)
    public void showMoreIconAnim(ShowMoreIconAnimEvent showMoreIconAnimEvent) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "showMoreIconAnim");
        }
        // The icon is shown for the length of the pulse and hidden again when it ends, at which
        // point the getGiftEffect red dot is added to the slide menu.
        animteMoreIcon(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                onToggleMoreIcon(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                CoreManagerBase.getCore(IBasicFunctionCore.class).addSlideMenuRedDot("getGiftEffect");
                onToggleMoreIcon(false);
            }
        });
    }

    @BusEvent(sync = true)
    public void onToggleMoreIcon(ShowChangeEvent showChangeEvent) {
        onToggleMoreIcon(showChangeEvent.getShow());
    }


    /**
     * Uses INVISIBLE rather than GONE, so the icon keeps its place in the layout while hidden;
     * only the icon for the current orientation is changed.
     */
    public void onToggleMoreIcon(boolean show) {
        if (null != extendLayout && extendLayout.getChildCount() > 0) {
            boolean landscape = isLandScape();
            if (!landscape) {
                extendLayout.findViewById(R.id.extend_module_icon_more_portrait).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            } else {
                extendLayout.findViewById(R.id.extend_module_icon_more_landscape).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @BusEvent(sync = true)
    public void onSlideFunctionComponentStateChanged(FloatShowEvent event) {
        // Showing the slide function component clears the red dot that showMoreIconAnim left
        // behind.
        if (event.getIsShow()) {
            CoreManagerBase.getCore(IBasicFunctionCore.class).removeSlideMenuRedDot("getGiftEffect");
        }
    }

    public void animteMoreIcon(Animator.AnimatorListener animatorListener) {
        if (null == extendLayout) {
            return;
        }
        // The icon for the current orientation is picked; before the layouts are inflated
        // findViewById returns null, nothing animates, and the listener is never called.
        int id = isLandScape() ? R.id.extend_module_icon_more_landscape : R.id.extend_module_icon_more_portrait;
        View icon_more = extendLayout.findViewById(id);
        if (icon_more == null) {
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();

        // Both axes go from 1.0 to 1.2 and back to 1.0 over the 300 ms set on the AnimatorSet, a
        // brief pulse that ends at normal size.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(icon_more, "scaleX", 1.0f, 1.2f, 1.0f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(icon_more, "scaleY", 1.0f, 1.2f, 1.0f);
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
        if (null != animatorListener) {
            animatorSet.addListener(animatorListener);
        }
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused for later binds.
        if (null == eventBinder) {
            eventBinder = new ExtendLayoutModule$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (null != eventBinder) {
            // eventBinder is kept after unbinding, so the next onEventBind reuses it.
            eventBinder.unBindEvent();
        }
    }
}
