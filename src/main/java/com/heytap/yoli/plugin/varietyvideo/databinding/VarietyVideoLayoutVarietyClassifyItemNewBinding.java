/*
 * Declares the data binding for a row layout that contains two instances of the same included item
 * layout, exposed as leftItem and rightItem, together with a bindable ConvertedVarietyEntity in
 * mInfo. The static inflate overloads create the row through ViewDataBinding.inflateInternal, and
 * bind attaches to a view that already exists. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The subclass implements setInfo, so getInfo returns
 * whatever that setter last stored, or null before the first call.
 */
package com.heytap.yoli.plugin.varietyvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.bean.ConvertedVarietyEntity;
import com.heytap.yoli.plugin.varietyvideo.R;

public abstract class VarietyVideoLayoutVarietyClassifyItemNewBinding extends ViewDataBinding {
  @NonNull
  public final VarietyVideoLayoutVarietyClassifyItemItemBinding leftItem;

  @NonNull
  public final VarietyVideoLayoutVarietyClassifyItemItemBinding rightItem;

  /**
   * Written only through the subclass setter, and read back unchanged by getInfo.
   */
  @Bindable
  protected ConvertedVarietyEntity mInfo;

  protected VarietyVideoLayoutVarietyClassifyItemNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VarietyVideoLayoutVarietyClassifyItemItemBinding leftItem,
      VarietyVideoLayoutVarietyClassifyItemItemBinding rightItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftItem = leftItem;
    // Registering each child as a contained binding routes the child's rebind requests through
    // this parent, so both halves update in the same pass.
    setContainedBinding(this.leftItem);
    this.rightItem = rightItem;
    setContainedBinding(this.rightItem);
  }

  public abstract void setInfo(@Nullable ConvertedVarietyEntity info);

  @Nullable
  public ConvertedVarietyEntity getInfo() {
    return mInfo;
  }

  @NonNull
  public static VarietyVideoLayoutVarietyClassifyItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VarietyVideoLayoutVarietyClassifyItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot values are passed through unchanged, so the caller decides whether
    // the row is added to the parent immediately.
    return ViewDataBinding.<VarietyVideoLayoutVarietyClassifyItemNewBinding>inflateInternal(inflater, R.layout.variety_video_layout_variety_classify_item_new, root, attachToRoot, component);
  }

  @NonNull
  public static VarietyVideoLayoutVarietyClassifyItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VarietyVideoLayoutVarietyClassifyItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached row, and no parent layout params
    // are applied.
    return ViewDataBinding.<VarietyVideoLayoutVarietyClassifyItemNewBinding>inflateInternal(inflater, R.layout.variety_video_layout_variety_classify_item_new, null, false, component);
  }

  public static VarietyVideoLayoutVarietyClassifyItemNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VarietyVideoLayoutVarietyClassifyItemNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library looks up the binding for this layout id, and the cast assumes the view was
    // inflated from this row layout.
    return (VarietyVideoLayoutVarietyClassifyItemNewBinding)bind(component, view, R.layout.variety_video_layout_variety_classify_item_new);
  }
}
