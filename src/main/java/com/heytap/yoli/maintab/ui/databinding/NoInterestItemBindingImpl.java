/*
 * Concrete binding for no_interest_item that copies the name from a NoInterestInfo into a text
 * view and forwards clicks on the whole row to a NoInterestAdapter2. Setters only record the
 * value, set a dirty bit and request a rebind. executeBindings later reads and clears the bits and
 * touches only the views that depend on them. Bit 1 is info, bit 2 is callback, and bit 4 is the
 * full refresh set by invalidateAll.
 */
package com.heytap.yoli.maintab.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.nearx.uikit.widget.NearCheckBox;
import com.heytap.yoli.maintab.ui.BindingIds;
import com.heytap.yoli.maintab.ui.NoInterestAdapter2;
import com.heytap.yoli.maintab.ui.R;
import com.heytap.yoli.generated.callback.OnClickListener;
import com.heytap.yoli.pluginmanager.plugin_api.bean.NoInterestInfo;

public class NoInterestItemBindingImpl extends NoInterestItemBinding implements OnClickListener.InternalClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.check_box, 2);
    }
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener itemClickListener;
    @NonNull
    private final TextView nameText;
    /**
     * Read and written only inside synchronized blocks on this object.
     */
    private long dirtyFlags;


    public NoInterestItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: root, name text and check box.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NoInterestItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (NearCheckBox) bindings[2]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker data binding used to find this view, now that
        // mapping is done.
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.setRootTag(root);
        // One fixed listener with id 1; it reads info and callback at click time, so changing
        // either needs no re-registration.
        this.itemClickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 marks the full pass, the only one that also registers the click listener.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.info == variableId) {
            this.setInfo((NoInterestInfo) variable);
        } else if (BindingIds.callback == variableId) {
            this.setCallback((NoInterestAdapter2) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setInfo(@Nullable NoInterestInfo Info) {
        this.info = Info;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BindingIds.info);
        super.requestRebind();
    }

    public void setCallback(@Nullable NoInterestAdapter2 Callback) {
        this.callback = Callback;
        synchronized (this) {
            // Bit 2 matches neither mask in executeBindings, so a new callback changes no view; it
            // only takes effect when the next click reads it.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BindingIds.callback);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this){
            dirtyFlags = this.dirtyFlags;
            // Flags are snapshotted and cleared under the lock, so a setter racing with this pass
            // sets a fresh bit for the next rebind instead of being lost.
            this.dirtyFlags = 0L;
        }

        NoInterestInfo info = this.info;
        NoInterestAdapter2 Callback = this.callback;
        String NameInfoName = null;
        // Mask 5 means info changed or a full refresh. For example, setInfo alone leaves flags at
        // 1, so 1 & 5 = 1 updates the text while 1 & 4 = 0 skips the listener. A null info sets
        // the text to null.
        if ((dirtyFlags & 5L) != 0L && info != null) {
            NameInfoName = info.getName();
        }
        // Only on a full refresh, since the listener object never changes.
        if ((dirtyFlags & 4L) != 0L) {
            this.rootLayout.setOnClickListener(this.itemClickListener);
        }

        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, NameInfoName);
        }
    }

    /**
     * The id i is not checked because this binding creates only the one listener. A null callback
     * drops the click; a null info is passed through to onClick.
     */
    public final void _internalCallbackOnClick(int i, View view) {
        // localize variables for thread safety
        NoInterestInfo info = this.info;
        NoInterestAdapter2 callback = this.callback;
        boolean getCallbackJavaLangObjectNull = (callback != null);
        if (getCallbackJavaLangObjectNull) {
            callback.onClick(view, info);
        }
    }
}
