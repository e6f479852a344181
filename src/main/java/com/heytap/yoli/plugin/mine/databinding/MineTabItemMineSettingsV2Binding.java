/*
 * Binds one entry row, exposing its six views (description, lead icon, name, picture, number tip
 * and red dot) as public fields. It holds two variables: a DynamicEntryInfo record and an isLast
 * flag. Instances come from the inflate overloads, which create the mine_tab_item_mine_settings_v2
 * layout, or from bind, which wraps a view that was already inflated. Each overload without a
 * component argument passes DataBindingUtil's default component. The setters are abstract and
 * implemented by the concrete subclass; the getters return whatever was last stored, which is null
 * until set.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.yoli.plugin.mine.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo;

public abstract class MineTabItemMineSettingsV2Binding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView leadIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final SimpleDraweeView pic;

  @NonNull
  public final TextView numTip;

  @NonNull
  public final SimpleDraweeView redRoundTip;

  /**
   * Stored by setInfo and returned unchanged by getInfo.
   */
  @Bindable
  protected DynamicEntryInfo mInfo;

  /**
   * Boxed, so it can be null; the subclass unboxes null as false when it chooses the padding.
   */
  @Bindable
  protected Boolean mIsLast;

  /**
   * Each view is assigned once here and stays fixed for the binding's life; the subclass picks
   * them out of its bindings array by slot.
   */
  protected MineTabItemMineSettingsV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, ImageView leadIcon, TextView name,
      SimpleDraweeView pic, TextView numTip, SimpleDraweeView redRoundTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.leadIcon = leadIcon;
    this.name = name;
    this.pic = pic;
    this.numTip = numTip;
    this.redRoundTip = redRoundTip;
  }

  public abstract void setInfo(@Nullable DynamicEntryInfo info);

  @Nullable
  public DynamicEntryInfo getInfo() {
    return mInfo;
  }

  /**
   * The concrete version records the value and schedules a rebind that updates the root's bottom
   * padding.
   */
  public abstract void setIsLast(@Nullable Boolean isLast);

  @Nullable
  public Boolean getIsLast() {
    return mIsLast;
  }

  @NonNull
  public static MineTabItemMineSettingsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineTabItemMineSettingsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the views and returns the binding cast to this type. root supplies
    // the layout params, and attachToRoot true also adds the new view to root.
    return ViewDataBinding.<MineTabItemMineSettingsV2Binding>inflateInternal(inflater, R.layout.mine_tab_item_mine_settings_v2, root, attachToRoot, component);
  }

  @NonNull
  public static MineTabItemMineSettingsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineTabItemMineSettingsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the root element's layout_* attributes are not
    // applied.
    return ViewDataBinding.<MineTabItemMineSettingsV2Binding>inflateInternal(inflater, R.layout.mine_tab_item_mine_settings_v2, null, false, component);
  }

  public static MineTabItemMineSettingsV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineTabItemMineSettingsV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the tagged root of this layout, since the layout id decides which binding
    // wraps it.
    return (MineTabItemMineSettingsV2Binding)bind(component, view, R.layout.mine_tab_item_mine_settings_v2);
  }
}
