/*
 * Base decorator that wraps another IViewingRoom, its parent, and forwards every call to it, so
 * decorators can be stacked into a chain whose innermost link is the real room. Subclasses
 * override lifecycle methods to add behaviour, and those lifecycle forwards skip the parent while
 * dontInvokeParent is set. init replays lifecycle callbacks on this decorator until its private
 * state reaches the parent's state, and unInit winds it back toward 0. Both set the flag during
 * the replay, so only this decorator's overrides run and the parent is not driven a second time.
 * getState itself reports the parent's state, not the private one.
 */
package com.duowan.mobile.basemedia.watchlive.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.swipe.SwipeListener;
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam;
import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.duowan.mobile.basemedia.watchlive.template.TemplateScene;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.DontProguardClass;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

/**
 * 动态加载view的装饰基类
 */
@DontProguardClass
public abstract class DLViewingRoom implements IViewingRoom<ChannelParam> {
    @NotNull
    private IViewingRoom<ChannelParam> parent;
    /**
     * Own lifecycle progress, using the same values as BaseViewingRoom (0, 1, 4, 5); only
     * moveToState reads or writes it.
     */
    private int mState = 0;
    /**
     * True only while moveToState runs, so replayed lifecycle calls stop at this decorator instead
     * of reaching the parent.
     */
    private boolean dontInvokeParent = false;

    public DLViewingRoom(@NotNull IViewingRoom<ChannelParam> parent) {
        this.parent = parent;
    }

    public final void init() {
        // Example: a parent already resumed reports 5, so a new decorator at 0 gets attach,
        // onCreate, onStart and onResume in that order.
        moveToState(parent.getState(), parent);
    }

