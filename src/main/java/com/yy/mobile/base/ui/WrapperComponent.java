/*
 * Base component that fixes the setup order for subclasses: onAttach keeps the activity, onCreate
 * calls initVariable, onCreateView inflates getLayout into mContentView, and onViewCreated calls
 * initViewAndData then initListener. The static newInstance helpers build a fragment by reflection
 * with an arguments bundle that may hold one item under ARG_ITEM.
 */
package com.yy.mobile.base.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.util.log.MLog;

import java.io.Serializable;

/**
 * 基础组件实现，屏蔽基础实现，提供给子类快的id查找，intent参数获取，log打印
 */
public abstract class WrapperComponent extends Component {

    private static final String TAG = "WrapperPopupCompoent";
    /**
     * Bundle key under which newInstance stores the optional Serializable or Parcelable item.
     */
    public static final String ARG_ITEM = "arg_item";

    public Activity mActivity;

    public View mContentView;

    public static <T extends Fragment> T newInstance(Class<T> tClass) {
        Bundle bundle = new Bundle();
        T t = null;
        // Needs an accessible no-argument constructor; any failure is logged and null is returned,
        // so callers must check the result.
        try {
            t = tClass.newInstance();
            t.setArguments(bundle);
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable);
        }
        return t;
    }

    public static <T extends Fragment> T newInstance(Class<T> tClass, Serializable item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_ITEM, item);
        T t = null;
        try {
            t = tClass.newInstance();
            t.setArguments(bundle);
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable);
        }
        return t;
    }

    public static <T extends Fragment> T newInstance(Class<T> tClass, Parcelable item) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_ITEM, item);
        T t = null;
        try {
            t = tClass.newInstance();
            t.setArguments(bundle);
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable);
        }
        return t;
    }

    private static String getClassName() {
        // Element 0 is this method and 1 its caller, so index 2 names the caller's caller.
        return "[aa] " + new Exception().getStackTrace()[2].getClassName();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable(savedInstanceState);
    }

    public abstract void initVariable(@Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's own layout attributes are not resolved
        // against the container.
        mContentView = LayoutInflater.from(getActivity()).inflate(getLayout(), null);
        return mContentView;
    }

    public LayoutInflater inflater() {
        return LayoutInflater.from(mActivity);
    }

    public abstract int getLayout();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewAndData();
        initListener();
    }

    public abstract void initViewAndData();

    public abstract void initListener();

    protected <VT extends View> VT f(@IdRes int viewId) {
        // Works only once onCreateView has set mContentView; earlier calls throw
        // NullPointerException.
        return mContentView.findViewById(viewId);
    }

    protected <VT extends Activity> VT activity() {
        // Unchecked cast: a wrong VT fails with ClassCastException where the result is used.
        return (VT) mActivity;
    }


    /**
     * 简易log
     */
    public void log(String msg) {
        try {
            // Index 2 is the method that called log (0 is getStackTrace, 1 is log), so its name
            // becomes the tag; if the lookup throws, TAG is used.
            MLog.info(Thread.currentThread().getStackTrace()[2].getMethodName(), msg);
        } catch (Exception e) {
            MLog.info(TAG, "log message:" + msg);
        }
    }

}
