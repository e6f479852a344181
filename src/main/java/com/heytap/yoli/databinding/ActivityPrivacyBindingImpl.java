/*
 * Concrete binding that the Data Binding runtime builds for activity_privacy. The static tables
 * put the included mine_header layout in slot 1 and four id'd views in slots 2 to 5. The root
 * RelativeLayout, in slot 0, is kept in a private field because the public class has no field for
 * it. There are no variables, so a rebind only clears the dirty flags and runs the header's
 * pending bindings. mDirtyFlags is read and written only while holding the object's lock.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.databinding.MineHeaderBinding;
import com.heytap.yoli.R;

public class ActivityPrivacyBindingImpl extends ActivityPrivacyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 is the root RelativeLayout, 1 is the header include, and 2 to 5 are the
        // id'd views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The mine_header include lives directly under the root in slot 0, and its binding is
        // stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"mine_header"},
            new int[] {1},
            new int[] {R.layout.mine_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_line, 2);
        sViewsWithIds.put(R.id.webview, 3);
        sViewsWithIds.put(R.id.pre_view, 4);
        sViewsWithIds.put(R.id.refresh_loading, 5);
    }
    // 0x1: header include changed, 0x2: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPrivacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityPrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, matching the single case in onFieldChange; for
        // example, webview comes from slot 3, which R.id.webview maps to.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (MineHeaderBinding) bindings[1]
            , (com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar) bindings[5]
            , (android.view.View) bindings[2]
            , (android.webkit.WebView) bindings[3]
            );
        mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root was found by its layout tag rather than an id, and the tag is cleared once
        // mapping is done.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also resets the header include, so its full pass runs on the same rebind.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this binding or the header still has unexecuted changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the id and value and always returns true; the layout declares no variables to
        // store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePrivacyHeader((MineHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrivacyHeader(MineHeaderBinding PrivacyHeader, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole header object changed. The method sets bit 0x1 and returns
            // true so the runtime requests a rebind; other field ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so changes that arrive during the pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work in a pass is running the header's pending bindings.
        executeBindingsOn(headerBinding);
    }
}
