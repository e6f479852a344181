/*
 * Shows one fragment at a time inside a single container chosen by tag, hiding the previous one
 * instead of removing it, and keeps its own tag-to-fragment cache beside the FragmentManager.
 * changeFragment reuses a cached or manager-known fragment or builds one through FragmentFactory,
 * refreshFragment drops fragments whose tags are no longer wanted, and refreshFragmentInActivity
 * rebuilds the cache and current fragment from what the activity already holds. currentFragment
 * and fragmentsByTag are shared by these methods and must stay in step with the transactions they
 * commit.
 */
package com.heytap.yoli.plugin.maintab.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.heytap.browser.common.log.CommonLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据fragment tag值控制fragment显示隐藏
 */
public class FragmentSwitcher {
    private final String TAG = FragmentSwitcher.class.getSimpleName();
    private FragmentManager mFragmentManager;
    /**
     * -1 marks a switcher built without an activity; changeFragment does nothing while it holds.
     */
    private int mContentId = -1;
    private Fragment currentFragment;
    private Map<String, Fragment> fragmentsByTag = new HashMap<>();

    public FragmentSwitcher(FragmentActivity activity, int mContentId) {
        if (activity == null) {
            return;
        }
        mFragmentManager = activity.getSupportFragmentManager();
        this.mContentId = mContentId;
    }


    /**
     * change content view by fragment
     *
     * @param tag             the new tag
     * @param fragmentFactory the factory of create fragment
     */
    public void changeFragment(String tag, FragmentFactory fragmentFactory) {
        if ((-1 == mContentId)) return;
        Fragment toFragment = getFragmentByTag(tag);
        // Runs when nothing is shown yet, or when the shown fragment is attached and has a
        // different tag; asking for the tag already shown does nothing.
        if (currentFragment == null || currentFragment.isAdded() && !tag.equals(currentFragment.getTag())) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            if (toFragment == null) {
                toFragment = fragmentFactory.generateFrag();
                ft.add(mContentId, toFragment, tag);
                CommonLog.d(TAG, "点击创建新的fragment=" + toFragment + "    " + currentFragment);
            } else {
                CommonLog.d(TAG, "没有创建新的fragment=" + toFragment + "    " + currentFragment);
            }
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            // commitNowAllowingStateLoss applies the hide and show synchronously, so
            // currentFragment and the cache are updated only after the switch has happened.
            ft.show(toFragment).commitNowAllowingStateLoss();
            currentFragment = toFragment;

            fragmentsByTag.put(tag, currentFragment);
            CommonLog.d(TAG, "创建tag=" + tag + "    " + currentFragment);
        }
    }

    public Fragment getFragmentByTag(String tag) {

        Fragment fragment = fragmentsByTag.get(tag);
        CommonLog.d(TAG, "缓存个数=" + fragmentsByTag.size());
        if (fragment == null) {
            CommonLog.d(TAG, "缓存中没有");
            // On a cache miss the manager is asked by tag, which finds fragments it holds that
            // were never cached here.
            return mFragmentManager.findFragmentByTag(tag);
        } else {
            CommonLog.d(TAG, "缓存中有");
            return fragment;
        }
    }


    // 保留给定tag的fragment，移除其余的
    public void refreshFragment(List<String> tags) {
        CommonLog.d(TAG, "刷新fragment=" + fragmentsByTag.size());
        Map<String, Fragment> newFragmentMap = new HashMap<>();
        for (String tag : tags) {
            // Kept fragments move into the new map, so whatever is left in fragmentsByTag is
            // exactly what must be removed; for a cache of a, b, c and tags [a, c], only b is
            // removed.
            Fragment fragment = fragmentsByTag.remove(tag);
            if (fragment != null) {
                newFragmentMap.put(tag, fragment);
            }
        }
        if (fragmentsByTag.size() > 0) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            for (Fragment fragment : fragmentsByTag.values()) {
                CommonLog.d(TAG, "删除的fragment=" + fragment.getTag());
                ft.remove(fragment);

                if (fragment == currentFragment) {
                    currentFragment = null;
                }
            }
            ft.commitAllowingStateLoss();
            // Executing pending transactions makes the removals finish before the method returns.
            mFragmentManager.executePendingTransactions();
        }
        fragmentsByTag = newFragmentMap;

        for (Fragment fragment : fragmentsByTag.values()) {
            CommonLog.d(TAG, "剩余的fragment=" + fragment.getTag());
        }
    }

    /**
     * Removes only fragments cached here, then clears the cache and the current fragment.
     */
    public void removeAllFragment() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (Fragment fragment : fragmentsByTag.values()) {
            ft.remove(fragment);
        }
        ft.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
        fragmentsByTag.clear();
        currentFragment = null;
    }


    public interface FragmentFactory {
        Fragment generateFrag();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Unlike removeAllFragment, this removes every fragment the activity's manager holds, cached
     * or not.
     */
    public static void removeAllFragmentByActivity(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        for (Fragment fragment : fragmentManager.getFragments()) {
            ft.remove(fragment);
        }
        ft.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    // 从Activity已有的Fragment恢复缓存和当前显示的Fragment
    public void refreshFragmentInActivity(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            // Rebuilds the cache from the manager; if several fragments are visible, the last one
            // in getFragments order becomes currentFragment.
            fragmentsByTag.put(fragment.getTag(), fragment);
            if (!fragment.isHidden()) {
                currentFragment = fragment;
            }
        }
        ft.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

}
