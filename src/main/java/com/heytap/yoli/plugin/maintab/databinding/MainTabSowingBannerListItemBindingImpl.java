/*
 * Shows or hides the banner item's mask view based on three variables. Each setter stores its
 * value, sets its own dirty bit, notifies listeners and requests a rebind. executeBindings then
 * combines info.mBottomToTopOfIcon, position and isImmersion into one boolean and passes it to
 * BindingAdapters.showHide. The root LinearLayout is held only so its tag can be cleared, and the
 * Banner receives no bound values.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.binding.BindingAdapters;
import com.heytap.yoli.plugin.maintab.BR;
import com.heytap.yoli.plugin.maintab.R;

public class MainTabSowingBannerListItemBindingImpl extends MainTabSowingBannerListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Only the banner is looked up by id, in slot 2; slot 0 is the root and slot 1 the mask view.
    sViewsWithIds.put(R.id.banner, 2);
  }

  // dirty bits: 0x1 info, 0x2 position, 0x4 isImmersion, 0x8 full rebind
  private long mDirtyFlags = -1L;

  /**
   * The root view from slot 0, kept in a field only so its tag can be cleared in the constructor.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public MainTabSowingBannerListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the length of the bindings array: root, mask view and banner.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private MainTabSowingBannerListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.youth.banner.Banner) bindings[2]
        , (android.view.View) bindings[1]
        );
    this.maskView.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-rebind bit, and it falls inside the 0xf mask that executeBindings
        // checks.
        mDirtyFlags = 0x8L;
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
        setInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo) variable);
      }
      else if (BR.position == variableId) {
        // Unboxes the Object, so passing null throws NullPointerException; the same holds for
        // isImmersion below.
        setPosition((int) variable);
      }
      else if (BR.isImmersion == variableId) {
        setIsImmersion((boolean) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo Info) {
    this.info = Info;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.info);
    super.requestRebind();
  }
  @Override
  public void setPosition(int Position) {
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.position);
    super.requestRebind();
  }
  @Override
  public void setIsImmersion(boolean IsImmersion) {
    this.isImmersion = IsImmersion;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.isImmersion);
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
      dirtyFlags = mDirtyFlags;
      // Zeroed under the same lock the setters use, so a change made during binding sets bits for
      // the next pass.
      mDirtyFlags = 0;
    }
    com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo info = this.info;
    int position = this.mPosition;
    boolean isImmersion = this.isImmersion;
    boolean booleanGetInfoMBottomToTopOfIcon0 = false;

    // 0xf covers all three variable bits and full rebind, so any change recomputes the mask flag
    // from all current values.
    if ((dirtyFlags & 0xfL) != 0) {
            boolean infoMBottomToTopOfIcon = false;
            // With null info the icon flag stays false, so only position and isImmersion decide.
            if(info != null) {
                    // read info.mBottomToTopOfIcon
                    infoMBottomToTopOfIcon = info.mBottomToTopOfIcon;
            }
            // read !((position == 0) & isImmersion) & !info.mBottomToTopOfIcon
            booleanGetInfoMBottomToTopOfIcon0 = !(position == 0 & isImmersion) & !infoMBottomToTopOfIcon;
    }

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: position 0 with isImmersion true passes false, position 2 with isImmersion
            // true and mBottomToTopOfIcon false passes true, and mBottomToTopOfIcon true passes
            // false at any position.
            BindingAdapters.showHide(this.maskView, booleanGetInfoMBottomToTopOfIcon0);
        }
  }
}
