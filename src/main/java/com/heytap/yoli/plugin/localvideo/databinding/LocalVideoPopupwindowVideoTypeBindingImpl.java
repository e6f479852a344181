/*
 * Concrete binding that records pending changes as bits in mDirtyFlags and pushes them to the two
 * LabelsView through FilterBindings. Each setter stores its value and sets its own bit: 0x1
 * timeLabels, 0x2 typeLabelSelect, 0x4 pathLabels, 0x8 timeLabelSelect. It then notifies observers
 * and requests a rebind, while invalidateAll sets 0x10. executeBindings takes and clears the flags
 * under the object's lock, then calls the adapter for each variable whose bit or the 0x10 bit is
 * set. setVariable routes id-based assignments to the typed setters.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.localvideo.R;
import com.heytap.yoli.plugin.localvideo.binding.FilterBindings;
import com.heytap.yoli.plugin.localvideo.LocalVideoBrIds;
import com.heytap.yoli.plugin.localvideo.list.pojo.VideoLocalFilterInfo;
import com.heytap.yoli.plugin.localvideo.view.LabelsView;

import java.util.ArrayList;

public class LocalVideoPopupwindowVideoTypeBindingImpl extends LocalVideoPopupwindowVideoTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are given fixed slots 3 and 4 in the array that
        // mapBindings fills; the constructor reads the same indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.local_video_filter_view, 3);
        sViewsWithIds.put(R.id.local_video_outside_view, 4);
    }

    // one bit per variable; 0x10 requests a full rebind
    private long mDirtyFlags = -1L;

    public LocalVideoPopupwindowVideoTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View
            root) {
        // mapBindings walks the view tree and fills a five-slot array: slot 0 is the root, 1 and 2
        // the label views, 3 and 4 the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LocalVideoPopupwindowVideoTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is consistent
        // with onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (LabelsView) bindings[1]
            , (LabelsView) bindings[2]
            , (View) bindings[4]
            );
        // Once the views are held as fields, their tags are cleared.
        this.rootLayout.setTag(null);
        this.pathLabelsView.setTag(null);
        this.timeLabelsView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies all four variables, even
        // those still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 matches every mask in executeBindings, so any
                // earlier bits would make no difference.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an id this layout does not declare, so the caller can tell the variable
     * was not accepted; a value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (LocalVideoBrIds.timeLabels == variableId) {
            setTimeLabels((ArrayList<VideoLocalFilterInfo>) variable);
        }
        else if (LocalVideoBrIds.typeLabelSelect == variableId) {
            setTypeLabelSelect((VideoLocalFilterInfo) variable);
        }
        else if (LocalVideoBrIds.pathLabels == variableId) {
            setPathLabels((ArrayList<VideoLocalFilterInfo>) variable);
        }
        else if (LocalVideoBrIds.timeLabelSelect == variableId) {
            setTimeLabelSelect((VideoLocalFilterInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimeLabels(@Nullable ArrayList<VideoLocalFilterInfo> timeLabels) {
        this.timeLabels = timeLabels;
        synchronized(this) {
            // requestRebind lets several setter calls in a row share one executeBindings pass, so
            // each setter only adds its bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(LocalVideoBrIds.timeLabels);
        super.requestRebind();
    }
    @Override
    public void setTypeLabelSelect(@Nullable VideoLocalFilterInfo typeLabelSelect) {
        this.typeLabelSelect = typeLabelSelect;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(LocalVideoBrIds.typeLabelSelect);
        super.requestRebind();
    }
    @Override
    public void setPathLabels(@Nullable ArrayList<VideoLocalFilterInfo> pathLabels) {
        this.pathLabels = pathLabels;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(LocalVideoBrIds.pathLabels);
        super.requestRebind();
    }
    @Override
    public void setTimeLabelSelect(@Nullable VideoLocalFilterInfo timeLabelSelect) {
        this.timeLabelSelect = timeLabelSelect;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(LocalVideoBrIds.timeLabelSelect);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under one lock means a setter that runs during this pass
        // sets its bit in the cleared field and triggers a later pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals so the four adapter calls use one consistent set of
        // values.
        java.util.ArrayList<VideoLocalFilterInfo> timeLabels = this.timeLabels;
        VideoLocalFilterInfo typeLabelSelect = this.typeLabelSelect;
        java.util.ArrayList<VideoLocalFilterInfo> pathLabels = this.pathLabels;
        VideoLocalFilterInfo timeLabelSelect = this.timeLabelSelect;
        // 0x14 is the pathLabels bit 0x4 plus the full-rebind bit 0x10; after only setPathLabels,
        // dirtyFlags is 0x4, so this branch runs and the other three are skipped.
        if ((dirtyFlags & 0x14L) != 0) {
            FilterBindings.pathFilterLabel(this.pathLabelsView, pathLabels);
        }
        // The type selection is applied to pathLabelsView after the path labels, so when both are
        // dirty the labels exist before the selection is set.
        if ((dirtyFlags & 0x12L) != 0) {
            FilterBindings.typeFilterSelect(this.pathLabelsView, typeLabelSelect);
        }
        // 0x11 is the timeLabels bit 0x1 plus the full-rebind bit.
        if ((dirtyFlags & 0x11L) != 0) {
            FilterBindings.timeFilterLabel(this.timeLabelsView, timeLabels);
        }
        // 0x18 is the timeLabelSelect bit 0x8 plus the full-rebind bit; coming after the time
        // labels, the selection is applied to the updated label set.
        if ((dirtyFlags & 0x18L) != 0) {
            FilterBindings.timeFilterSelect(this.timeLabelsView, timeLabelSelect);
        }
    }
}
