/*
 * Typed binding for the long-video page group fragment: a title bar, an included search block with
 * its own ArrLayoutSearchBinding, a divider, a NearTabLayout and a VideoMainViewPager, plus a
 * nullable VideoMainViewModel variable. The inflate and bind overloads follow the activity
 * bindings, all resolving through ViewDataBinding with aar_fragment_longvideo_page_group, and a
 * concrete subclass implements setViewModel.
 */
package com.heytap.longvideo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.common.widget.CommonXTitleBar;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.home.adapter.VideoMainViewPager;
import com.heytap.longvideo.core.ui.home.vm.VideoMainViewModel;
import com.heytap.nearx.uikit.widget.NearTabLayout;

public abstract class AarFragmentLongvideoPageGroupBinding extends ViewDataBinding {
  @NonNull
  public final CommonXTitleBar titleBar;

  /**
   * Nested binding of the included search block, held as a typed object so its own views and
   * variables are reachable from here.
   */
  @NonNull
  public final ArrLayoutSearchBinding layoutSearch;

  @NonNull
  public final View dividerView;

  @NonNull
  public final NearTabLayout tabLayout;

  @NonNull
  public final VideoMainViewPager viewPager;

  /**
   * Null until setViewModel stores a value; getViewModel returns it directly.
   */
  @Bindable
  protected VideoMainViewModel mViewModel;

  protected AarFragmentLongvideoPageGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonXTitleBar titleBar, ArrLayoutSearchBinding layoutSearch, View dividerView, NearTabLayout tabLayout,
      VideoMainViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.layoutSearch = layoutSearch;
    // Registering the included binding makes this one its container, so a rebind the search
    // binding requests is forwarded here instead of running on its own.
    setContainedBinding(this.layoutSearch);
    this.dividerView = dividerView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable VideoMainViewModel viewModel);

  @Nullable
  public VideoMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AarFragmentLongvideoPageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overloads delegate to the component-taking variants below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AarFragmentLongvideoPageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AarFragmentLongvideoPageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AarFragmentLongvideoPageGroupBinding>inflateInternal(inflater, R.layout.aar_fragment_longvideo_page_group, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AarFragmentLongvideoPageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false, leaving attachment to the
    // caller.
    return ViewDataBinding.<AarFragmentLongvideoPageGroupBinding>inflateInternal(inflater, R.layout.aar_fragment_longvideo_page_group, null, false, component);
  }

  public static AarFragmentLongvideoPageGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AarFragmentLongvideoPageGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from this layout and casts the result to this abstract type.
    return (AarFragmentLongvideoPageGroupBinding)bind(component, view, R.layout.aar_fragment_longvideo_page_group);
  }
}
