/*
 * Base MVP presenter that mirrors host lifecycle callbacks into an integer state and keeps the
 * Activity and the saved instance state for subclasses. onCreate, onStart, onResume and onStop
 * move the state forward, onDestroy resets it to INITIALIZING, and onPause leaves it unchanged.
 * The remaining hooks are empty so subclasses can override only what they need. The activity
 * reference is set by onAttach and cleared by onDetach.
 */
package com.duowan.mobile.basemedia.watchlive.template;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.yy.android.sniper.api.utils.CompatOptional;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;

public class LifecyclePresenter<V extends MvpView> extends MvpPresenter<V> {
    /**
     * Lifecycle states stored in mState; code in the same package reads the current one through
     * getState.
     */
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int ACTIVITY_CREATED = 2;
    static final int STOPPED = 3;
    static final int STARTED = 4;
    static final int RESUMED = 5;
    int mState = INITIALIZING;
    Bundle savedInstanceState;
    Activity activity;

    public LifecyclePresenter() {
    }

    @Override
    @Nullable
    public V getView() {
        return super.getView();
    }

    @Override
    public CompatOptional<V> getViewOptional() {
        return super.getViewOptional();
    }

    @Override
    public boolean setArguments2(Bundle args) {
        return super.setArguments2(args);
    }

    @Override
    public Bundle getArguments() {
        return super.getArguments();
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
    }

    public void onContainerInitDone() {
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mState = CREATED;
        // Kept for later reads through getSavedInstanceState; onDestroy does not clear it.
        this.savedInstanceState = savedInstanceState;
    }

    public void onDestroyView() {
    }

    public void onContainerDestroy() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mState = INITIALIZING;
    }

    public boolean onBackPressed() {
        return false;
    }


    @Override
    public void onStart() {
        super.onStart();
        mState = STARTED;
    }

    @Override
    public void onResume() {
        super.onResume();
        mState = RESUMED;
    }


    /**
     * Leaves mState untouched, so a paused presenter still reports RESUMED until onStop runs.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mState = STOPPED;
    }

    @Override
    public void onDetach2() {
        super.onDetach2();
    }

    public void onOrientationChanged(boolean isPortrait) {

    }

    public void onAttach(Activity activity) {
        this.activity = activity;
    }


    public void onDetach() {
        this.activity = null;
    }

    int getState() {
        return mState;
    }

    Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    /**
     * Matches the exact class only: a subclass of presenterClass gives false, and so does null.
     */
    public boolean isOfClass(Class<? extends DelegatePresenter> presenterClass) {
        return presenterClass != null && getClass() == presenterClass;
    }
}
