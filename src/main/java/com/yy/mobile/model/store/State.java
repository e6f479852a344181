package com.yy.mobile.model.store;

import androidx.annotation.NonNull;

/**
 * Immutable state of a Store. Each state has a Builder that copies it, takes the changed fields
 * and builds the next state.
 */
public abstract class State {

    protected State(Builder<? extends State> builder) {
    }

    public abstract static class Builder<T extends State> {

        @NonNull
        public abstract T build();
    }
}
