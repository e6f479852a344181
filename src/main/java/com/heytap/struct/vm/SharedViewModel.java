package com.heytap.struct.vm;

import androidx.lifecycle.ViewModel;

/**
 * What a screen's ViewModelStore holds for a SHARED model: a handle on one SharedHolder, which
 * counts the screens that hold it. When the last handle is cleared, the ClearListener is told.
 */
public class SharedViewModel extends ViewModel {

    private final SharedHolder holder;

    private SharedViewModel(SharedHolder holder) {
        this.holder = holder;
        holder.refCount++;
    }

    static SharedViewModel create(ViewModel model, ClearListener listener) {
        return new SharedViewModel(new SharedHolder(model, listener));
    }

    static SharedViewModel of(SharedHolder holder) {
        return new SharedViewModel(holder);
    }

    public ViewModel get() {
        return holder.model;
    }

    SharedHolder getHolder() {
        return holder;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (--holder.refCount == 0 && holder.listener != null) {
            holder.listener.onCleared(holder, holder.model);
        }
    }

    public static class SharedHolder extends ViewModel {
        private final ViewModel model;
        private final ClearListener listener;
        private int refCount;

        SharedHolder(ViewModel model, ClearListener listener) {
            this.model = model;
            this.listener = listener;
        }

        public ViewModel get() {
            return model;
        }
    }

    interface ClearListener {
        void onCleared(SharedHolder holder, ViewModel model);
    }
}
