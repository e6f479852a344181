/*
 * Declares the typed view handles for the publisher_home_header layout and two bindable variables,
 * a LoadingState and a PublisherInfo. The views include a nested PublisherHomeRetryBinding for an
 * included retry layout. A subclass implements setState and setPublisherInfo, and the getters
 * return the stored fields. The constructor links the nested binding to this one, so the two
 * rebind together. The static inflate and bind overloads resolve to publisher_home_header, and the
 * ones without a component use DataBindingUtil's default component.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.publish.pojo.LoadingState;
import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;

public abstract class PublisherHomeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView fansStr;

  @NonNull
  public final FrameLayout container;

  /**
   * Binding of the included retry layout; the subclass forwards state, invalidation, pending
   * checks and the lifecycle owner to it.
   */
  @NonNull
  public final PublisherHomeRetryBinding headerErrorContainer;

  @NonNull
  public final RelativeLayout headerWrapper;

  @NonNull
  public final TextView playCountText;

  @NonNull
  public final TextView playStr;

  @NonNull
  public final LinearLayout publisherInfoContainer;

  @NonNull
  public final TextView fansCountText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView verifyText;

  /**
   * Written only by the subclass's setState; it is passed to the retry binding rather than to a
   * view here.
   */
  @Bindable
  protected LoadingState mState;

  /**
   * Written only by setPublisherInfo; supplies every text, the avatar and the visibility of the
   * description and verify views.
   */
  @Bindable
  protected PublisherInfo mPublisherInfo;

  /**
   * _localFieldCount counts the observable fields the subclass watches; the header passes 1, for
   * the nested retry binding.
   */
  protected PublisherHomeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, TextView fansStr, FrameLayout container,
      PublisherHomeRetryBinding headerErrorContainer, RelativeLayout headerWrapper,
      TextView playCountText, TextView playStr, LinearLayout publisherInfoContainer,
      TextView fansCountText, TextView descText, TextView title, TextView verifyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.fansStr = fansStr;
    this.container = container;
    this.headerErrorContainer = headerErrorContainer;
    // setContainedBinding makes this binding the child's container, so rebind requests from the
    // child go through this binding instead of being scheduled on their own.
    setContainedBinding(this.headerErrorContainer);
    this.headerWrapper = headerWrapper;
    this.playCountText = playCountText;
    this.playStr = playStr;
    this.publisherInfoContainer = publisherInfoContainer;
    this.fansCountText = fansCountText;
    this.descText = descText;
    this.title = title;
    this.verifyText = verifyText;
  }

  /**
   * Implementations must store the state and schedule a rebind so the retry layout receives it.
   */
  public abstract void setState(@Nullable LoadingState state);

  @Nullable
  public LoadingState getState() {
    return mState;
  }

  /**
   * Implementations must store the info and schedule a rebind so the header views are refilled.
   */
  public abstract void setPublisherInfo(@Nullable PublisherInfo publisherInfo);

  @Nullable
  public PublisherInfo getPublisherInfo() {
    return mPublisherInfo;
  }

  @NonNull
  public static PublisherHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot only adds the view when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PublisherHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.publisher_home_header, including the retry layout, and
    // returns its binding.
    return ViewDataBinding.<PublisherHomeHeaderBinding>inflateInternal(inflater, R.layout.publisher_home_header, root, attachToRoot, component);
  }

  @NonNull
  public static PublisherHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PublisherHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view with no parent layout params.
    return ViewDataBinding.<PublisherHomeHeaderBinding>inflateInternal(inflater, R.layout.publisher_home_header, null, false, component);
  }

  public static PublisherHomeHeaderBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublisherHomeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from publisher_home_header.
    return (PublisherHomeHeaderBinding)bind(component, view, R.layout.publisher_home_header);
  }
}
