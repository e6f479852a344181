/*
 * Fills a history date row binding and turns the bound date string into the text of its date view.
 * Setting the date marks flag 1, notifies observers and requests a rebind. executeBindings then
 * takes and clears the dirty bits; when flag 1 or the full-invalidation flag 2 is set, it formats
 * the date with VideoFormatUtils.convertDate and writes it through TextViewBindingAdapter.setText.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.yoli.plugin.mine.BR;

public class MineTabItemHistoryDateBindingImpl extends MineTabItemHistoryDateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id; the date text is found through its binding tag and lands
        // in slot 1.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public MineTabItemHistoryDateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MineTabItemHistoryDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tag that mapBindings used to find this view.
        this.dateText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 (0x4) is the full-invalidation bit, one of the two bits executeBindings
                // tests.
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
        if (BR.isEnd == variableId) {
            // Unboxing cast: a null or non-Boolean value for BR.isEnd throws here.
            setIsEnd((boolean) variable);
        }
        else if (BR.historyDate == variableId) {
            setHistoryDate((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEnd(boolean IsEnd) {
        this.isEnd = IsEnd;
    }

    @Override
    public void setHistoryDate(@Nullable String HistoryDate) {
        this.historyDate = HistoryDate;
        // The flag is set under the lock because executeBindings reads and clears the flags under
        // the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.historyDate);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String historyDateJavaLangStringNull = null;
        java.lang.String historyDateJavaLangString = historyDate;
        java.lang.String historyDateVideoFormatUtilsConvertDateHistoryDate = null;

        // 0x6 covers flag 1 (date set) and flag 2 (full invalidation). For example, after
        // invalidateAll the flags are 0x4, and 0x4 & 0x6 is nonzero, so the text is refreshed.
        // Flag 0 alone (0x1) gives 0 and skips the update.
        if ((dirtyFlags & 0x6L) != 0) {



                historyDateJavaLangStringNull = historyDateJavaLangString;

                historyDateVideoFormatUtilsConvertDateHistoryDate = com.heytap.mid_kit.common.utils.VideoFormatUtils.convertDate(historyDateJavaLangStringNull);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, historyDateVideoFormatUtilsConvertDateHistoryDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEnd
        flag 1 (0x2L): historyDate
        flag 2 (0x4L): null
    flag mapping end*/
}
