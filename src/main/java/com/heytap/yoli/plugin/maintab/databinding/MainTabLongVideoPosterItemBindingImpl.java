/*
 * Binds one LongVideoPosterGroup.LongVideoPoster and a Context to a poster tile: image, title,
 * label, badge and a view count formatted from the label. setPosterItem sets dirty bit 0x1,
 * setContext sets bit 0x2, and invalidateAll sets bit 0x4; each setter also requests a rebind.
 * executeBindings clears the bits under the lock. It rereads poster fields and rewrites the image,
 * title, label and visibilities only when mask 0x5 is hit, and it recomputes the view count when
 * any bit in 0x7 is set. So a change of context alone refreshes only the count text.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.binding.BindingAdapters;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.yoli.plugin.maintab.BR;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LongVideoPosterGroup;
import com.heytap.yolilivetab.utils.NumberFormatter;

public class MainTabLongVideoPosterItemBindingImpl extends MainTabLongVideoPosterItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No id-only views, so every slot in the bindings array comes from a tagged view that has an
   * expression.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  public MainTabLongVideoPosterItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private MainTabLongVideoPosterItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order is 0 container, 1 image, 2 badge, 3 label, 4 view count and 5 title, matching the
    // parent constructor's parameter order.
    super(bindingComponent, root, 0, (SimpleDraweeView) bindings[1], (RelativeLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
    this.posterImage.setTag(null);
    this.posterContainer.setTag(null);
    this.viewCountText.setTag(null);
    this.titleText.setTag(null);
    this.labelText.setTag(null);
    this.badgeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 falls inside both masks 0x5 and 0x7, so a full invalidation writes every view.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Two ids are accepted, posterItem and context; any other id returns false without storing
    // anything.
    if (BR.posterItem == variableId) {
      setPosterItem((com.heytap.yoli.pluginmanager.plugin_api.bean.LongVideoPosterGroup.LongVideoPoster) variable);
    } else if (BR.context == variableId) {
      setContext((Context) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPosterItem(
      @Nullable LongVideoPosterGroup.LongVideoPoster posterItem) {
    this.mPosterItem = posterItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.posterItem);
    super.requestRebind();
  }

  @Override
  public void setContext(@Nullable Context context) {
    this.mContext = context;
    synchronized(this) {
      // Bit 0x2 appears only in mask 0x7, so a context change reformats the view count and leaves
      // the other views alone.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.context);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a setter called during the pass marks a fresh bit
      // instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // posterItem
    LongVideoPosterGroup.LongVideoPoster posterItem = mPosterItem;
    // posterItem.title
    java.lang.String posterItemTitle = null;
    // posterItem.type
    int posterItemType = 0;
    // context
    Context context = mContext;
    // posterItem.imageUrl
    java.lang.String posterItemImageUrl = null;
    // posterItem.label
    java.lang.String posterItemLabel = null;
    // posterItem.label as a view count
    java.lang.String posterItemLabelToViewCount = null;
    // booleans
    boolean posterItemTypeKeyBooleanTrueTypeKeyBooleanFalse = false;
    boolean posterItemTypeKeyBooleanFalseTypeKeyBooleanTrue = false;
    // visibilities
    int posterItemTypeKeyBooleanTrueViewGONEViewVISIBLE = 0;
    int posterItemTypeKeyBooleanTrueTypeKeyBooleanFalseViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0x7L) != 0) {
      // Poster fields are read only when the poster changed or everything was invalidated. On a
      // context-only pass they stay null and 0, but the views that use them are not written then.
      if ((dirtyFlags & 0x5L) != 0) {
        // A null poster leaves the type at 0, so both comparisons below are false and the badge,
        // view count and label are all GONE.
        if (posterItem != null) {
          // read posterItem.title
          posterItemTitle = posterItem.title;
          // read posterItem.type
          posterItemType = posterItem.type;
          // read posterItem.imageUrl
          posterItemImageUrl = posterItem.imageUrl;
        }

        // read posterItem.type == 1
        posterItemTypeKeyBooleanTrueTypeKeyBooleanFalse = (1) == (posterItemType);
        // read posterItem.type == 2
        posterItemTypeKeyBooleanFalseTypeKeyBooleanTrue = (2) == (posterItemType);
        // Bits 0x40/0x20 and 0x10/0x8 record which branch of each type test is live; nothing later
        // reads them.
        if((dirtyFlags & 0x5L) != 0) {
          if(posterItemTypeKeyBooleanTrueTypeKeyBooleanFalse) {
            dirtyFlags |= 0x40L;
          }
          else {
            dirtyFlags |= 0x20L;
          }
        }
        if((dirtyFlags & 0x5L) != 0) {
          if(posterItemTypeKeyBooleanFalseTypeKeyBooleanTrue) {
            dirtyFlags |= 0x10L;
          }
          else {
            dirtyFlags |= 0x8L;
          }
        }
        // read posterItem.type == 2 ? View.VISIBLE : View.GONE
        posterItemTypeKeyBooleanTrueViewGONEViewVISIBLE = ((posterItemTypeKeyBooleanFalseTypeKeyBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read posterItem.type == 1 ? View.VISIBLE : View.GONE
        posterItemTypeKeyBooleanTrueTypeKeyBooleanFalseViewVISIBLEViewGONE = ((posterItemTypeKeyBooleanTrueTypeKeyBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }

      // The label is read on every pass, including context-only ones, because the view count below
      // is derived from it.
      if (posterItem != null) {
        // read posterItem.label
        posterItemLabel = posterItem.label;
      }
      // The label is parsed as a long with 0L passed as the fallback, then formatted by
      // NumberFormatter.unitConversion using the bound context.
      posterItemLabelToViewCount = NumberFormatter.INSTANCE.unitConversion(StringUtils.parseLong(posterItemLabel, 0L), context);
    }

    if ((dirtyFlags & 0x5L) != 0) {
      // When the poster is null, loadImage receives a null URL.
      BindingAdapters.loadImage(this.posterImage, posterItemImageUrl);
      this.viewCountText.setVisibility(posterItemTypeKeyBooleanTrueViewGONEViewVISIBLE);
      TextViewBindingAdapter.setText(this.titleText, posterItemTitle);
      TextViewBindingAdapter.setText(this.labelText, posterItemLabel);
      this.labelText.setVisibility(posterItemTypeKeyBooleanTrueTypeKeyBooleanFalseViewVISIBLEViewGONE);
      this.badgeText.setVisibility(posterItemTypeKeyBooleanTrueViewGONEViewVISIBLE);
    }
    // Mask 0x7 includes the context bit, so the count text is rewritten after setContext alone.
    if ((dirtyFlags & 0x7L) != 0) {
        TextViewBindingAdapter.setText(this.viewCountText, posterItemLabelToViewCount);
    }
  }

  /**
   * No observable fields are tracked, so there is nothing to react to.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
