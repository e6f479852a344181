/*
 * Component base that links a presenter to the view lifecycle: once the view exists it attaches
 * itself as the presenter's view, and on destroy it detaches it, logging instead when no presenter
 * is set.
 */
package com.yy.mobile.base.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.yy.mobile.base.mvp.view.MvpView;
import com.yy.mobile.base.mvp.presenter.MvpPresenter;
import com.yy.mobile.util.log.MLog;

public abstract class BasePresenterComponent<T extends MvpPresenter> extends WrapperComponent implements MvpView {
    private static final String TAG = "BasePopupPresenterComponent";

    /**
     * Must be assigned before onViewCreated, or the presenter is never attached.
     */
    protected T mPresenter;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            // Runs after super.onViewCreated, so initViewAndData and initListener have already run
            // before the presenter gets the view.
            mPresenter.attachView(this);
        } else {
            MLog.info(TAG, "[onViewCreated] mPresenter is null");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        } else {
            MLog.info(TAG, "[onDestroy] mPresenter is null");
        }
    }
}
