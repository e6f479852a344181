/*
 * Base fragment for PK components that adds Rx helpers: event subscriptions and lifecycle
 * transformers bound to this fragment, plus an orientation check.
 */
package com.yy.mobile.creategiftpk;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.yy.mobile.EventBus;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.activity.YYActivityManager;

import io.reactivex.Observable;

import java.security.InvalidParameterException;

public class PkBaseFragment extends Component {

    /**
     * Returns the EventBus stream for cls, which completes when the fragment reaches DESTROY, so
     * subscribers need not dispose of it by hand; a null cls throws.
     */
    protected <T> Observable<T> register(Class<T> cls) {
        if (cls == null) {
            throw new InvalidParameterException("cls can not be null");
        }
        return EventBus.getDefault()
                .register(cls)
                .compose(RxLifecycle.<T, FragmentEvent>bindUntilEvent(lifecycle(), FragmentEvent.DESTROY));
    }

    protected boolean isLandScape() {
        // Checks the activity that YYActivityManager reports as current, which need not be the one
        // hosting this fragment.
        return ActivityUtilsKt.isLandScape(YYActivityManager.INSTANCE.getCurrentActivity());
    }

    /**
     * Works like the binding in register but ends the stream at whichever fragment event the
     * caller passes.
     */
    protected <T> LifecycleTransformer<T> lifecycle(FragmentEvent fragmentEvent) {
        return RxLifecycle.bindUntilEvent(lifecycle(), fragmentEvent);
    }
}
