/*
 * A lazily created singleton that shows a small combo view at the bottom right of a given
 * RelativeLayout, slides it in, and links it to the combo core's extension bar. Whenever a
 * SmallComboView2 proxy is set, each public operation and event handler delegates to the proxy
 * instead. It also defers task-finish tips. A KeyNotice of "32" or "256" stores a pending key, and
 * RemoveSendTaskTipsEvent is posted while the combo shows. Hiding, removing or finishing the combo
 * posts the key as ShowTaskFinishTipsEvent and clears it. Bus events reach it through the
 * generated binder created in onEventBind.
 */
package com.yy.mobile.ui.streamlight;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.ComboFinishEvent;
import com.duowan.mobile.entlive.events.GiftComboEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.RemoveSendTaskTipsEvent;
import com.yy.mobile.plugin.main.events.FreeGiftSendFailedEvent;
import com.yy.mobile.plugin.main.events.ShowTaskFinishTipsEvent;
import com.yy.mobile.plugin.main.events.KeyNotice;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.combo.ComboCore;
import com.garvato.core.combo.ComboUICoreImpl;
import com.garvato.core.gift.GiftComboType;

public class GiftComboController implements EventCompat {

    private static final String TAG = "GiftComboController";
    private ViewGroup rootView;
    private SmallComboView smallComboView = null;
    private SmallComboView2 smallComboProxy;
    /**
     * Reused on every show; rules are added again and margins overwritten each time.
     */
    private RelativeLayout.LayoutParams smallComboLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Holds the translation animator of the latest show; a new set replaces it on each show.
     */
    private AnimatorSet comboAnimatorSet = new AnimatorSet();
    private ObjectAnimator translationAnimator;
    private AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Pending tip key, or null when there is none.
     */
    private String mDelayTipsTaskId;
    /**
     * Visibility flag for the local path; isShow() returns the proxy's value instead when a proxy
     * is set.
     */
    private boolean isShow = false;
    private ComboUICoreImpl comboUICore;
    private EventBinder eventBinder;

    /**
     * Cleared by dispose() on the local path, so the next getInstance() builds a fresh controller.
     */
    private static GiftComboController instance;

    /**
     * Registers as a CoreManager client; dispose() removes it on the local path.
     */
    private GiftComboController(){
        comboUICore = (ComboUICoreImpl) CoreManager.getCore(ComboCore.class);
        CoreManager.addClient(this);
    }

    public static GiftComboController getInstance(){
        if(instance == null){
            instance = new GiftComboController();
        }
        return instance;
    }

    /**
     * Once a non-null proxy is set, all operations go to it; setting null returns to the local
     * view.
     */
    public void setGiftSmallComboProxy(SmallComboView2 proxy) {
        this.smallComboProxy = proxy;
    }

    /**
     * right and bottom are margins in dp from the parent's bottom-right corner.
     */
    public void showSmallCombo(int right, int bottom , ViewGroup relativeLayout) {
        if (smallComboProxy != null) {
            smallComboProxy.showSmallCombo(right, bottom, relativeLayout);
        } else {
            // Any previous view is detached and discarded, so each call creates a new
            // SmallComboView.
            if (rootView != null && smallComboView != null) {
                rootView.removeView(smallComboView);
                smallComboView = null;
            }
            rootView = relativeLayout;
            if (rootView != null) {
                if (smallComboView == null){
                    smallComboView = new SmallComboView(rootView.getContext());
                }
                smallComboView.setVisibility(View.VISIBLE);
                smallComboLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                smallComboLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                smallComboLayoutParams.rightMargin = (int) DisplayUtils2.convertDpToPixel(right, BasicConfig.getInstance().getAppContext());
                smallComboLayoutParams.bottomMargin = (int) DisplayUtils2.convertDpToPixel(bottom, BasicConfig.getInstance().getAppContext());
                rootView.addView(smallComboView, smallComboLayoutParams);

                // The view slides in from 71 dp to the right of its place to 0 over 300 ms,
                // speeding up as it goes.
                translationAnimator = ObjectAnimator.ofFloat(smallComboView, "translationX", DisplayUtils2.convertDpToPixel(71, BasicConfig.getInstance().getAppContext()), 0);
                translationAnimator.setInterpolator(accelerateInterpolator);
                translationAnimator.setStartDelay(0);
                translationAnimator.setDuration(300);
                // Cancelling the previous set keeps an older slide from running alongside the new
                // one.
                comboAnimatorSet.cancel();
                comboAnimatorSet = new AnimatorSet();
                comboAnimatorSet.play(translationAnimator);
                comboAnimatorSet.start();

                comboUICore.setComboExtensionBar(smallComboView.getComboExtensionBar());
            }
            // Set even when relativeLayout is null.
            isShow = true;
            // If a tip key is pending, its tips are removed while the combo is on screen.
            deleteSendGiftTaskTipsRunnable();
        }
    }

    /**
     * The view is destroyed and detached, but the field keeps its reference; any pending tip is
     * shown whether or not a view was removed.
     */
    public void removeSmallCombo(){
        if (smallComboProxy != null) {
            smallComboProxy.removeSmallCombo();
        } else {
            if (rootView != null && smallComboView != null) {
                smallComboView.onDestroy();
                rootView.removeView(smallComboView);
                comboUICore.setComboExtensionBar(null);
                isShow = false;
            }

            showCurrentTaskTips();
        }
    }

