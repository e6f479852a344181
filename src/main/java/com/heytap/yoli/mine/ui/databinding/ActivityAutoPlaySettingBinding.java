/*
 * Exposes the activity_auto_play_setting layout as a ListView plus an included MineHeaderBinding,
 * held in public final fields. The static inflate and bind overloads all resolve to
 * ViewDataBinding with this layout id, and default the component to
 * DataBindingUtil.getDefaultComponent(). The subclass supplies the views through the protected
 * constructor, which also registers the header as a child binding.
 */
package com.heytap.yoli.mine.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * 自动播放设置页面的数据绑定类
 * Generated View class for activity_auto_play_setting.xml.
 */
public abstract class ActivityAutoPlaySettingBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ListView listView;

  @NonNull
  public final com.heytap.browser.video.common.databinding.MineHeaderBinding mineHeader;

  /**
   * Subclasses pass listView, then mineHeader, in that order.
   */
  protected ActivityAutoPlaySettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.ListView listView,
      com.heytap.browser.video.common.databinding.MineHeaderBinding mineHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.mineHeader = mineHeader;
    // Registration ties the header to this binding. The Impl additionally forwards invalidateAll,
    // hasPendingBindings and setLifecycleOwner to it explicitly.
    setContainedBinding(this.mineHeader);;
  }

  @NonNull
  public static ActivityAutoPlaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. attachToRoot true adds the inflated tree to root; false only
    // uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAutoPlaySettingBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAutoPlaySettingBinding>inflateInternal(inflater, com.heytap.yoli.mine.ui.R.layout.activity_auto_play_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAutoPlaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAutoPlaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, parent layout params are not applied, and the
    // caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityAutoPlaySettingBinding>inflateInternal(inflater, com.heytap.yoli.mine.ui.R.layout.activity_auto_play_setting, null, false, component);
  }

  public static ActivityAutoPlaySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAutoPlaySettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of bind is cast to this type, so view should be the root of
    // activity_auto_play_setting.
    return (ActivityAutoPlaySettingBinding)bind(component, view, com.heytap.yoli.mine.ui.R.layout.activity_auto_play_setting);
  }
}
