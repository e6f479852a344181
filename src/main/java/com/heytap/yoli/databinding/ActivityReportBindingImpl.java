/*
 * Binds the report screen, which holds a title bar include, eight report_item includes, an edit
 * text, a progress bar and a submit text. Five setters each store a value, set its bit in
 * mDirtyFlags and ask for a rebind. Included bindings that signal a change set their own bits
 * through onFieldChange. executeBindings takes and clears the flags under this object's lock. It
 * then pushes only the values whose bits are set into the views and includes, and ends by running
 * each include's own pass. invalidateAll, hasPendingBindings and setLifecycleOwner act on this
 * object and on all nine includes.
 */
package com.heytap.yoli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;
import com.heytap.yoli.maintab.model.ReportList;
import com.heytap.yoli.maintab.ui.ReportCheckListener;
import com.heytap.yoli.maintab.ui.ReportInfoUtils;

public class ActivityReportBindingImpl extends ActivityReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 14 must match the slot count passed to mapBindings, so slots 0 to 13 exist.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The title layout included directly in the root view, slot 0, is stored in slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"standard_title_layout"},
            new int[] {4},
            new int[] {R.layout.standard_title_layout});
        // The eight report_item includes inside the LinearLayout at slot 1 go to slots 5 to 12, in
        // order. The constructor hands slots 5 to 12 to reportItem1 to reportItem8, so the order must stay
        // the same.
        sIncludes.setIncludes(1, 
            new String[] {"report_item", "report_item", "report_item", "report_item", "report_item", "report_item", "report_item", "report_item"},
            new int[] {5, 6, 7, 8, 9, 10, 11, 12},
            new int[] {R.layout.report_item, R.layout.report_item, R.layout.report_item, R.layout.report_item, R.layout.report_item, R.layout.report_item, R.layout.report_item, R.layout.report_item});
        sViewsWithIds = new SparseIntArray();
        // The submit view has an id, so it is found by id and stored in slot 13. The other unnamed
        // views are found by their binding tags.
        sViewsWithIds.put(R.id.submit, 13);
    }
    /**
     * This is the LinearLayout in slot 1 that holds the eight items. It is kept only so its tag
     * can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 14-slot array. The private
        // constructor casts each slot to the field it belongs to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observed local fields: the title include and the eight items,
        // with ids 0 to 8 as used in onFieldChange.
        super(bindingComponent, root, 9
            , (android.widget.EditText) bindings[2]
            , (com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar) bindings[3]
            , (com.heytap.yoli.databinding.ReportItemBinding) bindings[5]
            , (com.heytap.yoli.databinding.ReportItemBinding) bindings[6]
            , (com.heytap.yoli.databinding.ReportItemBinding) bindings[7]
            , (com.heytap.yoli.databinding.ReportItemBinding) bindings[8]
            , (com.heytap.yoli.databinding.ReportItemBinding) bindings[9]
            , (com.heytap.yoli.databinding.ReportItemBinding) bindings[10]
            , (com.heytap.yoli.databinding.ReportItemBinding) bindings[11]
            , (com.heytap.yoli.databinding.ReportItemBinding) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (com.heytap.yoli.databinding.StandardTitleLayoutBinding) bindings[4]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so binding
        // the same tree again does not match them a second time.
        this.editText.setTag(null);
        this.progressBar.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        // This links the root view to this binding, so a bind lookup on that view returns this
        // object.
        setRootTag(root);
        // The binding starts with every block in executeBindings due to run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 14 is set. Every mask in executeBindings includes 0x4000, so a full
                // invalidate reruns all five blocks. For example, 0x4000 & 0x6000 = 0x4000, which
                // is not 0, so the edit text status is applied again.
                mDirtyFlags = 0x4000L;
        }
        // Each include keeps its own flags, so each one is invalidated as well.
        standardTitleLayout.invalidateAll();
        reportItem1.invalidateAll();
        reportItem2.invalidateAll();
        reportItem3.invalidateAll();
        reportItem4.invalidateAll();
        reportItem5.invalidateAll();
        reportItem6.invalidateAll();
        reportItem7.invalidateAll();
        reportItem8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This object's flags are read under the same lock the setters use. The includes are
            // then checked in order, and the first one with pending work ends the check with true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (standardTitleLayout.hasPendingBindings()) {
            return true;
        }
        if (reportItem1.hasPendingBindings()) {
            return true;
        }
        if (reportItem2.hasPendingBindings()) {
            return true;
        }
        if (reportItem3.hasPendingBindings()) {
            return true;
        }
        if (reportItem4.hasPendingBindings()) {
            return true;
        }
        if (reportItem5.hasPendingBindings()) {
            return true;
        }
        if (reportItem6.hasPendingBindings()) {
            return true;
        }
        if (reportItem7.hasPendingBindings()) {
            return true;
        }
        if (reportItem8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false only for ids not listed, so the caller can tell the variable does not
        // belong to this layout. Each branch casts its value, so a wrong type throws
        // ClassCastException. A null Boolean for 100 or 95 fails when it is unboxed into the
        // boolean parameter.
        boolean variableSet = true;
        if (102 == variableId) {
            setTitleName((String) variable);
        }
        else if (98 == variableId) {
            setReportList((ReportList) variable);
        }
        else if (89 == variableId) {
            setCheckCallback((ReportCheckListener) variable);
        }
        else if (100 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else if (95 == variableId) {
            setInputEditable((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleName(@Nullable String TitleName) {
        // The field is written before the flag is set, so a pass that sees 0x200 reads the new
        // name. notifyPropertyChanged informs this binding's observers, and requestRebind
        // schedules executeBindings.
        this.titleName = TitleName;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public void setReportList(@Nullable ReportList ReportList) {
        this.reportList = ReportList;
        synchronized(this) {
            // Bit 0x400 makes both 0x4400 blocks run, so all eight entries are read again and
            // every item is given its info again.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setCheckCallback(@Nullable ReportCheckListener CheckCallback) {
        this.checkCallback = CheckCallback;
        synchronized(this) {
            // Bit 0x800 on its own reaches only the click handler block, through the mask 0x4800.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            // Bit 0x1000 reaches only the progress bar block, through the mask 0x5000.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    @Override
    public void setInputEditable(boolean InputEditable) {
        this.inputEditable = InputEditable;
        synchronized(this) {
            // Bit 0x2000 reaches only the edit text block, through the mask 0x6000.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is handed to every include, so the whole screen follows one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        standardTitleLayout.setLifecycleOwner(lifecycleOwner);
        reportItem1.setLifecycleOwner(lifecycleOwner);
        reportItem2.setLifecycleOwner(lifecycleOwner);
        reportItem3.setLifecycleOwner(lifecycleOwner);
        reportItem4.setLifecycleOwner(lifecycleOwner);
        reportItem5.setLifecycleOwner(lifecycleOwner);
        reportItem6.setLifecycleOwner(lifecycleOwner);
        reportItem7.setLifecycleOwner(lifecycleOwner);
        reportItem8.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId order is not report order: 1 is reportItem3 and 5 is reportItem2. Each case sets
        // the bit shown in the flag mapping, so the cases, the onChange methods and the mapping
        // must change together.
        switch (localFieldId) {
            case 0 :
                return onChangeReport0((com.heytap.yoli.databinding.ReportItemBinding) object, fieldId);
            case 1 :
                return onChangeReport2((com.heytap.yoli.databinding.ReportItemBinding) object, fieldId);
            case 2 :
                return onChangeReport4((com.heytap.yoli.databinding.ReportItemBinding) object, fieldId);
            case 3 :
                return onChangeTitleLayout((com.heytap.yoli.databinding.StandardTitleLayoutBinding) object, fieldId);
            case 4 :
                return onChangeReport6((com.heytap.yoli.databinding.ReportItemBinding) object, fieldId);
            case 5 :
                return onChangeReport1((com.heytap.yoli.databinding.ReportItemBinding) object, fieldId);
            case 6 :
                return onChangeReport3((com.heytap.yoli.databinding.ReportItemBinding) object, fieldId);
            case 7 :
                return onChangeReport5((com.heytap.yoli.databinding.ReportItemBinding) object, fieldId);
            case 8 :
                return onChangeReport7((com.heytap.yoli.databinding.ReportItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReport0(com.heytap.yoli.databinding.ReportItemBinding Report0, int fieldId) {
        // Only fieldId 0 is acted on; any other id returns false and sets nothing. Bits 0 to 8 are
        // not tested in executeBindings. They keep hasPendingBindings true until the next pass
        // clears them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReport2(com.heytap.yoli.databinding.ReportItemBinding Report2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReport4(com.heytap.yoli.databinding.ReportItemBinding Report4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.heytap.yoli.databinding.StandardTitleLayoutBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The title include uses bit 3, in the middle of the item bits, as shown in
                    // the flag mapping.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReport6(com.heytap.yoli.databinding.ReportItemBinding Report6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReport1(com.heytap.yoli.databinding.ReportItemBinding Report1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReport3(com.heytap.yoli.databinding.ReportItemBinding Report3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReport5(com.heytap.yoli.databinding.ReportItemBinding Report5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReport7(com.heytap.yoli.databinding.ReportItemBinding Report7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // sets a bit for the next pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read into locals once, so every block below works from the same snapshot.
        java.lang.String titleName = this.titleName;
        ReportList reportList = this.reportList;
        ReportCheckListener checkCallback = this.checkCallback;
        boolean isLoading = mIsLoading;
        boolean inputEditable = this.inputEditable;
        com.heytap.yoli.pluginmanager.plugin_api.bean.ReportInfo reportListGetInfo3 = null;
        com.heytap.yoli.pluginmanager.plugin_api.bean.ReportInfo reportListGetInfo7 = null;
        com.heytap.yoli.pluginmanager.plugin_api.bean.ReportInfo reportListGetInfo6 = null;
        com.heytap.yoli.pluginmanager.plugin_api.bean.ReportInfo reportListGetInfo2 = null;
        com.heytap.yoli.pluginmanager.plugin_api.bean.ReportInfo reportListGetInfo1 = null;
        com.heytap.yoli.pluginmanager.plugin_api.bean.ReportInfo reportListGetInfo5 = null;
        com.heytap.yoli.pluginmanager.plugin_api.bean.ReportInfo reportListGetInfo0 = null;
        com.heytap.yoli.pluginmanager.plugin_api.bean.ReportInfo reportListGetInfo4 = null;

        // Mask 0x4400 matches either a reportList change or a full invalidate. For example, after
        // only setCheckCallback the flags are 0x800, and 0x800 & 0x4400 = 0, so no entry is
        // fetched and the items keep their info.
        if ((dirtyFlags & 0x4400L) != 0) {
                // each report item shows the entry at its own index
                reportListGetInfo3 = ReportInfoUtils.getInfo(reportList, 3);
                reportListGetInfo7 = ReportInfoUtils.getInfo(reportList, 7);
                reportListGetInfo6 = ReportInfoUtils.getInfo(reportList, 6);
                reportListGetInfo2 = ReportInfoUtils.getInfo(reportList, 2);
                reportListGetInfo1 = ReportInfoUtils.getInfo(reportList, 1);
                reportListGetInfo5 = ReportInfoUtils.getInfo(reportList, 5);
                reportListGetInfo0 = ReportInfoUtils.getInfo(reportList, 0);
                reportListGetInfo4 = ReportInfoUtils.getInfo(reportList, 4);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            // The editable state is applied through the shared BindingAdapters helper, not set on
            // the view directly.
            com.heytap.mid_kit.common.binding.BindingAdapters.reportEditTextStatus(this.editText, inputEditable);
        }
        if ((dirtyFlags & 0x5000L) != 0) {
            // The progress bar's visibility follows isLoading through the showHide adapter.
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.progressBar, isLoading);
        }
        if ((dirtyFlags & 0x4400L) != 0) {
            // Index i goes to reportItem i+1, so index 0 goes to reportItem1 and index 7 goes to
            // reportItem8.
            this.reportItem1.setReportInfo(reportListGetInfo0);
            this.reportItem2.setReportInfo(reportListGetInfo1);
            this.reportItem3.setReportInfo(reportListGetInfo2);
            this.reportItem4.setReportInfo(reportListGetInfo3);
            this.reportItem5.setReportInfo(reportListGetInfo4);
            this.reportItem6.setReportInfo(reportListGetInfo5);
            this.reportItem7.setReportInfo(reportListGetInfo6);
            this.reportItem8.setReportInfo(reportListGetInfo7);
        }
        if ((dirtyFlags & 0x4800L) != 0) {
            // All eight items get the same listener object.
            this.reportItem1.setClickHandler(checkCallback);
            this.reportItem2.setClickHandler(checkCallback);
            this.reportItem3.setClickHandler(checkCallback);
            this.reportItem4.setClickHandler(checkCallback);
            this.reportItem5.setClickHandler(checkCallback);
            this.reportItem6.setClickHandler(checkCallback);
            this.reportItem7.setClickHandler(checkCallback);
            this.reportItem8.setClickHandler(checkCallback);
        }
        if ((dirtyFlags & 0x4200L) != 0) {
            // A null titleName is passed through as it is to the title include.
            this.standardTitleLayout.setTitleText(titleName);
        }
        // The includes run only after their values are set above, so each one shows the info,
        // handler and title from this same pass.
        executeBindingsOn(standardTitleLayout);
        executeBindingsOn(reportItem1);
        executeBindingsOn(reportItem2);
        executeBindingsOn(reportItem3);
        executeBindingsOn(reportItem4);
        executeBindingsOn(reportItem5);
        executeBindingsOn(reportItem6);
        executeBindingsOn(reportItem7);
        executeBindingsOn(reportItem8);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reportItem1
        flag 1 (0x2L): reportItem3
        flag 2 (0x4L): reportItem5
        flag 3 (0x8L): standardTitleLayout
        flag 4 (0x10L): reportItem7
        flag 5 (0x20L): reportItem2
        flag 6 (0x40L): reportItem4
        flag 7 (0x80L): reportItem6
        flag 8 (0x100L): reportItem8
        flag 9 (0x200L): titleName
        flag 10 (0x400L): reportList
        flag 11 (0x800L): checkCallback
        flag 12 (0x1000L): isLoading
        flag 13 (0x2000L): inputEditable
        flag 14 (0x4000L): null
    flag mapping end*/
}
