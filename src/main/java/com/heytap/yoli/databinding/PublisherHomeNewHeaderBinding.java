/*
 * Holds typed references to the views of the publisher_home_new_header layout and the three values
 * that drive them: a title name, a LoadingState and a PublisherInfo. Callers get an instance from
 * one of the static inflate or bind factories and then push values through the abstract setters.
 * PublisherHomeNewHeaderBindingImpl turns those values into view updates. The getters return
 * whatever the setters last stored. The included retry layout is exposed as its own binding rather
 * than as a plain view, and it is linked to this binding as a child when the binding is built.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.publish.pojo.LoadingState;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;

public abstract class PublisherHomeNewHeaderBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView fansStr;

  @NonNull
  public final RelativeLayout root;

  /**
   * A nested binding for the included publisher_home_retry layout, not a view; the header forwards
   * its own LoadingState into it during each binding pass.
   */
  @NonNull
  public final PublisherHomeRetryBinding headerErrorContainer;

  @NonNull
  public final LinearLayout headerWrapper;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final TextView playStr;

  @NonNull
  public final AppCompatImageView mediaSourceView;

  @NonNull
  public final LinearLayout publisherInfoContainer;

  @NonNull
  public final TextView subscribeCount;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView verify;

  /**
   * Shown in the title only while no PublisherInfo is set; once info is present, the publisher's
   * name is shown instead.
   */
  @Bindable
  protected String mTitleName;

  @Bindable
  protected LoadingState mState;

  @Bindable
  protected PublisherInfo mPublisherInfo;

  /**
   * The view arguments come already resolved from the inflated hierarchy; _localFieldCount sizes
   * the set of observed fields the base class tracks, and the Impl passes 1 for the retry binding.
   */
  protected PublisherHomeNewHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, TextView fansStr, RelativeLayout root,
      PublisherHomeRetryBinding headerErrorContainer, LinearLayout headerWrapper, TextView playCount,
      TextView playStr, AppCompatImageView mediaSourceView, LinearLayout publisherInfoContainer,
      TextView subscribeCount, TextView summary, TextView title, TextView verify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.fansStr = fansStr;
    this.root = root;
    this.headerErrorContainer = headerErrorContainer;
    // Links the included binding to this one as its child, so the child's rebind requests go
    // through this parent and its bindings run inside the parent's pass.
    setContainedBinding(this.headerErrorContainer);
    this.headerWrapper = headerWrapper;
    this.playCount = playCount;
    this.playStr = playStr;
    this.mediaSourceView = mediaSourceView;
    this.publisherInfoContainer = publisherInfoContainer;
    this.subscribeCount = subscribeCount;
    this.summary = summary;
    this.title = title;
    this.verify = verify;
  }

  /**
   * Setting a value only records it and schedules a rebind; the views change on the next binding
   * pass, not during this call.
   */
  public abstract void setTitleName(@Nullable String titleName);

  @Nullable
  public String getTitleName() {
    return mTitleName;
  }

  public abstract void setState(@Nullable LoadingState state);

  @Nullable
  public LoadingState getState() {
    return mState;
  }

  public abstract void setPublisherInfo(@Nullable PublisherInfo publisherInfo);

  @Nullable
  public PublisherInfo getPublisherInfo() {
    return mPublisherInfo;
  }

  /**
   * Overloads that take no component use DataBindingUtil's default component and delegate to the
   * four-argument form.
   */
  @NonNull
  public static PublisherHomeNewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.publisher_home_new_header, root,
   *     attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PublisherHomeNewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated header is added to root; otherwise root only
    // supplies layout parameters.
    return (PublisherHomeNewHeaderBinding)ViewDataBinding.<PublisherHomeNewHeaderBinding>inflateInternal(inflater, com.heytap.yoli.R.layout.publisher_home_new_header, root, attachToRoot, component);
  }

  @NonNull
  public static PublisherHomeNewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.publisher_home_new_header, null,
   *     false, component)
   */
  @NonNull
  @Deprecated
  public static PublisherHomeNewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached and has no parent layout
    // parameters until the caller adds it somewhere.
    return (PublisherHomeNewHeaderBinding)ViewDataBinding.<PublisherHomeNewHeaderBinding>inflateInternal(inflater, com.heytap.yoli.R.layout.publisher_home_new_header, null, false, component);
  }

  /**
   * Binds a view that already exists instead of inflating a new one; the view must come from the
   * publisher_home_new_header layout.
   */
  public static PublisherHomeNewHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PublisherHomeNewHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to build for the given view.
    return (PublisherHomeNewHeaderBinding)bind(component, view, com.heytap.yoli.R.layout.publisher_home_new_header);
  }
}
