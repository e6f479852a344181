/*
 * Wraps another ContainerPresenter and forwards every lifecycle and container callback, as well as
 * view and argument access, to it; with no delegate, each call falls back to the
 * ContainerPresenter base behaviour. On construction it first raises its own state to the
 * delegate's by replaying attach, create, start and resume as needed, and only afterwards stores
 * the delegate. Proxies can be nested, and containOrEquals walks that chain to its innermost
 * proxy.
 */
package com.duowan.mobile.basemedia.watchlive.template;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.yy.android.sniper.api.utils.CompatOptional;

public class ContainerPresenterProxy<V extends AbstractComponentContainer> extends ContainerPresenter<V> {
    private ContainerPresenter<V> delegate;

    /**
     * delegate is still null while these two calls run, so attachView and the lifecycle methods
     * reached from moveToState use the base implementations. This proxy's own view, activity,
     * saved state and mState then mirror the delegate's, and the delegate itself receives none of
     * these calls.
     */
    public ContainerPresenterProxy(ContainerPresenter delegate){
        if(delegate != null){
            attachView((V)delegate.getView());
            moveToState(delegate.getState(), delegate);
        }

        // Forwarding starts here; a null delegate leaves the proxy working as a plain
        // ContainerPresenter.
        this.delegate = delegate;
    }

    @Override
    @Nullable
    public V getView() {
        if(delegate != null){
            return delegate.getView();
        }

        return super.getView();
    }

    @Override
    public CompatOptional<V> getMvpView() {
        if(delegate != null){
            return delegate.getMvpView();
        }
        return super.getMvpView();
    }

    @Override
    public boolean setArguments(Bundle args) {
        if(delegate != null){
            return delegate.setArguments(args);
        }
        return super.setArguments(args);
    }

    @Override
    public Bundle getArguments() {
        if(delegate != null){
            return delegate.getArguments();
        }
        return super.getArguments();
    }

    @Override
    public void attachView(V view) {
        if(delegate != null){
            delegate.attachView(view);
        }else {
            super.attachView(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(delegate != null){
            delegate.onCreate(savedInstanceState);
        }else {
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if(delegate != null){
            delegate.onViewCreated(view, savedInstanceState);
        }else {
            super.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        if(delegate != null){
            delegate.onDestroyView();
        }else {
            super.onDestroyView();
        }
    }

    @Override
    public boolean onBackPressed() {
        if(delegate != null){
            return delegate.onBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if(delegate != null){
            delegate.onDestroy();
        }else {
            super.onDestroy();
        }
    }

    @Override
    public void onStart() {
        if(delegate != null){
            delegate.onStart();
        }else {
            super.onStart();
        }
    }

    @Override
    public void onResume() {
        if(delegate != null){
            delegate.onResume();
        }else {
            super.onResume();
        }
    }

    @Override
    public void onPause() {
        if(delegate != null){
            delegate.onPause();
        }else {
            super.onPause();
        }
    }

    @Override
    public void onStop() {
        if(delegate != null){
            delegate.onStop();
        }else {
            super.onStop();
        }
    }

    @Override
    public void detachView() {
        if(delegate != null){
            delegate.detachView();
        }else {
            super.detachView();
        }
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        if(delegate != null){
            delegate.onOrientationChanged(isLandscape);
        }else {
            super.onOrientationChanged(isLandscape);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        if(delegate != null){
            delegate.onAttach(activity);
        }else {
            super.onAttach(activity);
        }
    }

    @Override
    public void onDetach() {
        if(delegate != null){
            delegate.onDetach();
        }else {
            super.onDetach();
        }
    }

    @Override
    public void onContainerInitDone() {
        if(delegate != null){
            delegate.onContainerInitDone();
        }else {
            super.onContainerInitDone();
        }
    }

    @Override
    public void onContainerDestroy() {
        if(delegate != null){
            delegate.onContainerDestroy();
        }else {
            super.onContainerDestroy();
        }
    }

    /**
     * Raises this presenter's state to the given one by calling each missing lifecycle step in
     * order, taking view, activity and saved state from proxy. Example: from INITIALIZING to
     * RESUMED (5) it attaches and creates; 5 > STOPPED runs onStart; 5 > STARTED runs onResume;
     * then mState becomes 5. Going to STOPPED (3) only attaches and creates, since neither 3 > 3
     * nor 3 > 4 holds.
     */
    private void moveToState(int state, ContainerPresenter<V> proxy){
        if(state > this.mState){
            // cases fall through to replay the remaining lifecycle steps
            switch (this.mState){
                case INITIALIZING:
                    if(state > INITIALIZING) {
                        attachView(proxy.getView());
                        onAttach(proxy.activity);
                        onCreate(proxy.getSavedInstanceState());
                    }
                case CREATED:
                case ACTIVITY_CREATED:
                // CREATED and ACTIVITY_CREATED share this check, so onStart runs only when the
                // target is past STOPPED.
                case STOPPED:
                    if(state > STOPPED){
                        onStart();
                    }
                case STARTED:
                    if(state > STARTED){
                        onResume();
                    }
                    break;
                case RESUMED:
                default:
                    break;
            }

            // Assigned last because onCreate, onStart and onResume write mState along the way.
            // This also records ACTIVITY_CREATED, which no callback sets.
            this.mState = state;
        }else if(state < this.mState){
            switch (this.mState){
                default:
                    break;
            }
        }
    }


    @Override
    public boolean containOrEquals(Class<? extends ContainerPresenterProxy> clz) {
        // The search continues only into a delegate that is itself a proxy; otherwise the check is
        // on this proxy's own class, so the class of a plain wrapped presenter never matches.
        return delegate instanceof ContainerPresenterProxy ? ((ContainerPresenterProxy)delegate).containOrEquals(clz) : super.containOrEquals(clz);
    }
}
