/*
 * Declares the view fields and the relationInfo variable for the main_tab_long_video_relation
 * layout, plus static methods that inflate or bind that layout. A subclass supplies the six views
 * to the constructor and implements setRelationInfo, which stores into mRelationInfo and schedules
 * a rebind. getRelationInfo returns whatever was last stored.
 */
package com.heytap.yoli.plugin.maintab.databinding;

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
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.RelationInfo;

public abstract class MainTabLongVideoRelationBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryText;

  /**
   * The subclass takes this view from an id-only slot, so no binding expression writes to it.
   */
  @NonNull
  public final BrowserInstallLoadProgress installProgress;

  @NonNull
  public final SimpleDraweeView coverImage;

  /**
   * The layout's root, passed in from slot 0 of the subclass's bindings array.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView infoText;

  /**
   * The RelationInfo last passed to setRelationInfo, read back by getRelationInfo. It is null
   * until one is set.
   */
  @Bindable
  protected RelationInfo mRelationInfo;

  /**
   * The subclass passes the views already cast to these types, so a layout whose views have other
   * types fails there, before this constructor runs.
   */
  protected MainTabLongVideoRelationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView categoryText, BrowserInstallLoadProgress installProgress,
      SimpleDraweeView coverImage, ConstraintLayout rootLayout, TextView titleText,
      TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryText = categoryText;
    this.installProgress = installProgress;
    this.coverImage = coverImage;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.infoText = infoText;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind; the views update on the
   * next binding pass.
   */
  public abstract void setRelationInfo(@Nullable RelationInfo relationInfo);

  @Nullable
  public RelationInfo getRelationInfo() {
    return mRelationInfo;
  }

  @NonNull
  public static MainTabLongVideoRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabLongVideoRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates main_tab_long_video_relation under root, attaching it only if attachToRoot is true.
    return ViewDataBinding.<MainTabLongVideoRelationBinding>inflateInternal(inflater, R.layout.main_tab_long_video_relation, root, attachToRoot, component);
  }

  @NonNull
  public static MainTabLongVideoRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabLongVideoRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is left unattached and gets no layout params from a
    // parent.
    return ViewDataBinding.<MainTabLongVideoRelationBinding>inflateInternal(inflater, R.layout.main_tab_long_video_relation, null, false, component);
  }

  public static MainTabLongVideoRelationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTabLongVideoRelationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds a binding for a view already inflated from this layout; the cast fails for a view
    // from a different layout.
    return (MainTabLongVideoRelationBinding)bind(component, view, R.layout.main_tab_long_video_relation);
  }
}
