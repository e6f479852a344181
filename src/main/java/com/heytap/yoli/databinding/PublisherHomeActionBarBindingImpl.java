/*
 * Fills the action bar's title from two variables: the publisher info's name when info is set, and
 * the plain title name otherwise. Each setter stores its value, sets its dirty bit (0x1 for the
 * title, 0x2 for info), notifies listeners with the matching id and requests a rebind.
 * invalidateAll sets 0x4 instead. executeBindings takes and clears the bits under the lock, and if
 * any of the three is set it chooses the text and writes it to titleText. Bits 0x8 and 0x10 exist
 * only within one pass, to record which branch was chosen.
 */
package com.heytap.yoli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;

public class PublisherHomeActionBarBindingImpl extends PublisherHomeActionBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only views without bound expressions are listed: slots 2 and 3. Slot 0 is the root
        // FrameLayout and slot 1 is titleText.
        sViewsWithIds.put(R.id.linear_layout, 2);
        sViewsWithIds.put(R.id.back, 3);
    }

    public PublisherHomeActionBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, titleText, linear_layout and back.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PublisherHomeActionBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to parameter: back 3, frameLayout 0, linearLayout 2, titleText 1; the parent
        // constructor assigns these public fields.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (FrameLayout) bindings[0], (LinearLayout) bindings[2], (TextView) bindings[1]);
        this.frameLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone still satisfies the 0x7 mask in executeBindings, so a full invalidate
            // recomputes the title.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 102 and 14 are the same ids setTitleName and setInfo pass to notifyPropertyChanged;
        // any other id returns false to say the layout has no such variable.
        if (102 == variableId) {
            setTitleName((String) variable);
        } else if (14 == variableId) {
            setInfo((PublisherInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitleName(@Nullable String TitleName) {
        // The field is stored before the bit is set, so a pass that sees the bit also reads the
        // new value.
        this.mTitleName = TitleName;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public void setInfo(@Nullable PublisherInfo Info) {
        // Same order as setTitleName, using bit 0x2 and id 14.
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshots both fields, so the title is computed from one consistent pair even if a
        // setter runs during the pass.
        java.lang.String titleName = mTitleName;
        com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo info = mInfo;
        boolean infoNotNull = false;
        java.lang.String infoName = null;
        java.lang.String infoNotNullInfoNameTitleName = null;

        // 0x7 covers the title, info and invalidateAll bits; any one of them recomputes the title.
        if ((dirtyFlags & 0x7L) != 0) {
            // read Info != null
            infoNotNull = info != null;
            if ((dirtyFlags & 0x7L) != 0) {
                if (infoNotNull) {
                    // 0x10 marks the info branch and gates the getName() read below; 0x8 marks the
                    // titleName branch.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }

        // 0x10 is set only when info was non-null, so the inner check repeats that test.
        if ((dirtyFlags & 0x10L) != 0) {
            if (info != null) {
                // read Info.name
                infoName = info.getName();
            }
        }

        // Example: info named A with titleName B gives A; null info gives B; non-null info whose
        // name is null gives null, not B.
        if ((dirtyFlags & 0x7L) != 0) {
            // read Info != null ? Info.name : titleName
            infoNotNullInfoNameTitleName = ((infoNotNull) ? (infoName) : (titleName));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // TextViewBindingAdapter.setText returns early when the new text matches the current
            // one.
            TextViewBindingAdapter.setText(this.titleText, infoNotNullInfoNameTitleName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (_localFieldCount is 0), so no field change needs
        // handling.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
