/*
 * Holds typed references to the views of the main tab title layout and the values the views are
 * bound to: two icon URLs, a theme flag and a doodle number. The static inflate overloads build
 * the main_tab_maintab_title layout, and the bind overloads wrap a view that has already been
 * inflated. Each overload goes through ViewDataBinding, using either the default binding component
 * or the one passed in. The getters only read the protected fields, and every setter is abstract,
 * so the concrete subclass decides how a change is marked and applied to the views.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.view.GifDraweeSelfAdapterView;
import com.heytap.mid_kit.common.view.TextFlipperView;
import com.heytap.yoli.plugin.maintab.R;

/**
 * Subclasses must implement the four setters, and they read these protected fields directly when
 * they push values into views.
 */
public abstract class MainTabMaintabTitleBinding extends ViewDataBinding {
  /**
   * Chooses between the colorful-theme resources and the plain resources for the search text
   * colors and the search icon. It is false until it is set.
   */
  @Bindable
  protected boolean mColorfulTheme;

  @Bindable
  protected String mIconLeftUrl;

  @Bindable
  protected String mIconUrl;

  @Bindable
  protected int mChannelDoodle;

  @NonNull
  public final GifDraweeSelfAdapterView iconView;

  @NonNull
  public final GifDraweeSelfAdapterView localVideoIcon;

  @NonNull
  public final View searchBgView;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final ViewAnimator searchPanelHot;

  @NonNull
  public final TextFlipperView searchPanelHotKeywords;

  @NonNull
  public final GifDraweeSelfAdapterView iconLeftView;

  /**
   * The views arrive already located inside _root. They are kept in final fields, so they cannot
   * be swapped after construction.
   */
  protected MainTabMaintabTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GifDraweeSelfAdapterView iconView, GifDraweeSelfAdapterView localVideoIcon, View searchBgView,
      AppCompatImageView searchIcon, ViewAnimator searchPanelHot, TextFlipperView searchPanelHotKeywords,
      GifDraweeSelfAdapterView iconLeftView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.localVideoIcon = localVideoIcon;
    this.searchBgView = searchBgView;
    this.searchIcon = searchIcon;
    this.searchPanelHot = searchPanelHot;
    this.searchPanelHotKeywords = searchPanelHotKeywords;
    this.iconLeftView = iconLeftView;
  }

  @Nullable
  public String getIconUrl() {
    return mIconUrl;
  }

  /**
   * Implementations store the URL and schedule a rebind. The value may be null, which the rebind
   * treats the same as an empty string.
   */
  public abstract void setIconUrl(@Nullable String iconUrl);

  public boolean getColorfulTheme() {
    return mColorfulTheme;
  }

  public abstract void setColorfulTheme(boolean colorfulTheme);

  public abstract void setChannelDoodle(int channelDoodle);

  public int getChannelDoodle() {
    return mChannelDoodle;
  }

  @Nullable
  public String getIconLeftUrl() {
    return mIconLeftUrl;
  }

  public abstract void setIconLeftUrl(@Nullable String iconLeftUrl);

  /**
   * Uses the default binding component. As with LayoutInflater, a true attachToRoot adds the
   * inflated tree to root.
   */
  @NonNull
  public static MainTabMaintabTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabMaintabTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed title layout id and returns the binding created for it.
    return ViewDataBinding.<MainTabMaintabTitleBinding>inflateInternal(inflater, R.layout.main_tab_maintab_title, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static MainTabMaintabTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabMaintabTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainTabMaintabTitleBinding>inflateInternal(inflater, R.layout.main_tab_maintab_title, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static MainTabMaintabTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTabMaintabTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the library's bind call is cast to this type.
    return (MainTabMaintabTitleBinding)bind(component, view, R.layout.main_tab_maintab_title);
  }
}
