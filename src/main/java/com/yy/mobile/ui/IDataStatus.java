/*
 * Declares the status pages a screen can show and the listeners those pages use. The overloads of
 * each page differ in what the caller passes: a contentView, an offset and top margin, an icon and
 * a title or text, or a click listener.
 */
package com.yy.mobile.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The status pages a screen can put into its R.id.status_layout container (loading, reload, no
 * data, network error, no live) or its R.id.loading_more footer, and the listeners they call.
 */
public interface IDataStatus {

    /**
     * The loading page comes in four overloads: with or without a contentView, and with or without
     * an offset and top margin.
     */
    void showLoading();

    void showLoading(View contentView);

    void showLoading(int offset, int topMargin);

    void showLoading(View contentView, int offset, int topMargin);

    void showReload();

    void showReload(int offset, int topMargin);

    void showReload(View contentView, int offset, int topMargin);

    void showNoData();

    void showNoData(int resIconId, int resTitleId);

    void showNoData(int resIconId, CharSequence content);

    void showNoData(View contentView, int resIconId, int resTitleId);

    void showNoData(View contentView, int resIconId, CharSequence content);

    void showNoData(View contentView, int resIconId, CharSequence content, View.OnClickListener listener);

    void showNoDataWithBtn(int iconId, String content, String btnContent, View.OnClickListener onClickListener);

    void showNetworkErr();

    void showNoMobileLiveData();

    void showPageError(int status);

    void showPageError(View contentView, int status);

    void showPageLoading();

    void showFragment(Fragment fragment);

    void hideStatus();

    /**
     * These listeners belong to the status pages. Callers fetch them through the interface rather
     * than building their own.
     */
    View.OnClickListener getLoadListener();

    View.OnClickListener getLoadMoreListener();

    View.OnClickListener getNoMobileLiveDataListener();
}
