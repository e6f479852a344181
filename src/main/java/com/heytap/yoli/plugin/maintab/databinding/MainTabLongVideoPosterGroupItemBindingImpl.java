/*
 * Binds one LongVideoPosterGroup to a constraint-layout row. The group's title goes into one of
 * two text views, chosen by the group's type, and the moreText view shows either the group's label
 * or the "more" string. setPosterGroup, directly or through setVariable, stores the group, sets
 * dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings later
 * takes and clears those bits under the object's lock and writes every bound view when either bit
 * is set. The constructor tags the views and calls invalidateAll, so the first pass fills the
 * views even before a group is given.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.maintab.BR;
import com.heytap.yoli.plugin.maintab.R;

public class MainTabLongVideoPosterGroupItemBindingImpl extends MainTabLongVideoPosterGroupItemBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding expression to fixed slots in the bindings array:
     * the head to slot 4, the list to slot 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_tab_long_video_poster_head, 4);
        sViewsWithIds.put(R.id.main_tab_long_video_poster_list, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public MainTabLongVideoPosterGroupItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into a six-slot array. Slots 0 to 3 are the views that carry
        // expressions, and slots 4 and 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainTabLongVideoPosterGroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false; slot 3 becomes moreText.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, leaving the view's tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.moreText.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings passes the 0x3 checks and writes every view,
        // even when posterGroup is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x2 already forces every view to be written; a
                // pending 0x1 adds nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.posterGroup is accepted; any other id returns false and stores nothing. A value
        // of the wrong type throws ClassCastException from the cast.
        if (BR.posterGroup == variableId) {
            setPosterGroup((com.heytap.yoli.pluginmanager.plugin_api.bean.LongVideoPosterGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosterGroup(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.LongVideoPosterGroup PosterGroup) {
        this.mPosterGroup = PosterGroup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.posterGroup);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter racing with this pass
            // sets a fresh bit and triggers another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // posterGroup
        com.heytap.yoli.pluginmanager.plugin_api.bean.LongVideoPosterGroup posterGroup = mPosterGroup;
        // posterGroup.title
        java.lang.String posterGroupTitle = null;
        // posterGroup.type
        int posterGroupType = 0;
        // posterGroup.label
        java.lang.String posterGroupLabel = null;
        // booleans
        boolean posterGroupTypeKeyBooleanTrueTypeKeyBooleanFalse = false;
        boolean posterGroupTypeKeyBooleanFalseTypeKeyBooleanTrue = false;
        // visibilities
        int numOfOne = 0;
		int posterGroupTypeKeyBooleanFalseTypeKeyBooleanTrue1 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null group, the title stays null and the type stays 0, so both
                // comparisons below are false.
                if (posterGroup != null) {
                    // read posterGroup.title
                    posterGroupTitle = posterGroup.title;
                    // read posterGroup.type
                    posterGroupType = posterGroup.type;
                }


                // read posterGroup.type == 1
                posterGroupTypeKeyBooleanTrueTypeKeyBooleanFalse = (1) == (posterGroupType);
                // read posterGroup.type == 2
                posterGroupTypeKeyBooleanFalseTypeKeyBooleanTrue = (2) == (posterGroupType);
            // Records which branch of the type == 1 choice is live. Bit 0x80 is tested below to
            // decide whether the label is needed.
            if((dirtyFlags & 0x3L) != 0) {
                if(posterGroupTypeKeyBooleanTrueTypeKeyBooleanFalse) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }
            // Records the type == 2 branch in bits 0x20 and 0x10; nothing later tests them.
            if((dirtyFlags & 0x3L) != 0) {
                if(posterGroupTypeKeyBooleanFalseTypeKeyBooleanTrue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read posterGroup.type == 1 ? View.VISIBLE : View.GONE
                numOfOne = ((posterGroupTypeKeyBooleanTrueTypeKeyBooleanFalse) ? (View.VISIBLE) : (View.GONE));
                // read posterGroup.type == 2 ? View.VISIBLE : View.GONE
                posterGroupTypeKeyBooleanFalseTypeKeyBooleanTrue1 = ((posterGroupTypeKeyBooleanFalseTypeKeyBooleanTrue) ? (View.VISIBLE) : (View.GONE));
        }
        // The label is read only for type 1, because only then does moreText display it; otherwise
        // posterGroupLabel stays null.
        if ((dirtyFlags & 0x80L) != 0) {



                if (posterGroup != null) {
                    // read posterGroup.label
                    posterGroupLabel = posterGroup.label;
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, posterGroupTitle);
            this.mboundView1.setVisibility(numOfOne);
            this.mboundView2.setVisibility(posterGroupTypeKeyBooleanFalseTypeKeyBooleanTrue1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, posterGroupTitle);
            // Example: a type 1 group with label "All" shows "All". Type 2 shows the R.string.more
            // text. A type 1 group with a null label sets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreText,
                    (posterGroupTypeKeyBooleanTrueTypeKeyBooleanFalse)?
                            posterGroupLabel:this.moreText.getResources().getString(R.string.more));
        }
    }

    /**
     * No observable fields are registered, so there is never a field change to rebind on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
