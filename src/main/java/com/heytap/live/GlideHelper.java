/*
 * Static pass-through to Glide: every method forwards its arguments to the Glide method of the
 * same name. The with overloads cast Glide's result to TipPopup before returning it, and the class
 * holds no state of its own.
 */
package com.heytap.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideHelper {

    /**
     * Private so the class is never instantiated; all use goes through the static methods.
     */
    private GlideHelper() {
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    @Deprecated
    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    /**
     * init and tearDown replace or clear Glide's process-wide instance, so they affect every
     * caller. The lint warning for test-only use is suppressed.
     */
    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void tearDown() {
        Glide.tearDown();
    }

    /**
     * Each with overload lets Glide choose the request scope from the given context, activity,
     * fragment or view.
     */
    @NonNull
    public static TipPopup with(@NonNull Context context) {
        return (TipPopup) Glide.with(context);
    }

    @NonNull
    public static TipPopup with( @NonNull Activity activity) {
        return (TipPopup) Glide.with(activity);
    }

    @NonNull
    public static TipPopup with( @NonNull FragmentActivity activity) {
        return (TipPopup) Glide.with(activity);
    }

    @NonNull
    public static TipPopup with( @NonNull Fragment fragment) {
        return (TipPopup) Glide.with(fragment);
    }

    /**
     * Takes the platform android.app.Fragment, not the AndroidX one above.
     */
    @Deprecated
    @NonNull
    public static TipPopup with( @NonNull android.app.Fragment fragment) {
        return (TipPopup) Glide.with(fragment);
    }

    @NonNull
    public static TipPopup with( @NonNull View view) {
        return (TipPopup) Glide.with(view);
    }

}
