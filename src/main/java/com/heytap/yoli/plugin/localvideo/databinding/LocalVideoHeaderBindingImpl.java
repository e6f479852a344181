/*
 * Concrete header binding: maps the header views, records which of its two values changed in a bit
 * mask, and on rebind updates only the views that depend on those bits. setIsShowBackIcon and
 * setTitleResId set bits 0x1 and 0x2 under the lock and request a rebind. executeBindings takes
 * and clears the mask, sets the back icon to VISIBLE or GONE, and sets the title from
 * LocalVideoFormatUtils.getStringResourc.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.localvideo.BR;
import com.heytap.yoli.plugin.localvideo.R;

public class LocalVideoHeaderBindingImpl extends LocalVideoHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the filter image is found by id, into slot 3; the root, back icon and title fill
        // slots 0 to 2 and are found by tag.
        sViewsWithIds.put(R.id.local_video_img_filter, 3);
    }

    public LocalVideoHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LocalVideoHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.backIcon.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both the 0x5 and 0x6 tests, so a full invalidate refreshes the
                // icon visibility and the title together.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isShowBackIcon == variableId) {
            // The cast unboxes a Boolean; a null value throws NullPointerException.
            setIsShowBackIcon((boolean) variable);
        }
        else if (BR.titleResId == variableId) {
            setTitleResId((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsShowBackIcon(boolean IsShowBackIcon) {
        this.mIsShowBackIcon = IsShowBackIcon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isShowBackIcon);
        super.requestRebind();
    }
    @Override
    public void setTitleResId(int TitleResId) {
        this.mTitleResId = TitleResId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.titleResId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so values set during this pass mark a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isShowBackIcon = mIsShowBackIcon;
        int titleResId = mTitleResId;
        java.lang.String titleTextAndroidStringResourceIdTitleResId = null;
        int backIconVisibility = 0;

        // 0x5 means isShowBackIcon or full invalidate. For example, setTitleResId alone leaves
        // 0x2: 0x2 & 0x5 = 0 leaves the icon untouched, while 0x2 & 0x6 = 0x2 refreshes the title.
        if ((dirtyFlags & 0x5L) != 0) {

                if (isShowBackIcon) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }

                // read isShowBackIcon ? View.VISIBLE : View.GONE
                backIconVisibility = ((isShowBackIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                    // read com.heytap.yoli.plugin.localvideo.list.ui.LocalVideoFormatUtils.getStringResourc(titleResId)
                    titleTextAndroidStringResourceIdTitleResId = com.heytap.yoli.plugin.localvideo.list.ui.LocalVideoFormatUtils.getStringResourc(titleResId);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.backIcon.setVisibility(backIconVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text has the same
            // contents as the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextAndroidStringResourceIdTitleResId);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isShowBackIcon
        flag 1 (0x2L): titleResId
        flag 2 (0x4L): null
        flag 3 (0x8L): isShowBackIcon ? View.VISIBLE : View.GONE
        flag 4 (0x10L): isShowBackIcon ? View.VISIBLE : View.GONE
    flag mapping end*/
}
