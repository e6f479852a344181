/*
 * Wraps a MutableLiveData so that one observer receives a single change and is then detached. The
 * first callback after registering is always dropped, whatever its source; the next value goes to
 * the caller's observer, and then the wrapper removes itself from the LiveData.
 */
package com.heytap.mid_kit.common.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.heytap.mid_kit.common.bean.BooleanResult;

public class OneShotObserver<T> {
    private MutableLiveData liveData;
    public OneShotObserver(MutableLiveData data){
        this.liveData = data;
    }
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer observer){

        //第一次需要绕过liveData的第一次会收到消息的。
        final BooleanResult booleanResult = new BooleanResult(true);
        liveData.observe(owner, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                if (booleanResult.getRes()) {
                    booleanResult.setRes(false);
                } else {
                    observer.onChanged(o);
                    liveData.removeObserver(this);
                }
            }
        });
    }
}
