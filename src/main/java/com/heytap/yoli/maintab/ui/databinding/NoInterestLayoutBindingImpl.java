/*
 * Concrete binding for no_interest_layout whose one bound value, isChoose, is handed with the
 * action text view to NoInterestBindings.getBtnText on rebind. setIsChoose sets dirty bit 1 and
 * requests a rebind, and invalidateAll sets bit 2 for the first full pass. executeBindings reads
 * and clears the bits under the lock and calls getBtnText when either bit is set.
 */
package com.heytap.yoli.maintab.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.utils.NoInterestBindings;
import com.heytap.yoli.maintab.ui.BindingIds;
import com.heytap.yoli.maintab.ui.R;

public class NoInterestLayoutBindingImpl extends NoInterestLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        // Title, recycler view and bottom line take slots 2 to 4; the tagged root and action text
        // take slots 0 and 1.
        sViewsWithIds.put(R.id.bottom_line, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;


    public NoInterestLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root, action text, title, recycler view and bottom line.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NoInterestLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[4]
                , (TextView) bindings[1]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[2]
        );
        this.dirtyFlags = -1L;
        // Only actionText carries a binding expression, so besides the root it is the only view
        // whose lookup tag is cleared.
        this.actionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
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
        if (BindingIds.isChoose == variableId) {
            // The object is unboxed, so a null variable throws NullPointerException.
            this.setIsChoose((Boolean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setIsChoose(boolean IsChoose) {
        this.isChoose = IsChoose;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BindingIds.isChoose);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this){
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean androidAttrTextLocalIsChoose = this.isChoose;
        // Mask 3 covers both bits, the first pass (2) and any later setIsChoose (1); e.g. flags 1
        // gives 1 & 3 = 1 and refreshes the action text.
        if ((dirtyFlags & 3L) != 0L) {
            NoInterestBindings.getBtnText(this.actionText, androidAttrTextLocalIsChoose);
        }
    }

}
