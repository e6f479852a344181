/*
 * Returns the @Shared-aware provider for an activity, exactly as HeytapViewModelProviders.of does.
 */
package com.heytap.struct.vm;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

public final class ViewModelHelper {

    private ViewModelHelper() {
    }

    public static HeytapViewModelProvider getProvider(@NonNull FragmentActivity activity) {
        return HeytapViewModelProviders.of(activity);
    }
}
