/*
 * Base for screen parts tied to an Activity. It holds that Activity, a root view that is either
 * passed in or inflated from a layout, and a list of child components. onResume and onPause set
 * the active flag and pass down through mChildren, so one call on a root reaches every descendant.
 * The view helpers and listener setters all work on mView and need it to be set first.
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

public class UiComponent {

    /**
     * No method here adds to this list or sets parent; both fields are package-private.
     */
    ArrayList<UiComponent> mChildren = new ArrayList<UiComponent>();
    LayoutInflater inflater;
    ViewGroup container;
    UiComponent parent = null;
    private Activity mActivity;
    private View mView;
    private boolean mIsShow;
    /**
     * Set to the Activity only by the Activity-only constructor and the resource constructors that
     * chain to it.
     */
    Object owner;

    public UiComponent(Activity activity) {
        mActivity = activity;
        inflater = LayoutInflater.from(mActivity);
        owner = mActivity;
    }

    /**
     * Inflater and owner stay null with this constructor, and inflateLayout depends on the
     * inflater.
     */
    public UiComponent(Activity activity, View view) {
        mActivity = activity;
        mView = view;
    }

    public UiComponent(Activity activity, int resId) {
        this(activity, resId, null);
    }

    public UiComponent(Activity activity, int resId, ViewGroup container) {
        this(activity);
        this.container = container;
        // The container is stored as well, so inflateInContainer can later inflate into the same
        // parent.
        inflateLayout(resId, container);
    }

    public void detachFromParent() {
        if (parent == null)
            return;
        // Removes this component from the parent's list but leaves the parent field set.
        parent.mChildren.remove(this);
    }

    public View inflateInContainer(int resId) {
        return inflateLayout(resId, container);
    }

    public View inflateLayout(int resId, ViewGroup container) {
        // Inflated with a null root, so the new view replaces mView and is attached only by the
        // addView below, after any existing children.
        mView = inflater.inflate(resId, null);
        if (mView == null) {
            throw new RuntimeException();
        }

        if (container != null)
            container.addView(mView);

        return mView;
    }

    /**
     * Needs mView; the lookup searches mView and its descendants.
     */
    public final View findViewById(int id) {
        return mView.findViewById(id);
    }

    public final View findViewByTag(String tag) {
        return mView.findViewWithTag(tag);
    }

    public Context getContext() {
        return mActivity;
    }

    public Activity getActivity() {
        return getActivityIfAvailable();
    }

    public Activity getActivityIfAvailable() {
        // mActivity is declared as Activity, so this returns null only when mActivity itself is
        // null.
        if (mActivity instanceof Activity) {
            return (Activity) mActivity;
        } else {
            return null;
        }
    }

    public Object getOwner() {
        return owner;
    }

    public UiComponent getParent() {
        return parent;
    }

    public View getView() {
        return mView;
    }

    public void setView(View view) {
        mView = view;
    }

    public Drawable getDrawable(int id) {
        return mActivity.getResources().getDrawable(id);
    }

    public String getString(int id) {
        return mActivity.getString(id);
    }

    public String getString(int id, Object... params) {
        return mActivity.getString(id, params);
    }

    /**
     * 通知应用被唤起
     */
    public void onResume() {
        mIsShow = true;
        // Recurses depth-first, handling a parent before its children; onPause follows the same
        // order.
        for (UiComponent child : mChildren) {
            child.onResume();
        }
    }

    /**
     * 暂停程序时的逻辑实现
     */
    public void onPause() {
        mIsShow = false;
        for (UiComponent child : mChildren) {
            child.onPause();
        }
    }

    public boolean isActive() {
        return mIsShow;
    }

    public void setClickListenerById(int id, View.OnClickListener listener) {
        mView.findViewById(id).setOnClickListener(listener);
    }

    public void setKeyListenerById(int id, View.OnKeyListener listener) {
        mView.findViewById(id).setOnKeyListener(listener);
    }

    public void setCheckedListenerById(int id, CompoundButton.OnCheckedChangeListener listener) {
        ((CompoundButton) mView.findViewById(id)).setOnCheckedChangeListener(listener);
    }

    public void setItemClickListener(AdapterView<?> adapter, AdapterView.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public boolean onBackPressed() {
        return false;
    }

    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuinfo) {
        /*do nothing*/
    }

    //要当前UiComponent绑定的Activity的looper运行runnable
    public abstract class PostToUiThread implements Runnable {
        /**
         * Creating any instance schedules it at once. On the UI thread, runOnUiThread runs it
         * immediately, inside this constructor, before a subclass's own fields are assigned.
         */
        public PostToUiThread() {
            mActivity.runOnUiThread(this);
        }
    }
}
