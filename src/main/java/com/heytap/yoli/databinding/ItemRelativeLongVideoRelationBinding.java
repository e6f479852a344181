/*
 * Declares the binding for the item_relative_long_video_relation layout. It exposes six views as
 * final fields and one bindable RelationInfo whose setter a subclass implements. The static
 * inflate and bind methods create or attach the binding through ViewDataBinding, using
 * DataBindingUtil's default component unless one is passed.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.ad.market.BrowserInstallLoadProgress;
import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.RelationInfo;

public abstract class ItemRelativeLongVideoRelationBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final BrowserInstallLoadProgress progress;

  @NonNull
  public final SimpleDraweeView cover;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Only the subclass setter writes this field; getRelationInfo returns the last value set, or
   * null before any set.
   */
  @Bindable
  protected RelationInfo mRelationInfo;

  /**
   * The view parameters are stored in the order given, so a subclass must pass its found views in
   * exactly this order or fields receive the wrong view types.
   */
  protected ItemRelativeLongVideoRelationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView nameText, BrowserInstallLoadProgress progress,
      SimpleDraweeView cover, ConstraintLayout container, TextView countText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.progress = progress;
    this.cover = cover;
    this.container = container;
    this.countText = countText;
    this.subtitleText = subtitleText;
  }

  public abstract void setRelationInfo(@Nullable RelationInfo relationInfo);

  @Nullable
  public RelationInfo getRelationInfo() {
    return mRelationInfo;
  }

  /**
   * The default component is used; root may be null, and with attachToRoot true the new layout is
   * added under root.
   */
  @NonNull
  public static ItemRelativeLongVideoRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRelativeLongVideoRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRelativeLongVideoRelationBinding>inflateInternal(inflater, R.layout.item_relative_long_video_relation, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRelativeLongVideoRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @Deprecated
  @NonNull
  public static ItemRelativeLongVideoRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRelativeLongVideoRelationBinding>inflateInternal(inflater, R.layout.item_relative_long_video_relation, null, false, component);
  }

  /**
   * The view must have been inflated from item_relative_long_video_relation for the lookup to
   * yield this binding type.
   */
  public static ItemRelativeLongVideoRelationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRelativeLongVideoRelationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRelativeLongVideoRelationBinding)bind(component, view, R.layout.item_relative_long_video_relation);
  }
}
