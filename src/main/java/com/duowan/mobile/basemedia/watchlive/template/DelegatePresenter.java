/*
 * Wraps an optional LifecyclePresenter so that an outside presenter can stand in for this one.
 * Every lifecycle, view and argument call checks the delegate field. When the field is set, the
 * call goes only to the delegate; otherwise it goes to the inherited LifecyclePresenter behaviour.
 * The constructor first brings this object's own state up to the given presenter's state and only
 * then stores it as the delegate, so later calls reach the wrapped presenter.
 */
package com.duowan.mobile.basemedia.watchlive.template;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.yy.android.sniper.api.utils.CompatOptional;
import com.yy.mobile.mvp.MvpView;

/**
 * 允许外部替换mvpl
 */
public class DelegatePresenter<V extends AbstractComponentContainer> extends LifecyclePresenter{

    /**
     * Set once by the constructor and may be null; while it is null this class behaves as a plain
     * LifecyclePresenter.
     */
    private LifecyclePresenter<V> delegate;

    @Override
    public void attachView(MvpView view) {
        // Routes through the typed overload so the delegate check also applies to untyped callers.
        attachView((V)view);
    }

    @Nullable
    @Override
    public MvpView getView() {
        // Reports the container, which comes from the delegate when one is set.
        return getContainer();
    }

    public DelegatePresenter(LifecyclePresenter presenter) {
        if (presenter != null) {
            // The delegate is still null here, so this attach and every callback replayed by
            // syncState run on the inherited implementation of this object.
            attachView((V)presenter.getView());
            syncState(presenter.mState, presenter);
        }
        // Assigned only after syncing; assigning it first would send the replayed callbacks to the
        // given presenter instead of this object's inherited state.
        delegate = presenter;
    }

    public @Nullable
    V getContainer() {
        if (delegate != null) {
            return delegate.getView();
        }
        // Without a delegate, the inherited view is cast to V unchecked.
        return (V) super.getView();
    }

    @Override
    public CompatOptional<V> getViewOptional() {
        if (delegate != null) {
            return delegate.getViewOptional();
        }
        return super.getViewOptional();
    }

    @Override
    public boolean setArguments2(Bundle args) {
        if (delegate != null) {
            return delegate.setArguments2(args);
        }
        return super.setArguments2(args);
    }

    @Override
    public Bundle getArguments() {
        if (delegate != null) {
            return delegate.getArguments();
        }
        return super.getArguments();
    }

    public void attachView(V view) {
        if (delegate != null) {
            delegate.attachView(view);
        } else {
            super.attachView(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (delegate != null) {
            delegate.onCreate(savedInstanceState);
        } else {
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        if (delegate != null) {
            delegate.onViewCreated(view, bundle);
        } else {
            super.onViewCreated(view, bundle);
        }
    }

    @Override
    public void onDestroyView() {
        if (delegate != null) {
            delegate.onDestroyView();
        } else {
            super.onDestroyView();
        }
    }



    @Override
    public boolean onBackPressed() {
        if (delegate != null) {
            return delegate.onBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (delegate != null) {
            delegate.onDestroy();
        } else {
            super.onDestroy();
        }

    }

    @Override
    public void onStart() {
        if (delegate != null) {
            delegate.onStart();
        } else {
            super.onStart();
        }
    }


    @Override
    public void onResume() {
        if (delegate != null) {
            delegate.onResume();
        } else {
            super.onResume();
        }
    }

    @Override
    public void onPause() {
        if (delegate != null) {
            delegate.onPause();
        } else {
            super.onPause();
        }
    }

    @Override
    public void onStop() {
        if (delegate != null) {
            delegate.onStop();
        } else {
            super.onStop();
        }
    }

    @Override
    public void onDetach2() {
        if (delegate != null) {
            delegate.onDetach2();
        } else {
            super.onDetach2();
        }
    }

    public void onOrientationChanged(boolean isLandscape) {
        if (delegate != null) {
            delegate.onOrientationChanged(isLandscape);
        } else {
            super.onOrientationChanged(isLandscape);
        }
    }

    public void onAttach(Activity activity) {
        if (delegate != null) {
            delegate.onAttach(activity);
        } else {
            super.onAttach(activity);
        }
    }

    public void onDetach() {
        if (delegate != null) {
            delegate.onDetach();
        } else {
            super.onDetach();
        }
    }

    @Override
    public void onContainerInitDone() {
        if (delegate != null) {
            delegate.onContainerInitDone();
        } else {
            super.onContainerInitDone();
        }
    }

    @Override
    public void onContainerDestroy() {
        if (delegate != null) {
            delegate.onContainerDestroy();
        } else {
            super.onContainerDestroy();
        }
    }

    /**
     * Advances this presenter to the given state by calling the missing callbacks in order. The
     * parameter mState shadows the field, so this.mState is the current value. Example: current 0
     * and target 5 runs attachView, onAttach, onCreate, onStart and onResume, then stores 5.
     * Current 2 and target 4 enters at case 2, runs only onStart, then stores 4.
     */
    private void syncState(int mState, LifecyclePresenter<V> presenter) {
        // A target lower than or equal to the current state leaves the field unchanged.
        if (mState > this.mState) {
            // each case falls through to replay the remaining lifecycle steps
            switch (this.mState) {
                case 0:
                    if (mState > 0) {
                        attachView(presenter.getView());
                        onAttach(presenter.activity);
                        // The activity and saved state are taken from the source presenter.
                        onCreate(presenter.getSavedInstanceState());
                    }
                case 1:
                case 2:
                case 3:
                    if (mState > 3) {
                        onStart();
                    }
                case 4:
                    if (mState > 4) {
                        onResume();
                    }
                // A current state above 4 lands here directly, so only the value is stored and no
                // callback runs.
                default:
                    // Written last, after the callbacks, so the field ends at the target whatever
                    // those callbacks did to it.
                    this.mState = mState;
            }
        } else if (mState < this.mState) {
            // stepping back to an earlier state triggers no callbacks
        }
    }



    @Override
    public boolean isOfClass(Class viewClazz) {
        // Only a nested DelegatePresenter is asked. Any other delegate is not consulted, and the
        // inherited check runs on this object instead.
        if (delegate instanceof DelegatePresenter) {
            return ((DelegatePresenter)delegate).isOfClass(viewClazz);
        }
        return super.isOfClass(viewClazz);
    }
}
