/*
 * Base presenter for component containers that adds container events (view creation, orientation,
 * back press, init and destroy) to the MVP lifecycle and records in mState how far that lifecycle
 * has got. onCreate, onStart, onResume, onStop and onDestroy update the state, while onAttach
 * keeps the activity and onCreate the saved state. Together these let ContainerPresenterProxy
 * replay the same steps on another presenter. Most container hooks are empty for subclasses to
 * fill in.
 */
package com.duowan.mobile.basemedia.watchlive.template;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.yy.android.sniper.api.utils.CompatOptional;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;

public class ContainerPresenter<V extends MvpView> extends MvpPresenter<V> {

    /**
     * Values are ordered, and ContainerPresenterProxy.moveToState compares them numerically. This
     * class assigns only INITIALIZING, CREATED, STOPPED, STARTED and RESUMED.
     */
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int ACTIVITY_CREATED = 2;
    static final int STOPPED = 3;
    static final int STARTED = 4;
    static final int RESUMED = 5;


    /**
     * Set by onAttach and cleared by onDetach; the proxy reads it when replaying attachment.
     */
    Activity activity;
    Bundle savedInstanceState;

    /**
     * onPause leaves this unchanged, so a paused presenter still reports RESUMED; onDestroy
     * returns it to INITIALIZING.
     */
    int mState = INITIALIZING;

    public boolean containOrEquals(Class<? extends ContainerPresenterProxy> clz){
        // Compares the exact runtime class, so a subclass of clz does not match.
        return clz != null && this.getClass() == clz;
    }

    public boolean onBackPressed(){
        // Returning false means the back press was not consumed.
        return false;
    }


    @Override
    public void attachView(V view) {
        super.attachView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mState = CREATED;
        this.savedInstanceState = savedInstanceState;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

    public void onDestroyView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mState = INITIALIZING;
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
    public void detachView() {
        super.detachView();
    }

    public void onOrientationChanged(boolean landscape) {
    }

    public void onAttach(Activity activity){this.activity = activity;}

    public void onDetach(){this.activity = null;}

    public void onContainerInitDone(){}

    public void onContainerDestroy(){}

    int getState(){ return mState; }

    Bundle getSavedInstanceState(){ return savedInstanceState; }


    @Override
    @Nullable
    public V getView() {
        return super.getView();
    }

    @Override
    public CompatOptional<V> getMvpView() {
        return super.getMvpView();
    }

    @Override
    public boolean setArguments(Bundle args) {
        return super.setArguments(args);
    }

    @Override
    public Bundle getArguments() {
        return super.getArguments();
    }
}
