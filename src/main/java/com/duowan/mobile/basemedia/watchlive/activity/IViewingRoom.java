/*
 * Activity callbacks under Activity's names and parameters, with attach taking the activity
 * itself. Accessors give the channel ids, anchor, template, scene and component root. Operations
 * switch the channel and apply scenes to the root. T is the channel parameter type returned by
 * getChannelBaseParam and taken by updateChannelInfo.
 */
package com.duowan.mobile.basemedia.watchlive.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.duowan.mobile.basemedia.swipe.SwipeListener;
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.duowan.mobile.basemedia.watchlive.template.TemplateScene;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

import io.reactivex.Flowable;

/**
 * A live viewing room: follows its activity's lifecycle and holds the channel it shows, its
 * current scene and template. BaseViewingRoom is the room itself; DLViewingRoom decorators wrap
 * another room and forward to it. The state codes run from 0 (not attached) to 5 (resumed).
 */
public interface IViewingRoom<T> extends UpdateChannelParmaProxy<T> {

    void attach(Activity act);

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onSaveInstanceState(Bundle outState);

    void onNewIntent(Intent intent);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onWindowFocusChanged(boolean hasFocus);

    boolean onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    boolean interceptFinish();

    long getSid();

    long getSSid();

    String getTemplateId();

    TemplateScene<T> getCurrentScene();

    AbstractComponentContainer getCurrentTemplate();

    ComponentRoot getRoot();

    long getAnchorUid();

    T getChannelBaseParam();

    Activity getActivity();

    SwipeListener getSwipeListener();

    DialogLinkManager getDialogManager();

    /**
     * Each overload returns a Flowable of the resulting scene, so callers must subscribe to get
     * it. The overloads differ only in how the channel is given: the typed parameter, a Bundle, or
     * a template id with sid and ssid and an optional live type.
     */
    Flowable<TemplateScene<T>> updateChannelInfo(T param);

    Flowable<TemplateScene<T>> updateChannelInfo(Bundle bundle);

    Flowable<TemplateScene<T>> updateChannelInfo(String templateId, long sid, long ssid);

    Flowable<TemplateScene<T>> updateChannelInfo(String templateId, long sid, long ssid, int liveType);

    /**
     * These overloads take a function name, a TemplateScene, both, or a function name with a
     * transit code.
     */
    void applySceneToRoot(String function);

    void applySceneToRoot(TemplateScene scene);

    void applySceneToRoot(TemplateScene scene, String function);

    void applySceneToRoot(String function, int transit);

    void onAllUIComponentDone();

    int getState();

    Bundle getSavedInstanceState();

    void autoSwapToNextChannel();
}
