/*
 * Popup base for PK dialogs whose EventBus subscriptions end automatically when the popup is
 * destroyed.
 */
package com.yy.mobile.creategiftpk;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.yy.mobile.EventBus;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;

import io.reactivex.Observable;

import java.security.InvalidParameterException;

public class PkBasePopupComponent extends BasePopupComponent {
    /**
     * Same contract as PkBaseFragment.register: a null cls throws, and the stream completes at
     * DESTROY.
     */
    protected <T> Observable<T> register(Class<T> cls) {
        if (cls == null) {
            throw new InvalidParameterException("cls can not be null");
        }
        return EventBus.getDefault()
                .register(cls)
                .compose(RxLifecycle.<T, FragmentEvent>bindUntilEvent(lifecycle(), FragmentEvent.DESTROY));
    }
}