    /**
     * With no view at all, it reports timed out (true).
     */
    public boolean checkSmallComboTimeOut() {
        if (smallComboProxy != null) {
            return smallComboProxy.checkSmallComboTimeOut();
        } else {
            if (smallComboView != null) {
                return smallComboView.isTimeOut;
            }
        }
        return true;
    }

    public void setSmallComboClickListener(View.OnClickListener listener) {
        if (smallComboProxy != null) {
            smallComboProxy.setSmallComboClickListener(listener);
        } else {
            if (smallComboView != null) {
                smallComboView.setClickListener(listener);
            }
        }
    }

    /**
     * Order matters: the controller leaves the core first, the slide jumps to its end state, the
     * view is removed, and the singleton is dropped. With a proxy set, none of this local cleanup
     * happens.
     */
    public void dispose() {
        if (smallComboProxy != null) {
            smallComboProxy.dispose();
        } else {
            CoreManager.removeClient(this);
            comboAnimatorSet.end();
            removeSmallCombo();
            instance = null;
        }
    }

    /**
     * The extension bar is cleared and GiftComboEvent(false) is posted only if the view was
     * visible; isShow is cleared whenever a view exists, and the pending tip is shown in every
     * case.
     */
    public void hide(){
        if (smallComboProxy != null) {
            smallComboProxy.hide();
        } else {
            if (smallComboView != null){
                if(smallComboView.getVisibility() == View.VISIBLE){
                    smallComboView.setVisibility(View.GONE);
                    comboUICore.setComboExtensionBar(null);
                    PluginBus.INSTANCE.get().post(new GiftComboEvent(false, GiftComboType.SMALL ));
                }
                isShow = false;
            }

            showCurrentTaskTips();
        }
    }

    /**
     * Re-shows the view only if it is hidden and attached to its parent; pending tips are
     * re-suppressed whenever a view exists.
     */
    public void show(){
        if (smallComboProxy != null) {
            smallComboProxy.show();
        } else {
            if (smallComboView != null){
                if(smallComboView.getVisibility() != View.VISIBLE && smallComboView.isAddToParentt){
                    smallComboView.setVisibility(View.VISIBLE);
                    comboUICore.setComboExtensionBar(smallComboView.getComboExtensionBar());
                    isShow = true;
                    PluginBus.INSTANCE.get().post(new GiftComboEvent(true , GiftComboType.SMALL ));
                }

                deleteSendGiftTaskTipsRunnable();
            }
        }
    }

    public boolean isShow(){
        if (smallComboProxy != null) {
            return smallComboProxy.isShow();
        } else {
            return isShow;
        }
    }

    public void clickSmallCombo(){
        if (smallComboProxy != null) {
            smallComboProxy.clickSmallCombo();
        } else {
            if (smallComboView != null){
                smallComboView.clickSmallCombo();
            }
        }
    }

    /**
     * After hiding, any slide still running is cancelled so it does not keep moving the hidden
     * view.
     */
    @BusEvent(sync = true)
    public void onHideImmediately(FreeGiftSendFailedEvent hideImmediatelyEvent){
        if (smallComboProxy != null) {
            smallComboProxy.onHideImmediately();
        } else {
            hide();
            if(comboAnimatorSet!=null && comboAnimatorSet.isRunning()){
                comboAnimatorSet.cancel();
            }
        }
    }

    /**
     * Leaves the view as it is; only the flag drops and the pending tip is shown.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onComboFinish(ComboFinishEvent event) {
        if (smallComboProxy != null) {
            smallComboProxy.onComboFinish();
        } else {
            isShow = false;
            showCurrentTaskTips();
        }
    }

    /**
     * Only keys "32" and "256" are kept, and the latest one wins. RemoveSendTaskTipsEvent is posted
     * at once if the combo is showing.
     */
    @BusEvent(sync = true)
    public void onTaskFinishDelayTips(KeyNotice event) {
        String taskId = event.getKey();
        // Empty keys are ignored, and any key other than the two listed leaves the pending key
        // unchanged.
        if (!StringUtils2.empty(taskId)) {
            if (taskId.equals("32") ||
                    taskId.equals("256")) {
                MLog.info(TAG, "onTaskFinishDelayTips-- key=" + taskId);
                mDelayTipsTaskId = taskId;
                deleteSendGiftTaskTipsRunnable();
            }
        }
    }

    /**
     * Posts RemoveSendTaskTipsEvent while the combo shows and a key is pending. The key is kept, so
     * it can still be shown later.
     */
    private void deleteSendGiftTaskTipsRunnable() {
        if (isShow && !StringUtils2.empty(mDelayTipsTaskId)) {
            EventBus.getDefault().post(new RemoveSendTaskTipsEvent());
        }
    }

    private void showCurrentTaskTips() {
        // Clearing the key after posting means each tip is shown at most once.
        if (!StringUtils2.empty(mDelayTipsTaskId)) {
            EventBus.getDefault().post(new ShowTaskFinishTipsEvent(mDelayTipsTaskId));
            mDelayTipsTaskId = null;
        }
    }

    /**
     * The binder is created once and reused; repeated binds are ignored by its compareAndSet
     * guard.
     */
    @Override
    public void onEventBind() {
        if(eventBinder == null){
            eventBinder = new GiftComboController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    /**
     * Does nothing if onEventBind() was never called.
     */
    @Override
    public void onEventUnBind() {
        if(eventBinder != null){
            eventBinder.unBindEvent();
        }
    }
}
