/*
 * Routes dependency injection for Android components to injectors looked up at runtime. Each
 * inject overload null-checks its argument, then asks the object returned by the subclass's
 * getInjector for the matching Dagger Has*Injector interface. It null-checks the AndroidInjector
 * that interface returns and injects the component into it. Activities, services, broadcast
 * receivers and content providers use only that object; fragments first search their parent
 * fragments, then their host activity, and only then that object. A missing interface ends in an
 * exception naming the class that lacks it.
 */
package com.yy.mobile.di;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasBroadcastReceiverInjector;
import dagger.android.HasContentProviderInjector;
import dagger.android.HasServiceInjector;
import dagger.android.support.HasSupportFragmentInjector;
import dagger.internal.Preconditions;

/**
 * Subclasses choose the root injector by implementing getInjector; the class keeps no state of its
 * own.
 */
public abstract class DispatchingInjector {
    /**
     * Tag checked with Log.isLoggable before the fragment lookup message is formatted.
     */
    private static final String TAG = "dagger.android";

	protected DispatchingInjector() {
    }

    public void inject(Activity activity) {
        Preconditions.checkNotNull(activity, "activity");
        // getInjector is called afresh on every injection; nothing is cached here.
        Object injector = getInjector();
        if (injector instanceof HasActivityInjector) {
            AndroidInjector<Activity> activityInjector = ((HasActivityInjector)injector).activityInjector();
            Preconditions.checkNotNull(activityInjector, "%s.activityInjector() returned null", injector.getClass());
            activityInjector.inject(activity);
            return;
        }

        // Reached only when the injector lacks HasActivityInjector; the message names both the
        // injector's class and the missing interface.
        throw new RuntimeException(String.format("%s does not implement %s", new Object[]{injector.getClass().getCanonicalName(), HasActivityInjector.class.getCanonicalName()}));
    }

    public void inject(Fragment fragment) {
        Preconditions.checkNotNull(fragment, "fragment");
        HasSupportFragmentInjector injector = findHasFragmentInjector(fragment);
        // Level 3 is Log.DEBUG, so the lookup message is built only when debug logging is enabled
        // for this tag.
        if (Log.isLoggable(TAG, 3)) {
            Log.d(TAG, String.format("An injector for %s was found in %s", new Object[]{fragment.getClass().getCanonicalName(), injector.getClass().getCanonicalName()}));
        }

        AndroidInjector<Fragment> fragmentInjector = injector.supportFragmentInjector();
        Preconditions.checkNotNull(fragmentInjector, "%s.fragmentInjector() returned null", injector.getClass());
        fragmentInjector.inject(fragment);
    }

    /**
     * Searches nearest-first, so a parent fragment that provides injection wins over any
     * grandparent, the activity or the root injector. Example: a fragment inside fragment A inside
     * fragment B, where only B implements HasSupportFragmentInjector, is injected by B.
     */
    private HasSupportFragmentInjector findHasFragmentInjector(final Fragment fragment) {
        Fragment parentFragment = fragment;

        // The assignment in the condition climbs one level per pass and stops at the top-level
        // fragment, whose parent is null; the starting fragment itself is never checked.
        while((parentFragment = parentFragment.getParentFragment()) != null) {
            if (parentFragment instanceof HasSupportFragmentInjector) {
                return (HasSupportFragmentInjector)parentFragment;
            }
        }

        // For a detached fragment getActivity can be null; instanceof is then false and the search
        // falls through to getInjector.
        Object activity = fragment.getActivity();
        if (activity instanceof HasSupportFragmentInjector) {
            return (HasSupportFragmentInjector)activity;
        } else {
            Object injector = getInjector();
            if (injector instanceof HasSupportFragmentInjector) {
                return (HasSupportFragmentInjector)injector;
            }

            // Thrown when no parent fragment, the activity or the root injector implements
            // HasSupportFragmentInjector.
            throw new IllegalArgumentException(String.format("No injector was found for %s", fragment.getClass().getCanonicalName()));
        }
    }

    public void inject(Service service) {
        Preconditions.checkNotNull(service, "service");
        Object injector = getInjector();
        if (injector instanceof HasServiceInjector) {
            AndroidInjector<Service> serviceInjector = ((HasServiceInjector)injector).serviceInjector();
            Preconditions.checkNotNull(serviceInjector, "%s.serviceInjector() returned null", injector.getClass());
            serviceInjector.inject(service);
        } else {
            throw new RuntimeException(String.format("%s does not implement %s", new Object[]{injector.getClass().getCanonicalName(), HasServiceInjector.class.getCanonicalName()}));
        }
    }

    /**
     * The context is null-checked but not otherwise used; only the receiver is passed to the
     * injector.
     */
    public void inject(BroadcastReceiver broadcastReceiver, Context context) {
        Preconditions.checkNotNull(broadcastReceiver, "broadcastReceiver");
        Preconditions.checkNotNull(context, "context");
        Object injector = getInjector();
        if (injector instanceof HasBroadcastReceiverInjector) {
            AndroidInjector<BroadcastReceiver> broadcastReceiverInjector = ((HasBroadcastReceiverInjector)injector).broadcastReceiverInjector();
            Preconditions.checkNotNull(broadcastReceiverInjector, "%s.broadcastReceiverInjector() returned null", injector.getClass());
            broadcastReceiverInjector.inject(broadcastReceiver);
        } else {
            throw new RuntimeException(String.format("%s does not implement %s", new Object[]{injector.getClass().getCanonicalName(), HasBroadcastReceiverInjector.class.getCanonicalName()}));
        }
    }

    public void inject(ContentProvider contentProvider) {
        Preconditions.checkNotNull(contentProvider, "contentProvider");
        Object injector = getInjector();
        if (injector instanceof HasContentProviderInjector) {
            AndroidInjector<ContentProvider> contentProviderInjector = ((HasContentProviderInjector)injector).contentProviderInjector();
            Preconditions.checkNotNull(contentProviderInjector, "%s.contentProviderInjector() returned null", injector.getClass());
            contentProviderInjector.inject(contentProvider);
        } else {
            throw new RuntimeException(String.format("%s does not implement %s", new Object[]{injector.getClass().getCanonicalName(), HasContentProviderInjector.class.getCanonicalName()}));
        }
    }

    /**
     * Must return a non-null object, because every failure path reads its class to build the
     * exception message.
     */
    protected abstract Object getInjector();
}
