/*
 * Declares the typed view handles and two bindable variables, a PublisherInfo and a title string,
 * for the publisher_home_action_bar layout, along with static factories that inflate or bind that
 * layout. A subclass implements the two setters, which store into mInfo and mTitleName; the
 * getters read those fields back. The inflate and bind overloads that take no component pass
 * DataBindingUtil's default component to the overloads that do. Those overloads hand the layout id
 * to ViewDataBinding, which creates the concrete binding.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;

public abstract class PublisherHomeActionBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Written only by the subclass's setInfo; null until a caller sets it.
   */
  @Bindable
  protected PublisherInfo mInfo;

  /**
   * Written only by the subclass's setTitleName; used for the title when mInfo is null.
   */
  @Bindable
  protected String mTitleName;

  /**
   * The subclass passes the views it found in the mapped layout; _localFieldCount is how many
   * observable fields it watches, 0 for the action bar.
   */
  protected PublisherHomeActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, FrameLayout frameLayout, LinearLayout linearLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.titleText = titleText;
  }

  /**
   * Implementations must store the value and schedule a rebind so the title text follows it.
   */
  public abstract void setInfo(@Nullable PublisherInfo info);

  @Nullable
  public PublisherInfo getInfo() {
    return mInfo;
  }

  public abstract void setTitleName(@Nullable String titleName);

  @Nullable
  public String getTitleName() {
    return mTitleName;
  }

  @NonNull
  public static PublisherHomeActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, LayoutInflater adds the inflated view to
    // root; otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PublisherHomeActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.publisher_home_action_bar and returns the binding built
    // for it.
    return ViewDataBinding.<PublisherHomeActionBarBinding>inflateInternal(inflater, R.layout.publisher_home_action_bar, root, attachToRoot, component);
  }

  @NonNull
  public static PublisherHomeActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PublisherHomeActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is created detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<PublisherHomeActionBarBinding>inflateInternal(inflater, R.layout.publisher_home_action_bar, null, false, component);
  }

  public static PublisherHomeActionBarBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublisherHomeActionBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from publisher_home_action_bar.
    return (PublisherHomeActionBarBinding)bind(component, view, R.layout.publisher_home_action_bar);
  }
}
