package com.yy.mobile.mvp;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.yy.android.sniper.api.utils.CompatOptional;

/**
 * Holds the view from attachView until detachView or onDestroy. The lifecycle hooks are empty so subclasses
 * override only the ones they need.
 */
public class MvpPresenter<V extends MvpView> {
    private V view;

    protected void attachView(V view) {
        this.view = view;
    }

    /**
     * Null before attachView and after onDestroy.
     */
    @Nullable
    protected V getView() {
        return this.view;
    }

    /** The view, empty before attachView and after detachView. */
    protected CompatOptional<V> getMvpView() {
        return getViewOptional();
    }

    /** Hands the arguments to the view (fragment or activity); false when it takes none. */
    public boolean setArguments(Bundle args) {
        return setArguments2(args);
    }


    protected void detachView() {
        this.view = null;
    }

    protected CompatOptional<V> getViewOptional() {
        return CompatOptional.ofNullable(this.getView());
    }

    /**
     * 设置参数
     */
    public boolean setArguments2(Bundle bundle) {
        // Returns false when there is no view, the view is of another type, or an Activity has no
        // Intent. androidx fragments are not android.app.Fragment instances, so they need their own
        // branch.
        if (view != null) {
            if (view instanceof Fragment) {
                ((Fragment) view).setArguments(bundle);
                return true;
            } else if (view instanceof Activity && ((Activity) view).getIntent() != null) {
                ((Activity) view).getIntent().putExtras(bundle);
                return true;
            } else if (view instanceof androidx.fragment.app.Fragment) {
                ((androidx.fragment.app.Fragment) view).setArguments(bundle);
                return true;
            }
        }
        return false;
    }

    /**
     * 获取参数
     */
    public Bundle getArguments() {
        if (view != null) {
            if (view instanceof Activity && ((Activity) view).getIntent() != null) {
                // May be null when the Intent carries no extras.
                return ((Activity) view).getIntent().getExtras();
            } else if (view instanceof Fragment) {
                return ((Fragment) view).getArguments();
            } else if (view instanceof androidx.fragment.app.Fragment) {
                return ((androidx.fragment.app.Fragment) view).getArguments();
            }
        }
        // Null with no view or an unsupported view type, the same as for an Activity without
        // extras.
        return null;
    }


    protected void onCreate(Bundle savedInstanceState) {
    }

    protected void onStart() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    protected void onDetach2() {
    }

    protected void onDestroy() {
        if (view != null) {
            view = null;
        }
    }
}
