/*
 * Implements the base viewing room: it wraps the launch Bundle in a mutable ChannelParam, records
 * a numeric lifecycle state, and turns channel updates into scene lookups. Each updateChannelInfo
 * overload mutates the shared param and passes it to the FindSceneStrategy. With it goes a
 * SceneHost that reads and writes this room's currentScene and applies scenes through the same
 * private applySceneToRoot. Applying a scene stores the function name in param and then lets the
 * scene apply itself to the ComponentRoot.
 */
package com.duowan.mobile.basemedia.watchlive.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.duowan.mobile.basemedia.swipe.SwipeListener;
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.BundleChannelParam;
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam;
import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy;
import com.duowan.mobile.basemedia.watchlive.template.SceneHost;
import com.duowan.mobile.basemedia.watchlive.template.TemplateScene;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DontProguardClass
public abstract class BaseViewingRoom implements IViewingRoom<ChannelParam>, EventCompat {

    protected static final String TAG = "BaseViewingRoom";
    /**
     * Lifecycle marker read by getState and by DLViewingRoom.moveToState: 0 after destroy, 1 after
     * create, 4 after start, 5 after resume; pause and stop leave it unchanged.
     */
    protected int mState;
    protected Bundle savedInstanceState;
    protected final ChannelParam param;
    protected final FindSceneStrategy mStrategy;
    /**
     * Written through the SceneHost handed to the strategy in updateChannelInfo, and read by the
     * function-only applySceneToRoot overloads.
     */
    protected TemplateScene<ChannelParam> currentScene;
    private Activity activity;
    private ComponentRoot mCurrentRoot;
    private DialogLinkManager mDialogManager;

    public BaseViewingRoom(ComponentRoot componentRoot, Bundle bundle, FindSceneStrategy findSceneStrategy) {
        mCurrentRoot = componentRoot;
        // The param is created once here and updated in place afterwards, so every caller of
        // getChannelBaseParam sees later updates.
        param = new BundleChannelParam(bundle);
        mStrategy = findSceneStrategy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Events are bound before the state becomes 1, so a state of 1 or more means binding has
        // already run.
        onEventBind();
        mState = 1;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void onStart() {
        mState = 4;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // ignore
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onResume() {
        mState = 5;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // Teardown order: events are unbound first, then the root is cleared, and only then does
        // the state drop to 0.
        onEventUnBind();
        if (mCurrentRoot != null) mCurrentRoot.clear();
        mState = 0;
    }

    @Override
    public void attach(Activity act) {
        this.activity = act;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @SuppressLint("CheckResult")
    @Override
    public void onNewIntent(Intent intent) {
        Bundle newArgument = intent.getExtras();
        // With no extras the param keeps its previous values, but the scene lookup below still
        // runs.
        if (newArgument != null) {
            this.param.updateInfo(newArgument);
        }
        // Each scene emitted by the lookup is applied with param's current function and transit 0;
        // failures go to the shared error consumer under this tag.
        updateChannelInfo(param).subscribe(new Consumer<TemplateScene>() {
            @Override
            public void accept(TemplateScene scene) {
                applySceneToRoot(scene);
            }

        }, RxUtils.errorConsumer(TAG, "update channel info"));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public boolean interceptFinish() {
        return false;
    }

    @Override
    public long getSid() {
        return param.getSid();
    }

    @Override
    public long getSSid() {
        return param.getSsid();
    }

    @Override
    public String getTemplateId() {
        return param.getTemplateId();
    }

    @Override
    public TemplateScene<ChannelParam> getCurrentScene() {
        return currentScene;
    }

    @Override
    public AbstractComponentContainer getCurrentTemplate() {
        return mCurrentRoot.getContainer();
    }

    @Override
    public ComponentRoot getRoot() {
        return mCurrentRoot;
    }

    @Override
    public long getAnchorUid() {
        return param.getAnchorUid();
    }

    @Override
    public ChannelParam getChannelBaseParam() {
        return param;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public SwipeListener getSwipeListener() {
        return null;
    }

    @Override
    public DialogLinkManager getDialogManager() {
        // Created on first use with the activity attached at that moment, then reused on every
        // later call.
        if (mDialogManager == null) {
            mDialogManager = new DialogLinkManager(getActivity());
        }
        return mDialogManager;
    }

    @Override
    public void onAllUIComponentDone() {
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    @Override
    public Flowable<TemplateScene<ChannelParam>> updateChannelInfo(ChannelParam param) {
        MLog.info(TAG, "updateChannelInfo param = " + param);
        // The anonymous SceneHost is the strategy's only link back to this room: through it the
        // strategy can read or replace currentScene and apply a scene, each call routed to this
        // instance.
        return mStrategy.findScene(new SceneHost() {
            @Override
            public void applySceneToRoot(@NotNull TemplateScene<ChannelParam> scene) {
                BaseViewingRoom.this.applySceneToRoot(scene);
            }

            @Override
            @Nullable
            public TemplateScene<ChannelParam> getCurrentScene() {
                return BaseViewingRoom.this.currentScene;
            }

            @Override
            public void setCurrentScene(@Nullable TemplateScene<ChannelParam> scene) {
                BaseViewingRoom.this.currentScene = scene;
            }

            @Override
            @NotNull
            public String getTAG() {
                return TAG;
            }
        }, param);
    }


    @Override
    public Flowable<TemplateScene<ChannelParam>> updateChannelInfo(Bundle bundle) {
        // The bundle is merged into the existing param rather than replacing it, so keys absent
        // from the bundle keep their old values.
        param.updateInfo(bundle);
        return updateChannelInfo(param);
    }

    @Override
    public Flowable<TemplateScene<ChannelParam>> updateChannelInfo(String templateId, long sid, long ssid) {
        // Only sid, ssid and template id change; other fields such as live type keep their
        // previous values.
        param.updateSidAndSSid(sid, ssid);
        param.updateTemplateId(templateId);
        return updateChannelInfo(param);
    }

    @Override
    public Flowable<TemplateScene<ChannelParam>> updateChannelInfo(String templateId, long sid, long ssid, int liveType) {
        {
            param.updateTemplateId(templateId);
            param.updateSidAndSSid(sid, ssid);
            param.updateLiveType(liveType);
        }
        return updateChannelInfo(param);
    }

    /**
     * Reuses currentScene, so a scene must already have been set by an earlier lookup.
     */
    @Override
    public void applySceneToRoot(String function) {
        applySceneToRoot(currentScene, function, 0);
    }

    @Override
    public void applySceneToRoot(TemplateScene scene) {
        // Takes the function already stored in param, so re-applying the scene leaves the function
        // unchanged.
        applySceneToRoot(scene, param.getFunction(), 0);
    }

    @Override
    public void applySceneToRoot(TemplateScene scene, String function) {
        applySceneToRoot(scene, function, 0);
    }

    @Override
    public void applySceneToRoot(String function, int transit) {
        // Same as the function-only overload, but passes the given transit through instead of 0.
        applySceneToRoot(currentScene, function, transit);
    }

    @Override
    public void onEventBind() {
    }

    private void applySceneToRoot(TemplateScene scene, String function, int transit) {
        MLog.info(TAG, "applySceneToRoot: scene=%s, functioName=%s, transit=%s", scene, function, transit);
        // The function is written into param before applyTo, so the scene reads the new value from
        // the param it receives.
        param.updateFunction(function);
        //noinspection unchecked
        scene.applyTo(mCurrentRoot, param, transit);
    }

    @Override
    public void autoSwapToNextChannel() {

    }

    @Override
    public void onEventUnBind() {
    }

}
