/*
 * Holds the KeepRatioImageView of the layout_variety_classify_item layout and a bindable
 * ClassifyContent named info. The inflate overloads create the view tree from that layout, with or
 * without a parent, and bind wraps a view that was already inflated. Each overload lacking a
 * component falls back to DataBindingUtil's default one. getInfo only returns the stored field, so
 * getting a new entry's data into the image depends on a subclass's setInfo.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.bean.ClassifyContent;
import com.heytap.mid_kit.common.view.widget.KeepRatioImageView;
import com.heytap.yoli.R;

public abstract class LayoutVarietyClassifyItemBinding extends ViewDataBinding {

  @NonNull
  public final KeepRatioImageView image;

  @Bindable
  protected ClassifyContent info;

  /**
   * The image view is handed in already resolved and kept in a final field for direct access by
   * callers.
   */
  protected LayoutVarietyClassifyItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, KeepRatioImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setInfo(@Nullable ClassifyContent info);

  @Nullable
  public ClassifyContent getInfo() {
    return info;
  }

  @NonNull
  public static LayoutVarietyClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVarietyClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here ties this class to its XML; inflateInternal returns the binding created
    // for that layout, typed as this class.
    return ViewDataBinding.<LayoutVarietyClassifyItemBinding>inflateInternal(inflater, R.layout.layout_variety_classify_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVarietyClassifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVarietyClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutVarietyClassifyItemBinding>inflateInternal(inflater, R.layout.layout_variety_classify_item, null, false, component);
  }

  public static LayoutVarietyClassifyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVarietyClassifyItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows whatever binding bind finds for this layout id to this type.
    return (LayoutVarietyClassifyItemBinding)bind(component, view, R.layout.layout_variety_classify_item);
  }
}
