/*
 * Holds typed references to the views of the horizontal swipe operation layout. A title row with
 * an icon, a title and a "more" text sits above a video RecyclerView, all inside a root
 * ConstraintLayout. The layout has no bindable variables, so callers fill these views directly.
 * The static inflate overloads create the layout and the bind overloads wrap an existing one. Each
 * overload goes through ViewDataBinding with either the default binding component or the one
 * passed in.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.plugin.maintab.R;

public abstract class MainTabOperationHorizontalSwipeBinding extends ViewDataBinding {

  /**
   * Some parameter names differ from the field names: mainTabVideoList goes to videoList and
   * tvMore goes to moreText. Subclasses must pass the views in exactly this parameter order.
   */
  protected MainTabOperationHorizontalSwipeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, LinearLayout titleLayout, RecyclerView mainTabVideoList, ConstraintLayout rootLayout,
      TextView tvMore, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.titleLayout = titleLayout;
    this.videoList = mainTabVideoList;
    this.rootLayout = rootLayout;
    this.moreText = tvMore;
    this.tvTitle = tvTitle;
  }

  /**
   * Icon shown beside the title inside titleLayout.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Horizontal list of videos. The caller supplies its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Text view for the "more" entry in the title row. Any click handling is attached by the caller.
   */
  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static MainTabOperationHorizontalSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. A true attachToRoot adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabOperationHorizontalSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed swipe layout id and returns the binding created for it.
    return ViewDataBinding.<MainTabOperationHorizontalSwipeBinding>inflateInternal(inflater, R.layout.main_tab_operation_horizontal_swipe, root, attachToRoot, component);
  }

  @NonNull
  public static MainTabOperationHorizontalSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabOperationHorizontalSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout params are not resolved against a container.
    return ViewDataBinding.<MainTabOperationHorizontalSwipeBinding>inflateInternal(inflater, R.layout.main_tab_operation_horizontal_swipe, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, and casts the library's result to
   * this type.
   */
  public static MainTabOperationHorizontalSwipeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTabOperationHorizontalSwipeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainTabOperationHorizontalSwipeBinding)bind(component, view, R.layout.main_tab_operation_horizontal_swipe);
  }
}
