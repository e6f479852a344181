package com.yy.mobile.ui.profile.gift;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * What the page lends to the beads of the gift bar: its activity, fragment managers, network
 * checks, toasts and the web dialog.
 */
public interface ContextContainer {
    boolean checkActivityValid();

    FragmentActivity getActivity();

    boolean isNetworkAvailable();

    boolean checkNetToast();

    void toast(int resId);

    void toast(String msg);

    FragmentManager getChildFragmentManager();

    FragmentManager getSupportFragmentManager();

    void showWebDialog(String webUrl, boolean isContainerAutoPopup);

    void showWebDialog(String url, int width, int height);

    void hideWebDialog();
}
