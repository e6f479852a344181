/*
 * Typed holder for the main_tab_fragment_home_page layout: public final fields for the tab scroll
 * view, pager, progress bar and radio group, two nested bindings and a stub for the permission
 * tips, plus five bindable values. The setters are abstract; the concrete subclass stores each
 * value, marks it dirty and pushes it into the views when bindings execute. The static inflate and
 * bind entry points all route through ViewDataBinding, using the default binding component unless
 * one is passed.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager.widget.ViewPager;

import com.heytap.browser.video.common.databinding.NoNetworkLayoutBinding;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.view.HorizontalScrollViewWithScrollListener;

public abstract class MainTabFragmentHomePageBinding extends ViewDataBinding {

  @NonNull
  public final HorizontalScrollViewWithScrollListener scrollView;

  @NonNull
  public final NoNetworkLayoutBinding noNetworkLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final NearCircleProgressBar progress;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MainTabMaintabTitleBinding titleLayout;

  /**
   * Wraps a ViewStub; its binding stays null until the stub is inflated, so callers must check
   * before using it.
   */
  @NonNull
  public final ViewStubProxy viewPermissionTips;

  @Bindable
  protected String mIconLeftUrl;

  @Bindable
  protected String mIconUrl;

  @Bindable
  protected boolean mColorfulTheme;

  /**
   * In the subclass this drives the visibility of the scroll view and the progress bar and is
   * forwarded to noNetworkLayout.
   */
  @Bindable
  protected int mUiStatus;

  /**
   * Passed on to the title binding rather than used by a view in this layout.
   */
  @Bindable
  protected int mChannelDoodle;

  /**
   * _localFieldCount is the number of observed child slots; the concrete subclass passes 2, one
   * for each nested binding.
   */
  protected MainTabFragmentHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalScrollViewWithScrollListener scrollView, NoNetworkLayoutBinding noNetworkLayout,
      ViewPager pager, NearCircleProgressBar progress, RadioGroup radioGroup,
      MainTabMaintabTitleBinding titleLayout, ViewStubProxy viewPermissionTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.noNetworkLayout = noNetworkLayout;
    // Registers the nested binding with this one so its rebind requests run through this binding's
    // pass.
    setContainedBinding(this.noNetworkLayout);
    this.pager = pager;
    this.progress = progress;
    this.radioGroup = radioGroup;
    this.titleLayout = titleLayout;
    setContainedBinding(this.titleLayout);
    this.viewPermissionTips = viewPermissionTips;
  }

  /**
   * Getters below return the last value stored by the setter: null for the URLs and false or 0 for
   * the primitives until one is set.
   */
  public abstract void setIconLeftUrl(@Nullable String iconLeftUrl);

  @Nullable
  public String getIconLeftUrl() {
    return mIconLeftUrl;
  }

  public abstract void setIconUrl(@Nullable String iconUrl);

  @Nullable
  public String getIconUrl() {
    return mIconUrl;
  }

  public abstract void setColorfulTheme(boolean colorfulTheme);

  public boolean getColorfulTheme() {
    return mColorfulTheme;
  }

  public abstract void setUiStatus(int uiStatus);

  public int getUiStatus() {
    return mUiStatus;
  }

  public abstract void setChannelDoodle(int channelDoodle);

  public int getChannelDoodle() {
    return mChannelDoodle;
  }

  @NonNull
  public static MainTabFragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent; attachToRoot decides whether the
    // inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainTabFragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which concrete binding inflateInternal builds for the inflated tree.
    return ViewDataBinding.<MainTabFragmentHomePageBinding>inflateInternal(inflater, R.layout.main_tab_fragment_home_page, root, attachToRoot, component);
  }

  @NonNull
  public static MainTabFragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainTabFragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the root view itself.
    return ViewDataBinding.<MainTabFragmentHomePageBinding>inflateInternal(inflater, R.layout.main_tab_fragment_home_page, null, false, component);
  }

  /**
   * For a view already inflated from main_tab_fragment_home_page; the returned binding is cast to
   * this type.
   */
  public static MainTabFragmentHomePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static MainTabFragmentHomePageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainTabFragmentHomePageBinding)bind(component, view, R.layout.main_tab_fragment_home_page);
  }
}
