/*
 * Base view controller that gives subclasses RxLifecycle transformers, which end a stream on a
 * given activity event, with the activity lifecycle, or with a given view or the root view.
 */
package com.yy.live.livetemplate;

import android.view.View;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.yy.mobile.ui.utils.AbstractViewController;

public abstract class RxViewController extends AbstractViewController {

    protected final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        // The activity must implement LifecycleProvider. Otherwise a NullPointerException is
        // thrown at call time instead of a cast failure.
        if (!(getActivity() instanceof LifecycleProvider))
            throw new NullPointerException("context bust implements LifecycleProvider!");
        return ((LifecycleProvider) getActivity()).bindUntilEvent(event);
    }

    protected final <T> LifecycleTransformer<T> bindToLifecycle() {
        if (!(getActivity() instanceof LifecycleProvider))
            throw new NullPointerException("context bust implements LifecycleProvider!");
        return ((LifecycleProvider) getActivity()).bindToLifecycle();
    }

    protected <T> LifecycleTransformer<T> bindView(View view) {
        return RxLifecycleAndroid.bindView(view);
    }

    /**
     * mRootView must be set before this is called. A null root throws immediately instead of
     * returning a transformer.
     */
    protected <T> LifecycleTransformer<T> bindRootView() { if (mRootView == null)
            throw new NullPointerException("mRootView must be not null!");
        return RxLifecycleAndroid.bindView(mRootView);
    }

}
