/*
 * Maps an integer flag to a fresh fragment instance, building a new object on every call.
 */
package com.heytap.yoli.mine.information;

import androidx.fragment.app.Fragment;

public class FragmentFactory {
    public static Fragment createFragment(int flag) {
        Fragment fragment = null;
        switch (flag) {
            case 0:
                fragment = new AssistantFragment();
                break;
            case 1:
                fragment = new ReplyFragment();
                break;
            case 2:
                fragment = new PraiseFragment();
                break;
            // Any flag other than 0, 1 or 2 lands here, so the method returns null.
            default:
                break;
        }
        return fragment;
    }
}
