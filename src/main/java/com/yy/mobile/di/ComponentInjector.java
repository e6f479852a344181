/*
 * Routes dagger.android injection for Android components. Each inject overload asks the subclass's
 * resolveInjector for a source object and checks that it implements the matching Has…Injector
 * interface. It then fetches that injector, null-checks it and injects the target. Fragments
 * search differently: first their ancestor fragments, then their activity, and only then the
 * resolved source. Nothing is cached, so resolveInjector is queried afresh on every call and must
 * already return a usable source before the first component is injected.
 */
package com.yy.mobile.di;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import dagger.android.AndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasBroadcastReceiverInjector;
import dagger.android.HasContentProviderInjector;
import dagger.android.HasServiceInjector;
import dagger.android.support.HasSupportFragmentInjector;
import dagger.internal.Preconditions;

/**
 * Subclasses supply only resolveInjector; the lookup, type checks and error messages for every
 * component kind are shared here.
 */
public abstract class ComponentInjector {

    private static final String TAG = "dagger.android";

    protected ComponentInjector() {
    }

    /**
     * Fails with a RuntimeException naming the source class when it does not implement
     * HasActivityInjector, and through Preconditions when its injector is null.
     */
    public void inject(Activity activity) {
        Preconditions.checkNotNull(activity, "activity");
        // If this returns null, the instanceof test below is false and building the error message
        // calls getClass on null, so a NullPointerException is thrown instead.
        Object source = this.resolveInjector();
        if (!(source instanceof HasActivityInjector)) {
            throw new RuntimeException(String.format("%s does not implement %s", source.getClass().getCanonicalName(), HasActivityInjector.class.getCanonicalName()));
        } else {
            AndroidInjector<Activity> activityInjector = ((HasActivityInjector)source).activityInjector();
            // The source's class fills the %s in the message, which is only formatted when the
            // injector is null.
            Preconditions.checkNotNull(activityInjector, "%s.activityInjector() returned null", source.getClass());
            activityInjector.inject(activity);
        }
    }

    /**
     * Unlike the other overloads, the injector may come from a parent fragment or the activity, so
     * nested fragments can be served by a closer component.
     */
    public void inject(Fragment fragment) {
        Preconditions.checkNotNull(fragment, "fragment");
        HasSupportFragmentInjector hasInjector = findHasFragmentInjector(fragment);
        // Level 3 is Android's DEBUG level; the message is only built when that level is enabled
        // for this tag.
        boolean loggable = Log.isLoggable("dagger.android", 3);
        if (loggable) {
            String format = "An injector for %s was found in %s";
            Object[] args = new Object[]{fragment.getClass().getCanonicalName(), hasInjector.getClass().getCanonicalName()};
            String message = String.format(format, args);
            Log.d("dagger.android", message);
        }

        AndroidInjector<Fragment> fragmentInjector = hasInjector.supportFragmentInjector();
        Preconditions.checkNotNull(fragmentInjector, "%s.fragmentInjector() returned null", hasInjector.getClass());

        fragmentInjector.inject(fragment);
    }

    // Walks up the parent fragments, then the activity, then the resolved injector source.
    private HasSupportFragmentInjector findHasFragmentInjector(Fragment fragment) {
        // The first assignment moves to the parent before any check, so the fragment itself is
        // never its own injector source; the loop ends at the top-level fragment, whose parent is
        // null.
        for(Fragment parent = fragment; (parent = parent.getParentFragment()) != null; ) {
            boolean parentHasInjector = parent instanceof HasSupportFragmentInjector;
            if (parentHasInjector) {
                return (HasSupportFragmentInjector)parent;
            }
        }

        // An unattached fragment returns null here; null fails instanceof, so the search falls
        // through to the resolved source.
        FragmentActivity activity = fragment.getActivity();
        boolean activityHasInjector = activity instanceof HasSupportFragmentInjector;
        if (activityHasInjector) {
            return (HasSupportFragmentInjector)activity;
        } else {
            // The last resort; if it also lacks HasSupportFragmentInjector, an
            // IllegalArgumentException naming the fragment class is thrown.
            Object source = this.resolveInjector();
            boolean sourceHasInjector = source instanceof HasSupportFragmentInjector;
            if (sourceHasInjector) {
                return (HasSupportFragmentInjector)source;
            } else {
                String format = "No injector was found for %s";
                Object[] args = new Object[]{fragment.getClass().getCanonicalName()};
                String message = String.format(format, args);
                throw new IllegalArgumentException(message);
            }
        }
    }

    /**
     * Same pattern as the activity path, but requires HasServiceInjector on the resolved source.
     */
    public void inject(Service service) {
        Preconditions.checkNotNull(service, "service");
        Object source = this.resolveInjector();
        boolean hasInjector = source instanceof HasServiceInjector;
        if (!hasInjector) {
            String format = "%s does not implement %s";
            Object[] args = new Object[]{source.getClass().getCanonicalName(), HasServiceInjector.class.getCanonicalName()};
            String message = String.format(format, args);
            throw new RuntimeException(message);
        } else {
            AndroidInjector<Service> serviceInjector = ((HasServiceInjector)source).serviceInjector();
            Preconditions.checkNotNull(serviceInjector, "%s.serviceInjector() returned null", source.getClass());

            serviceInjector.inject(service);
        }
    }

    /**
     * Both arguments must be non-null; the receiver is injected from the source's
     * HasBroadcastReceiverInjector.
     */
    public void inject(BroadcastReceiver receiver, Context context) {
        Preconditions.checkNotNull(receiver, "broadcastReceiver");
        Preconditions.checkNotNull(context, "context");
        Object source = this.resolveInjector();
        boolean hasInjector = source instanceof HasBroadcastReceiverInjector;
        if (!hasInjector) {
            String format = "%s does not implement %s";
            Object[] args = new Object[]{source.getClass().getCanonicalName(), HasBroadcastReceiverInjector.class.getCanonicalName()};
            String message = String.format(format, args);
            throw new RuntimeException(message);
        } else {
            AndroidInjector<BroadcastReceiver> receiverInjector = ((HasBroadcastReceiverInjector)source).broadcastReceiverInjector();
            Preconditions.checkNotNull(receiverInjector, "%s.broadcastReceiverInjector() returned null", source.getClass());

            receiverInjector.inject(receiver);
        }
    }

    /**
     * Requires HasContentProviderInjector on the resolved source; the provider is injected only
     * after the injector passes the null check.
     */
    public void inject(ContentProvider provider) {
        Preconditions.checkNotNull(provider, "contentProvider");
        Object source = this.resolveInjector();
        boolean hasInjector = source instanceof HasContentProviderInjector;
        if (!hasInjector) {
            String format = "%s does not implement %s";
            Object[] args = new Object[]{source.getClass().getCanonicalName(), HasContentProviderInjector.class.getCanonicalName()};
            String message = String.format(format, args);
            throw new RuntimeException(message);
        } else {
            AndroidInjector<ContentProvider> providerInjector = ((HasContentProviderInjector)source).contentProviderInjector();
            Preconditions.checkNotNull(providerInjector, "%s.contentProviderInjector() returned null", source.getClass());

            providerInjector.inject(provider);
        }
    }

    /**
     * Must return the object that implements the Has…Injector interfaces needed for the component
     * kinds this subclass injects.
     */
    protected abstract Object resolveInjector();
}
