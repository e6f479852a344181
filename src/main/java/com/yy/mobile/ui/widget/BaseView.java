/*
 * Wraps an Activity and a root View as a reusable UI piece. It can inflate a layout, find child
 * views, set listeners on them and pass lifecycle calls down. The Activity-based constructors
 * create a LayoutInflater. The layout-id forms inflate at once and may attach the result to a
 * container. onResume and onPause set the shown flag and then recurse into mChildren, so a tree of
 * views follows its root. removeFromParent unlinks a node from its parent's child list.
 */
package com.yy.mobile.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import java.util.ArrayList;

/**
 * 视图基类
 *
 */
public class BaseView {

    private Activity mActivity;

    /**
     * Set to the Activity only by the constructors that go through BaseView(Activity); the
     * wrapped-View constructor leaves it null.
     */
    Object root;

    private View mView;

    LayoutInflater layoutInflater;
    
    private boolean mIsShow;

    /**
     * Children that receive forwarded onResume and onPause calls, in list order.
     */
    ArrayList<BaseView> mChildren = new ArrayList<BaseView>();

    BaseView parent = null;

    /**
     * Default attachment target for inflater(int); when null, the inflated view is left
     * unattached.
     */
    ViewGroup container;

    public BaseView(Activity activity) {
        this.mActivity = activity;
        layoutInflater = LayoutInflater.from(mActivity);
        this.root = activity;
    }

    /**
     * Wraps an already built view; layoutInflater and root stay unset, because only
     * BaseView(Activity) creates them.
     */
    public BaseView(Activity activity, View view) {
        this.mActivity = activity;
        this.mView = view;
    }

    public BaseView(Activity activity, int rid) {
        this(activity, rid, null);
    }

    public BaseView(Activity activity, int rid, ViewGroup parent) {
        // The inflater must exist before inflater() runs, so this(activity) comes first.
        this(activity);
        this.container = parent;
        inflater(rid, this.container);
    }

    public void removeFromParent() {
        if (this.parent == null)
            return;
        // Only the child list changes; the View stays in its ViewGroup and this.parent is not
        // cleared.
        this.parent.mChildren.remove(this);
    }

    public View inflater(int rid) {
        return this.inflater(rid, container);
    }

    public View inflater(int rid, ViewGroup parent) {
        // The layout is inflated with no root and then added with addView, so it gets that
        // ViewGroup's default layout params.
        this.mView = layoutInflater.inflate(rid, null);
        if (this.mView == null) {
            throw new RuntimeException();
        }

        if (parent != null) {
            parent.addView(this.mView);
        }
        return this.mView;
    }

    public final View findViewById(int resId) {
        return mView.findViewById(resId);
    }

    public final View findViewWithTag(String tag) {
        return mView.findViewWithTag(tag);
    }

    public Context getContext() {
        return mActivity;
    }

    public Activity getAct() {
        return getUIAct();
    }

    public Activity getUIAct() {
        // Returns null when mActivity is null, since instanceof is false for null.
        if (mActivity instanceof Activity) {
            return mActivity;
        }
        return null;
    }

    public Object getRoot() {
        return this.root;
    }

    public BaseView getParent() {
        return parent;
    }

    public View getView() {
        return mView;
    }

    public void setView(View view) {
        mView = view;
    }

    public Drawable getDrawable(int drawableid) {
        return mActivity.getResources().getDrawable(drawableid);
    }

    public String getString(int stringId) {
        return mActivity.getString(stringId);
    }

    public String getString(int resId, Object... formatArgs) {
        return mActivity.getString(resId, formatArgs);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onResume() {
        mIsShow = true;
        for (BaseView bv : mChildren) {
            bv.onResume();
        }
    }

    public void onPause() {
        mIsShow = false;
        for (BaseView bv : mChildren) {
            bv.onPause();
        }
    }

    /**
     * False until the first onResume and after any onPause.
     */
    public boolean isActive(){
    	return mIsShow;
    }
    
    public boolean onBackPressed() {
        return false;
    }

    public void setOnClickListener(int resId, View.OnClickListener listener) {
        // Assumes resId exists inside mView; otherwise findViewById yields null and this call
        // throws.
        mView.findViewById(resId).setOnClickListener(listener);
    }

    public void setOnKeyListener(int resId, View.OnKeyListener onKeyListener) {
        mView.findViewById(resId).setOnKeyListener(onKeyListener);
    }

    public void setOnCheckedChangeListener(int resId,
                                           CompoundButton.OnCheckedChangeListener listener) {
        ((CompoundButton) mView.findViewById(resId))
                .setOnCheckedChangeListener(listener);
    }

    public void setOnItemClickListener(AdapterView<?> adapterView,
                                       AdapterView.OnItemClickListener listener) {
        adapterView.setOnItemClickListener(listener);
    }

    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {

    }

    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    public abstract class UiThreadRunnable implements Runnable {
        public UiThreadRunnable() {
            // Construction alone schedules run(). On the UI thread, runOnUiThread runs it inside
            // this constructor, before a subclass's own field initializers.
            BaseView.this.mActivity.runOnUiThread(this);
        }
    }
}
