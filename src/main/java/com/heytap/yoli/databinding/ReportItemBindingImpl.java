/*
 * Keeps a bit set of pending changes for the report row and applies them to the views on the next
 * binding pass. The setters and invalidateAll set bits while holding the object's lock and request
 * a rebind. executeBindings takes and clears those bits, then updates only the views they cover.
 * Clicks on the check box go through a single callback object back into this binding, which
 * forwards them to the click handler current at that moment.
 */
package com.heytap.yoli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.pluginmanager.plugin_api.bean.ReportInfo;

public class ReportItemBindingImpl extends ReportItemBinding implements com.heytap.yoli.generated.callback.OnClickListener.InternalClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * The bits are 0x1 for a new click handler, 0x2 for new report info and 0x4 for a full
     * refresh; the constructor replaces the starting value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ReportItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root layout at index 0, the label at 1 and the check box at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ReportItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.heytap.nearx.uikit.widget.NearCheckBox) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.checkBox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reportText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.heytap.yoli.generated.callback.OnClickListener(this, 1);
        // Forces the first pass, which attaches mCallback1 and writes the label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Any other id is left unhandled and reported back as false.
        if (62 == variableId) {
            setClickHandler((com.heytap.yoli.maintab.ui.ReportListener) variable);
        } else if (66 == variableId) {
            setReportInfo((ReportInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.heytap.yoli.maintab.ui.ReportListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized (this) {
            // executeBindings reads no view for this bit; the click callback looks up clickHandler
            // only when a click happens, so a new handler works without a view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setReportInfo(@Nullable ReportInfo ReportInfo) {
        this.reportInfo = ReportInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // bit for the next pass, and that change is not lost.
            mDirtyFlags = 0;
        }
        // variable values
        com.heytap.yoli.maintab.ui.ReportListener clickHandler = this.clickHandler;
        ReportInfo reportInfo = this.reportInfo;
        java.lang.String reportInfoReportText = null;
        // Mask 0x6 covers new report info or a full refresh; for example, flags of 0x1 alone skip
        // both the read and setText. A null reportInfo leaves the label text null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (reportInfo != null) {
                // read reportInfo.reportText
                reportInfoReportText = reportInfo.getReportText();
            }
        }
        // The listener object never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.checkBox.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportText, reportInfoReportText);
        }
    }

    // Listener Stub Implementations
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        com.heytap.yoli.maintab.ui.ReportListener clickHandler = this.clickHandler;
        // reportInfo
        ReportInfo reportInfo = this.reportInfo;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        // sourceId is not checked because this binding creates only one callback. With no handler
        // the click is dropped, and a null reportInfo is still passed to a handler that exists.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {



            clickHandler.onReport(callbackArg_0, reportInfo);
        }
    }
}
