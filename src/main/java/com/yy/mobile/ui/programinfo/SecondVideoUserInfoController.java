/*
 * Adds or shows the SecondVideoInfoComponent fragment in the second_video_userinfo_component
 * container as soon as the controller is constructed, and removes it on release. The fragment is
 * found by its TAG, so one instance is reused. Both paths commit with commitAllowingStateLoss, so
 * they can run after the host has saved its state, and the change may be lost if that state is
 * restored.
 */
package com.yy.mobile.ui.programinfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.log.MLog;

public class SecondVideoUserInfoController implements SecondVideoController {

    private static final String TAG = "SecondVideoUserInfoController";

    private FragmentManager mFragmentManager;

    /**
     * The FragmentManager must host a container with id second_video_userinfo_component, because
     * the constructor adds the fragment immediately.
     */
    public SecondVideoUserInfoController(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        initView();
    }

    private void initView() {
        showSecondVideoInfoComponent();
    }

    @Override
    public void showSecondVideoInfoComponent() {
        MLog.info(TAG, "showSecondVideoInfoComponent");
        // A new instance comes from the no-argument newInstance, so its isEntNewTemplate stays
        // false.
        Fragment secondVideoInfoComponent = mFragmentManager.findFragmentByTag(SecondVideoInfoComponent.TAG);
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if (secondVideoInfoComponent == null) {
            secondVideoInfoComponent = SecondVideoInfoComponent.newInstance();
        }

        // A fragment not yet added is added under TAG; one already added is shown, which undoes an
        // earlier hide.
        if (!secondVideoInfoComponent.isAdded()) {
            fragmentTransaction.add(R.id.second_video_userinfo_component, secondVideoInfoComponent, SecondVideoInfoComponent.TAG);
        } else {
            fragmentTransaction.show(secondVideoInfoComponent);
        }

        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void removeSecondVideoInfoComponent() {
        MLog.info(TAG, "removeSecondVideoInfoComponent");
        Fragment secondVideoInfoComponent = mFragmentManager.findFragmentByTag(SecondVideoInfoComponent.TAG);
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // If nothing carries the tag, the method returns and the transaction it began is dropped
        // without commit.
        if (secondVideoInfoComponent == null) {
            MLog.info(TAG, "removeSecondVideoInfoComponent : secondVideoInfoComponent == null, don't need to remove.");
            return;
        }

        // Only an added fragment is removed; otherwise an empty transaction is committed.
        if (secondVideoInfoComponent != null && secondVideoInfoComponent.isAdded()) {
            fragmentTransaction.remove(secondVideoInfoComponent);
        }

        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void release() {
        removeSecondVideoInfoComponent();
    }
}
