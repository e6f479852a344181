/*
 * Concrete binding for the history item: it pulls four views out of the inflated hierarchy, then
 * keeps them in step with the HistoryMode through a dirty-flag scheme. setMode and invalidateAll
 * mark bits in mDirtyFlags under the object's lock and request a rebind. The library later calls
 * executeBindings, which takes and clears the flags in one step and, when either bit is set,
 * writes the title, the formatted duration and the thumbnail URL into the views. No observable
 * fields are tracked, so changes inside a HistoryMode that is already set reach the views only
 * after setMode or invalidateAll runs again.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.binding.BindingAdapters;
import com.heytap.mid_kit.common.utils.VideoFormatUtils;
import com.heytap.yoli.plugin.mine.BR;
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode;

public class MineTabItemMineHistoryBindingImpl extends MineTabItemMineHistoryBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // With both tables null, mapBindings can find views only by their data binding tags, so each
    // of the four slots must come from a tagged view in the layout.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView durationView;

  public MineTabItemMineHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 4 is the size of the bindings array: slot 0 is the root LinearLayout, 1 the thumbnail, 2
    // the duration text and 3 the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private MineTabItemMineHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (SimpleDraweeView) bindings[1]
        , (TextView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the tags after mapping removes the markers mapBindings used. setRootTag then stores
    // this binding on root, so a later bind on the same view finds it.
    this.rootLayout.setTag(null);
    this.durationView = (TextView) bindings[2];
    this.durationView.setTag(null);
    this.thumbnail.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Starts with the full-rebind bit, so the first executeBindings fills every view even if
    // setMode is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR: a pending mode bit is dropped, but nothing is lost because
        // executeBindings handles both bits with the same mask.
        mDirtyFlags = 0x2L;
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
    if (BR.mode == variableId) {
      setMode((HistoryMode) variable);
    }
    else {
      variableSet = false;
    }
            // Returns false for any id other than BR.mode, telling the caller the value was
            // ignored. For BR.mode, a value that is not a HistoryMode fails the cast.
            return variableSet;
  }

  @Override
  public void setMode(@Nullable HistoryMode Mode) {
    this.mMode = Mode;
    synchronized(this) {
      // Bit 0 is set under the lock, so an executeBindings running at the same time either sees it
      // in this pass or leaves it for the next. notifyPropertyChanged then tells listeners about
      // the mode property.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.mode);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: with a local field count of zero, no observable is registered, so no field
    // change can need a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and zeroing inside one lock means a setter that runs during this pass sets a fresh
      // bit for another pass instead of having it wiped out.
      mDirtyFlags = 0;
    }
    // Read once into a local, so all three views come from the same record.
    HistoryMode mode = mMode;
    String durationText = null;
    String url = null;
    String titleText = null;

    // 0x3 covers bit 0 (mode) and bit 1 (full rebind). For example, after setMode the flags are
    // 0x1, and 0x1 & 0x3 = 1, so all three values are recomputed.
    if ((dirtyFlags & 0x3L) != 0) {
        int videoDuration = 0;
        if (mode != null) {
          titleText = mode.getTitle();
          videoDuration = mode.getVideoDuration();
          url = mode.getUrl();
        }
        // formatted even without a mode, so the duration shows a zero value
        durationText = VideoFormatUtils.timeFormate(videoDuration);
    }
    // The mask matches the block above, and no view has a bit of its own, so any set bit rewrites
    // all three views.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.durationView, durationText);
      BindingAdapters.loadImage(this.thumbnail, url);
      TextViewBindingAdapter.setText(this.title, titleText);
    }
  }
  // dirty flag: bit 0 mode, bit 1 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
