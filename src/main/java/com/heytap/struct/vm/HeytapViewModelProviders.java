/*
 * Each call returns a new provider for an activity or fragment. The provider wraps the
 * process-wide AndroidViewModelFactory in a SharedViewModelFactory, which is how the @Shared
 * marking is put into effect.
 */
package com.heytap.struct.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Providers that honour @Shared, made like ViewModelProviders.of.
 */
public final class HeytapViewModelProviders {

    private HeytapViewModelProviders() {
    }

    public static HeytapViewModelProvider of(@NonNull FragmentActivity activity) {
        return new HeytapViewModelProvider(activity, factory(activity.getApplication()));
    }

    public static HeytapViewModelProvider of(@NonNull Fragment fragment) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // may only be called once the fragment is attached.
        return new HeytapViewModelProvider(fragment, factory(fragment.requireActivity().getApplication()));
    }

    private static HeytapViewModelProvider.SharedViewModelFactory factory(Application application) {
        return new HeytapViewModelProvider.SharedViewModelFactory(
                ViewModelProvider.AndroidViewModelFactory.getInstance(application));
    }
}
