/*
 * Processor tied to one ActionResult class that turns such an action into a result, which may be
 * null.
 */
package com.yy.mobile.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ActionResultProcessor<TAction extends ActionResult<T>, T> {
    @NonNull Class<TAction> getActionClass();

    @Nullable T process(TAction action);
}
