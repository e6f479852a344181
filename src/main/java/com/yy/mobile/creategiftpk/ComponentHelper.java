/*
 * Static helpers that show, hide, remove, load or replace fragments on a FragmentManager for a
 * given activity. Each method first returns null when the activity is null, finishing or (on API
 * 17 and later) destroyed, or when the manager or a required argument is null, so callers must
 * read null as "nothing done". Fragments are found by tag, so a tag used to show or load a
 * fragment lets hide and remove act on that same instance later. Every commit uses
 * commitAllowingStateLoss, and only hide and remove can flush the transaction at once.
 */
package com.yy.mobile.creategiftpk;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.util.StringUtils;

public class ComponentHelper {

    /**
     * show PopupComponent
     */
    public static void showPopupComponent(Activity currentActivity, FragmentManager fragmentManager,
                                          Class<? extends PopupComponent> pluginClass, String tag) {
        // Delegates with no argument bundle and drops the returned fragment.
        showPopupComponent(currentActivity, fragmentManager, null, pluginClass, tag);
    }

    public static Fragment hideComponent(Activity activity, FragmentManager fragmentManager, String tag) {
        // Defaults to a deferred hide, so the transaction runs later on the main thread rather
        // than before this returns.
        return hideComponent(activity, fragmentManager, tag, false);
    }


    /**
     * hide Component
     */
    public static Fragment hideComponent(Activity activity, FragmentManager fragmentManager, String tag,
                                         boolean immediately) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // Activity.isDestroyed exists only from API 17, so older devices rely on the isFinishing
        // check alone.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return null;
            }
        }
        if (fragmentManager == null || tag == null) {
            return null;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only a visible fragment is hidden; an already hidden one leaves the transaction
        // uncommitted but is still returned, and a missing one returns null.
        if (fragment != null && !fragment.isHidden()) {
            transaction.hide(fragment).commitAllowingStateLoss();
        }
        // executePendingTransactions applies the hide before returning, so the caller sees the
        // fragment hidden straight away.
        if (immediately) {
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    public static Fragment removeComponent(Activity activity, FragmentManager fragmentManager, String tag) {
        return removeComponent(activity, fragmentManager, tag, false);
    }

    /**
     * remove Component
     */
    public static Fragment removeComponent(Activity activity, FragmentManager fragmentManager, String tag,
                                           boolean immediately) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return null;
            }
        }
        if (fragmentManager == null || tag == null) {
            return null;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A missing fragment is not an error; nothing is committed and the method returns null.
        if (fragment != null) {
            transaction.remove(fragment).commitAllowingStateLoss();
        }
        if (immediately) {
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }


    /**
     * show PopupComponent
     */
    public static Fragment showPopupComponent(Activity currentActivity, FragmentManager fragmentManager,
                                              Bundle data, Class<? extends PopupComponent> pluginClass, String tag) {
        if (currentActivity == null || currentActivity.isFinishing()) {
            return null;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (currentActivity.isDestroyed()) {
                return null;
            }
        }
        if (fragmentManager == null) {
            return null;
        }
        if (pluginClass == null) {
            return null;
        }
        // Reuses a fragment already registered under the tag; it is cast to PopupComponent below,
        // so the tag must only name PopupComponent instances.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            if (data != null) {
                fragment = Fragment.instantiate(currentActivity, pluginClass.getCanonicalName(), data);
            } else {
                fragment = Fragment.instantiate(currentActivity, pluginClass.getCanonicalName());
            }
        }
        // For a reused fragment, data is merged into its existing arguments and overwrites
        // matching keys; if that fragment has no arguments, the data is ignored.
        if (data != null) {
            Bundle arguments = fragment.getArguments();
            if (arguments != null) {
                arguments.putAll(data);
            }
        }
        // Showing only when not yet added stops a second call with the same tag from showing the
        // dialog twice.
        if (!fragment.isAdded()) {
            PopupComponent dialogFragment = (PopupComponent) fragment;
            dialogFragment.show(fragmentManager, tag);
        }
        return fragment;
    }

    public static Fragment loadFragment(Activity currentActivity, int containerViewId, FragmentManager fragmentManager,
                                        Bundle data, Class<? extends Fragment> pluginClass, String tag) {
        if (currentActivity == null || currentActivity.isFinishing()) {
            return null;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (currentActivity.isDestroyed()) {
                return null;
            }
        }
        if (fragmentManager == null) {
            return null;
        }
        if (pluginClass == null) {
            return null;
        }
        Fragment fragment = null;
        // An empty or null tag skips the lookup, so a new instance is always created.
        if (!StringUtils.isEmpty(tag)) {
            fragment = fragmentManager.findFragmentByTag(tag);
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            if (data != null) {
                fragment = Fragment.instantiate(currentActivity, pluginClass.getCanonicalName(), data);
            } else {
                fragment = Fragment.instantiate(currentActivity, pluginClass.getCanonicalName());
            }
        }
        // A detached fragment is reattached, one not yet added is placed in the container, and an
        // added but hidden one is shown; an added, visible one is left as it is. Example: a first
        // call with tag "x" adds the fragment, and a later call after it was hidden shows that
        // same instance.
        if (fragment.isDetached()) {
            transaction.attach(fragment);
        } else if (!fragment.isAdded()) {
            // With a tag, add keeps the fragments already in containerViewId; without one, replace
            // removes them first.
            if (!StringUtils.isEmpty(tag)) {
                transaction.add(containerViewId, fragment, tag);
            } else {
                transaction.replace(containerViewId, fragment);
            }
        } else {
            if (fragment.isHidden()) {
                transaction.show(fragment);
            }
        }
        // Merges data into the arguments even of an already added fragment; nothing is re-run, so
        // the new values appear only when the fragment next reads its arguments.
        if (data != null) {
            Bundle arguments = fragment.getArguments();
            if (arguments != null) {
                arguments.putAll(data);
            }
        }
        // A single commit covers attach, add, replace or show; commitAllowingStateLoss does not
        // throw after the activity has saved its state, but such a change can be lost on restore.
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    public static Fragment replaceFragment(Activity currentActivity, int containerViewId, FragmentManager fragmentManager,
                                           Bundle data, Class<? extends Fragment> pluginClass, String tag) {
        if (currentActivity == null || currentActivity.isFinishing()) {
            return null;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (currentActivity.isDestroyed()) {
                return null;
            }
        }
        if (fragmentManager == null) {
            return null;
        }
        if (pluginClass == null) {
            return null;
        }

        // Unlike loadFragment, there is no lookup: a fresh instance always replaces the
        // container's contents, even if a fragment with the same tag exists.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment;
        if (data != null) {
            fragment = Fragment.instantiate(currentActivity, pluginClass.getCanonicalName(), data);
        } else {
            fragment = Fragment.instantiate(currentActivity, pluginClass.getCanonicalName());
        }

        if (!StringUtils.isEmpty(tag)) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.replace(containerViewId, fragment);
        }
        transaction.commitAllowingStateLoss();
        return fragment;
    }
}
