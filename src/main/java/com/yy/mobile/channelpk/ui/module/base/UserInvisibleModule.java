/*
 * A PK module that supplies no view: it returns no id and a null view, and does nothing at PK
 * start, progress or end.
 */
package com.yy.mobile.channelpk.ui.module.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.yy.mobile.channelpk.ui.PKModule;

/**
 * Module that creates no view of its own.
 */
public class UserInvisibleModule extends PKModule {
    @Override
    public int onViewAttach() {
        // View.NO_ID is -1, the platform's value for no id.
        return View.NO_ID;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
    }

    @Override
    public void onOrientationChanged(boolean isPortrait) {
        super.onOrientationChanged(isPortrait);
    }

    @Override
    public void onPkStart() {

    }

    @Override
    public void onPkGoing() {

    }

    @Override
    public void onPkEnd() {

    }

    @Override
    @Nullable
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Callers must handle this null view.
        return null;
    }
}