    public final void unInit() {
        // Runs onPause, onStop and onDestroy as far as the private state requires, without
        // touching the parent.
        moveToState(0, parent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Gated call: during a replay the parent is already in this state, so only this
        // decorator's subclass code should react.
        if (!dontInvokeParent) {
            parent.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        if (!dontInvokeParent) {
            parent.onStart();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Not gated by dontInvokeParent; moveToState never calls it, so it always reaches the
        // parent.
        parent.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        if (!dontInvokeParent) {
            parent.onResume();
        }
    }

    @Override
    public void onPause() {
        if (!dontInvokeParent) {
            parent.onPause();
        }
    }

    @Override
    public void onStop() {
        if (!dontInvokeParent) {
            parent.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (!dontInvokeParent) {
            parent.onDestroy();
        }
    }

    @Override
    public void attach(Activity act) {
        if (!dontInvokeParent) {
            parent.attach(act);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        parent.onSaveInstanceState(outState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        parent.onNewIntent(intent);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        parent.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        parent.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onBackPressed() {
        return parent.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        parent.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean interceptFinish() {
        return parent.interceptFinish();
    }

    @Override
    public long getSid() {
        return parent.getSid();
    }

    @Override
    public long getSSid() {
        return parent.getSSid();
    }

    @Override
    public String getTemplateId() {
        return parent.getTemplateId();
    }

    @Override
    public TemplateScene<ChannelParam> getCurrentScene() {
        return parent.getCurrentScene();
    }

    @Override
    public AbstractComponentContainer getCurrentTemplate() {
        return parent.getCurrentTemplate();
    }

    @Override
    public ComponentRoot getRoot() {
        return parent.getRoot();
    }

    @Override
    public long getAnchorUid() {
        return parent.getAnchorUid();
    }

    @Override
    public ChannelParam getChannelBaseParam() {
        return parent.getChannelBaseParam();
    }

    @Override
    public final Activity getActivity() {
        // Final, so every decorator in a chain resolves the activity from the innermost room.
        return parent.getActivity();
    }

    @Override
    public DialogLinkManager getDialogManager() {
        return parent.getDialogManager();
    }

    @Override
    public Flowable<TemplateScene<ChannelParam>> updateChannelInfo(ChannelParam param) {
        return parent.updateChannelInfo(param);
    }

    @Override
    public Flowable<TemplateScene<ChannelParam>> updateChannelInfo(Bundle bundle) {
        return parent.updateChannelInfo(bundle);
    }

    @Override
    public Flowable<TemplateScene<ChannelParam>> updateChannelInfo(String templateId, long sid, long ssid) {
        return parent.updateChannelInfo(templateId, sid, ssid);
    }

    @Override
    public Flowable<TemplateScene<ChannelParam>> updateChannelInfo(String templateId, long sid, long ssid, int liveType) {
        return parent.updateChannelInfo(templateId, sid, ssid, liveType);
    }

    @Override
    public void applySceneToRoot(String function) {
        parent.applySceneToRoot(function);
    }

    @Override
    public void applySceneToRoot(TemplateScene scene) {
        parent.applySceneToRoot(scene);
    }

    @Override
    public void applySceneToRoot(TemplateScene scene, String function) {
        parent.applySceneToRoot(scene, function);
    }

    @Override
    public void applySceneToRoot(String function, int transit) {
        parent.applySceneToRoot(function, transit);
    }

    @Override
    public void onAllUIComponentDone() {
        parent.onAllUIComponentDone();
    }

    @NonNull
    public IViewingRoom<ChannelParam> getParent() {
        return parent;
    }

    /**
     * Used when a decorator is removed from the middle of a chain, so the decorator outside it
     * points past it to the next link.
     */
    protected void setParent(@NotNull IViewingRoom<ChannelParam> parent) {
        this.parent = parent;
    }

    private void moveToState(int state, IViewingRoom room) {
        // Set before any replay step and cleared in finally, so an exception thrown by an override
        // does not leave later calls cut off from the parent.
        dontInvokeParent = true;
        try {
            // Each forward case runs the remaining steps, starting and resuming only when the
            // target state requires it. The target value is recorded only after that.
            if (state > mState) {
                //向前走
                switch (mState) {
                    // From 0 the decorator has not been attached yet, so attach with the parent's
                    // activity comes before onCreate.
                    case 0:
                        attach(room.getActivity());
                        onCreate(room.getSavedInstanceState());
                        if (state >= 4) {
                            onStart();
                        }
                        if (state >= 5) {
                            onResume();
                        }
                        break;
                    case 1:
                        onCreate(room.getSavedInstanceState());
                        if (state >= 4) {
                            onStart();
                        }
                        if (state >= 5) {
                            onResume();
                        }
                        break;
                    // States 2 and 3 are never set by BaseViewingRoom but are treated as already
                    // created, so only start and resume remain.
                    case 2:
                    case 3:
                        if (state >= 4) {
                            onStart();
                        }
                        if (state >= 5) {
                            onResume();
                        }
                        break;
                    case 4:
                        if (state >= 5) {
                            onResume();
                        }
                        break;
                    default:
                        break;
                }
                mState = state;
            } else if (state < mState) {
                //向后走
                switch (mState) {
                    // The cases fall through on purpose: leaving state 5 runs onPause, onStop and
                    // then the destroy check in that order, while leaving 4 skips onPause.
                    case 5:
                        onPause();
                    case 4:
                        onStop();
                    case 1:
                    case 2:
                    case 3:
                        // Destroy runs only when the target is below 2; for example, going from 5
                        // to a target of 4 runs onPause and onStop but keeps the decorator
                        // created.
                        if (state < 2) {
                            onDestroy();
                        }
                        break;
                    default:
                        // From 0 or any unlisted state nothing is undone; the finally block still
                        // clears the flag.
                        return;
                }
            }
        } finally {
            dontInvokeParent = false;
        }
    }

    @Override
    public int getState() {
        // Reports the parent's lifecycle state, which is what init uses as its target.
        return parent.getState();
    }

    @Override
    public Bundle getSavedInstanceState() {
        return parent.getSavedInstanceState();
    }

    @Override
    public void autoSwapToNextChannel() {
        parent.autoSwapToNextChannel();
    }

    protected boolean checkActivityValid() {
        // isDestroyed exists only from API 17, so older devices are checked only for a non-null
        // activity that is not finishing.
        return getActivity() != null && !getActivity().isFinishing()
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || (!getActivity().isDestroyed()));
    }

    @Override
    public SwipeListener getSwipeListener() {
        return parent.getSwipeListener();
    }
}
