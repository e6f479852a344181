/*
 * Contract for a first-recharge view: init takes the host activity, a container and an icon
 * resource id, and onDestroy ends its use.
 */
package com.yy.mobile.ui.firstrecharge.core;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

public interface FirstRechargeView {

    void rechargeRequest();

    void init(final FragmentActivity activity, final ViewGroup viewGroup, final int rechargeIconResId);

    void onDestroy();

    void hideBannner();
}
