/*
 * Connects an MvpActivity's lifecycle to an IViewingRoom that a ViewingRoomManager builds from
 * subclass hooks. onCreate builds a ComponentRoot from the ComponentManager returned by
 * createConfig and asks the factory for the room. When the room arrives, the callback hooks it
 * into the root, requests a reload and subscribes to the room's channel info, so that each
 * TemplateScene is applied to the root. Every later lifecycle callback and activity event is
 * forwarded to the stored room, so viewingRoom is shared state that must be set before any of them
 * run.
 */
package com.duowan.mobile.basemedia.watchlive.template;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.basemedia.factory.ViewingRoomManager;
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yy.mobile.mvp.MvpActivity;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * wrap IViewingRoom, responsible for activity life cycle
 *
 */
public abstract class LiveTemplatePresenter<View extends MvpActivity> extends MvpPresenter<View> {

    protected static final String TAG = "LiveTemplatePresenter";

    /**
     * Set only inside the factory subscription in onCreate; every forwarding method below
     * dereferences it without a null check.
     */
    protected IViewingRoom<ChannelParam> viewingRoom;

    /**
     * Subscription to the factory's room stream; bindUntilEvent ends it on DESTROY, and onDestroy
     * also disposes it and clears the field.
     */
    private Disposable viewingRoomDisposable;

    /**
     * Subscription to the room's channel info updates; onDestroy disposes it first, so the scene
     * consumer stops before the room is torn down.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ComponentManager componentManager = createConfig();
        final ComponentRoot componentRoot = new ComponentRoot((FragmentActivity) getView(), componentManager);
        // A restored state takes precedence over the launch arguments; getArguments never yields
        // null, so args is non-null whenever savedInstanceState is null.
        Bundle args = (savedInstanceState != null) ? (savedInstanceState) : (getArguments());
        viewingRoomDisposable = getViewingRoomFactory().createViewingRoom(createViewingRoom2(componentRoot, args))
                .compose(getView().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<IViewingRoom<ChannelParam>>() {
                    @Override
                    public void accept(IViewingRoom<ChannelParam> room) {
                        MLog.info(TAG, "viewingroom:" + room);
                        viewingRoom = room;
                        componentRoot.setUpdataChannelParmaProxy(viewingRoom);
                        componentRoot.requestReload();
                        // Starts from the room's current base param and applies each emitted scene
                        // to the root; an error is only logged, and it ends this subscription.
                        disposable = viewingRoom.updateChannelInfo(viewingRoom.getChannelBaseParam()).subscribe(new Consumer<TemplateScene<ChannelParam>>() {
                            @Override
                            public void accept(TemplateScene<ChannelParam> channelParamSubStateInfo) {
                                viewingRoom.applySceneToRoot(channelParamSubStateInfo);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                MLog.error(TAG, "updateChannelInfo error ", throwable, new Object[0]);
                            }
                        });
                    }
                });
        // Reads the room assigned in the callback above, so the factory's observable must emit the
        // room before subscribe returns; attach runs before onCreate, so the room has the activity
        // when it is created.
        viewingRoom.attach((Activity) getView());
        viewingRoom.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewingRoom.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        viewingRoom.onStart();
    }

    @Override
    protected void onPause() {
        // Pause and stop reach the room before the presenter's own handling, the reverse of start
        // and resume, which call super first.
        viewingRoom.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        viewingRoom.onStop();
        super.onStop();
    }

    @NonNull
    @Override
    public Bundle getArguments() {
        final Bundle args = super.getArguments();
        // Missing arguments become an empty Bundle, which keeps the NonNull args passed to
        // createViewingRoom2 valid.
        return (args == null) ? new Bundle() : args;
    }

    @Override
    protected void onDestroy() {
        // Order of teardown: channel updates are cut first, then the factory destroys its room,
        // then the room gets onDestroy, and finally the room stream subscription is dropped and
        // cleared.
        RxUtils.dispose(disposable);
        getViewingRoomFactory().destroyViewingRoom();
        viewingRoom.onDestroy();
        RxUtils.dispose(viewingRoomDisposable);
        viewingRoomDisposable = null;
        super.onDestroy();
    }

    public ComponentRoot getRoot() {
        return viewingRoom.getRoot();
    }

    public void onNewIntent(Intent intent) {
        viewingRoom.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        viewingRoom.onActivityResult(requestCode, resultCode, data);
    }

    public boolean interceptFinish() {
        return viewingRoom.interceptFinish();
    }

    public void onConfigurationChanged(Configuration configuration) {
        viewingRoom.onConfigurationChanged(configuration);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        viewingRoom.onWindowFocusChanged(hasFocus);
    }

    public boolean onBackPressed() {
        return viewingRoom.onBackPressed();
    }

    public Bundle saveInfoToBundle(Bundle outState) {
        // Writes the room's current channel param into outState and returns whatever that call
        // returns.
        return viewingRoom.getChannelBaseParam().saveInfoToBundle(outState);
    }

    /**
     * The room built here is handed to the factory, and the factory's stream delivers the room
     * that is actually stored and used.
     */
    protected abstract IViewingRoom<ChannelParam> createViewingRoom2(@NonNull ComponentRoot componentRoot,
                                                                     @NonNull Bundle args);

    protected abstract ComponentManager createConfig();

    protected abstract ViewingRoomManager<ChannelParam> getViewingRoomFactory();

}
