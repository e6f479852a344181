/*
 * Binds the activity_publisher_home layout: it holds typed view references, two included layout
 * bindings and four bindable values for the screen. The values are a loading state, publisher
 * info, a title string and video info. The getters return the protected fields directly, while the
 * setters are abstract, so storing a value and pushing it into the views happens in a subclass.
 * The static inflate and bind factories give the layout resource to the Data Binding runtime. The
 * runtime builds that subclass and calls the protected constructor with views in parameter order.
 * The constructor registers the action bar and header includes as contained bindings so their
 * rebind requests go through this binding.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.publish.pojo.LoadingState;
import com.heytap.nearx.uikit.widget.NearTabLayout;
import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherVideoInfo;
import com.heytap.yoli.publish.ui.ChildViewPager;
import com.heytap.yoli.publish.widget.PublisherTabIndicator;
import com.heytap.yoli.publish.widget.StickyNavLayout;

public abstract class ActivityPublisherHomeBinding extends ViewDataBinding {

  @Bindable protected LoadingState mState;
  @Bindable protected PublisherInfo mInfo;
  @Bindable protected String mTitleName;
  @Bindable protected PublisherVideoInfo mVideoInfo;
  /**
   * Binding of the included action bar layout, reached through its own fields.
   */
  @NonNull public final PublisherHomeActionBarBinding actionBarBinding;
  @NonNull public final PublisherTabIndicator idStickynavlayoutIndicator;
  /**
   * Binding of the included header layout; like actionBarBinding, it is registered as contained in
   * the constructor.
   */
  @NonNull public final PublisherHomeNewHeaderBinding newHeaderBinding;
  @NonNull public final StickyNavLayout stickyNavLayout;
  @NonNull public final RelativeLayout relativeLayout;
  @NonNull public final NearTabLayout tabLayout;
  @NonNull public final TextView videoOneTypeTv;
  @NonNull public final ChildViewPager viewPager;

  /**
   * Arguments are stored in field order, and the two binding arguments are attached as contained
   * bindings right after they are assigned.
   */
  protected ActivityPublisherHomeBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      PublisherHomeActionBarBinding actionBarBinding,
      PublisherTabIndicator idStickynavlayoutIndicator,
      PublisherHomeNewHeaderBinding newHeaderBinding,
      StickyNavLayout stickyNavLayout,
      RelativeLayout relativeLayout,
      NearTabLayout tabLayout,
      TextView videoOneTypeTv,
      ChildViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarBinding = actionBarBinding;
    // Must follow the assignment, because it reads the field; it makes the action bar binding
    // report rebind requests to this parent.
    setContainedBinding(this.actionBarBinding);
    this.idStickynavlayoutIndicator = idStickynavlayoutIndicator;
    this.newHeaderBinding = newHeaderBinding;
    setContainedBinding(this.newHeaderBinding);
    this.stickyNavLayout = stickyNavLayout;
    this.relativeLayout = relativeLayout;
    this.tabLayout = tabLayout;
    this.videoOneTypeTv = videoOneTypeTv;
    this.viewPager = viewPager;
  }

  /**
   * Get the state
   *
   * @return state
   */
  @Nullable
  public LoadingState getState() {
    // Returns the field with no copy or default, so the result is null unless a subclass stored a
    // state.
    return mState;
  }

  /**
   * Get the info
   *
   * @return info
   */
  @Nullable
  public PublisherInfo getInfo() {
    // Returns the field as it stands and may be null.
    return mInfo;
  }

  /**
   * Get the title name
   *
   * @return title name
   */
  @Nullable
  public String getTitleName() {
    // May be null; no default title is supplied here.
    return mTitleName;
  }

  /**
   * Get the video info
   *
   * @return video info
   */
  @Nullable
  public PublisherVideoInfo getVideoInfo() {
    // Returns the stored field directly and may be null.
    return mVideoInfo;
  }

  /**
   * Set the state
   *
   * @param state state need to set
   */
  public abstract void setState(@Nullable LoadingState state);

  /**
   * Set the info
   *
   * @param info info need to set
   */
  public abstract void setInfo(@Nullable PublisherInfo info);

  /**
   * Set the title name
   *
   * @param titleName title name need to set
   */
  public abstract void setTitleName(@Nullable String titleName);

  /**
   * Set the video info
   *
   * @param videoInfo video info need to set
   */
  public abstract void setVideoInfo(@Nullable PublisherVideoInfo videoInfo);

  @NonNull
  public static ActivityPublisherHomeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent that is set for the whole application.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPublisherHomeBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot,
      @Nullable Object component) {
    // Inflates activity_publisher_home through the runtime; the view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityPublisherHomeBinding>inflateInternal(
        inflater, R.layout.activity_publisher_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublisherHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPublisherHomeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the top view's XML layout params wait until the view is attached
    // elsewhere.
    return ViewDataBinding.<ActivityPublisherHomeBinding>inflateInternal(
        inflater, R.layout.activity_publisher_home, null, false, component);
  }

  public static ActivityPublisherHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublisherHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from activity_publisher_home and casts the result to
    // this type.
    return (ActivityPublisherHomeBinding)     bind(component, view, R.layout.activity_publisher_home);
  }
}
