/*
 * Concrete binding for the entry row: it resolves seven views, six by id through sViewsWithIds and
 * the root by its tag. It keeps the root's bottom padding in step with the isLast flag. setIsLast
 * and invalidateAll mark bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears the flags and, if the isLast bit or the full-rebind bit
 * is set, picks one of two dimension resources for the bottom padding. setInfo only stores the
 * record, and executeBindings never reads it.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.yoli.plugin.mine.BR;
import com.heytap.yoli.plugin.mine.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo;

public class MineTabItemMineSettingsV2BindingImpl extends MineTabItemMineSettingsV2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; views found this way need no binding
    // tag. Slot 0 goes to the root, which is found by its tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mine_setting_pic, 1);
    sViewsWithIds.put(R.id.mine_setting_name, 2);
    sViewsWithIds.put(R.id.mine_setting_description, 3);
    sViewsWithIds.put(R.id.red_round_tip, 4);
    sViewsWithIds.put(R.id.num_tip_tv, 5);
    sViewsWithIds.put(R.id.mine_setting_lead, 6);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  public MineTabItemMineSettingsV2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: slot 0 is the root, and slots 1 to 6 are the id-mapped views listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private MineTabItemMineSettingsV2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the super constructor's order, not slot order: slot 3 is the
    // description, 6 the lead icon, 2 the name, 1 the picture, 5 the number tip and 4 the red dot.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ImageView) bindings[6]
        , (TextView) bindings[2]
        , (SimpleDraweeView) bindings[1]
        , (TextView) bindings[5]
        , (SimpleDraweeView) bindings[4]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets bit 2 so the first pass applies padding even if setIsLast is never called. A null
    // isLast unboxes to false, so that first pass uses the regular item dimension.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment drops any pending bits. The isLast bit falls under the same 0x6 mask as this
        // one, so the padding still updates.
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
    if (BR.info == variableId) {
      setInfo((DynamicEntryInfo) variable);
    }
    else if (BR.isLast == variableId) {
      setIsLast((Boolean) variable);
    }
    else {
      variableSet = false;
    }
            // Returns false for ids other than info and isLast, so the caller knows the value was
            // not taken.
            return variableSet;
  }

  @Override
  public void setInfo(@Nullable DynamicEntryInfo Info) {
    // Raises no dirty bit and requests no rebind, so calling setInfo alone does not trigger
    // executeBindings.
    this.mInfo = Info;
  }

  @Override
  public void setIsLast(@Nullable Boolean IsLast) {
    this.mIsLast = IsLast;
    synchronized(this) {
      // Bit 1 (0x2) marks isLast; notifyPropertyChanged then informs listeners, and requestRebind
      // schedules the pass.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.isLast);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // False, because with a local field count of zero no observable is registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags under one lock means a setter that runs during this pass
      // leaves its bit for the next pass.
      mDirtyFlags = 0;
    }
    Boolean isLast = mIsLast;
    float paddingBottom = 0f;

    // 0x6 means bit 1 (isLast) or bit 2 (full rebind). Flags of 0x1 alone give 0x1 & 0x6 = 0, so
    // the padding work is skipped.
    if ((dirtyFlags & 0x6L) != 0) {
        // safeUnbox turns null into false, so an isLast that was never set chooses the regular
        // item padding.
        boolean lastItem = ViewDataBinding.safeUnbox(isLast);
                if((dirtyFlags & 0x6L) != 0) {
                    if(lastItem) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

        // the last item gets its own bottom padding
        paddingBottom = ((lastItem) ? (rootLayout.getResources().getDimension(R.dimen.mine_tab_mine_setting_last_item_padding)) : (rootLayout.getResources().getDimension(R.dimen.mine_tab_mine_setting_item_padding)));
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // getDimension returns the size in pixels as a float, already scaled for the display, and
      // the adapter applies it as the root's bottom padding.
      ViewBindingAdapter.setPaddingBottom(this.rootLayout, paddingBottom);
    }
  }
  // dirty flag: bit 0 info, bit 1 isLast, bit 2 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
