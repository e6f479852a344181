/*
 * Contract for a view that shows one of several states (content, error or loading), chosen through
 * switchView with the constants here. It also has hooks for night mode, reload and verify clicks,
 * error text, and activity resume.
 */
package com.customer.feedback.sdk.widget;

import android.view.View;

public interface MultiStateView {
    int CONTENT = 0;
    int ERROR = 2;
    int LOADING = 3;

    void switchNightMode(final boolean currentNightMode);

    void restoreInitState();
    void addContentView(final View view);
    void addContentView(final int layoutResId);

    void switchView(final int viewState);
    void setReloadListener(View.OnClickListener onClickListener);
    void setVerifyListener(View.OnClickListener onClickListener);
    void setErrorPageState(boolean state, String text);
    int getCurrentShowViewType();

    void removeContentView();

    void onActivityOnResume();

    boolean isCurrentInDarkMode();
}
