/*
 * Delivers a single LiveData change to the caller's observer and skips the first dispatch its
 * wrapper receives. Each observe call registers a new wrapper whose own flag starts true. The
 * first onChanged, usually the value already held when observing begins, only clears the flag. The
 * next one is forwarded, and then the wrapper removes itself so later changes are not delivered.
 */
package com.heytap.mid_kit.common.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.heytap.mid_kit.common.bean.FlagHolder;

public class OnceLiveDataObserver {
    private MutableLiveData liveData;

    public OnceLiveDataObserver(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer observer) {
        FlagHolder flagHolder = new FlagHolder(true);
        liveData.observe(owner, new Observer() {
            @Override
            public void onChanged(@Nullable Object value) {
                if (flagHolder.getFlag()) {
                    flagHolder.setFlag(false);
                } else {
                    observer.onChanged(value);
                    liveData.removeObserver(this);
                }
            }
        });
    }
}
