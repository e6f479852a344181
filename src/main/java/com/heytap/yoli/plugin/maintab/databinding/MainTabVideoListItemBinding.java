/*
 * Declares the typed binding for the main_tab_video_list_item layout: final references to its
 * views, the included long-video relation binding, and a view stub proxy. It also holds the
 * bindable variables with their getters, while a concrete subclass supplies the setters. The
 * static inflate and bind methods build an instance through the data binding library, using the
 * default component unless one is given.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.view.PraiseView;
import com.heytap.player.widget.HeytapPlayerView;
import com.heytap.yoli.plugin.maintab.R;

/**
 * Abstract because the setters that mark fields dirty and apply values to views belong to the
 * subclass that the library creates for the layout.
 */
public abstract class MainTabVideoListItemBinding extends ViewDataBinding {
    @NonNull
    public final ViewStubProxy stubProxy;
    @NonNull
    public final android.view.View bottomView;
    @NonNull
    public final androidx.constraintlayout.widget.Group group;
    @NonNull
    public final android.widget.TextView headerTextView;
    @NonNull
    public final android.view.View shadowView;
    /**
     * A nested binding for an included layout; it has its own variables and rebind cycle.
     */
    @NonNull
    public final com.heytap.yoli.plugin.maintab.databinding.MainTabLongVideoRelationBinding longVideoRelation;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final com.heytap.player.widget.HeytapPlayerView playerView;
    @NonNull
    public final com.heytap.mid_kit.common.view.PraiseView praiseView;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatarView;
    @NonNull
    public final android.widget.TextView nameTextView;
    @NonNull
    public final android.widget.TextView timeTextView;
    @NonNull
    public final android.widget.TextView leftLabelTextView;
    @NonNull
    public final android.widget.TextView countTextView;
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.TextView durationTextView;
    @NonNull
    public final android.widget.LinearLayout infoContainer;
    @NonNull
    public final android.widget.TextView descTextView;
  /**
   * Each m-field holds the last value given to its setter and is read back by its getter; before
   * any setter call, the field keeps Java's default (null, false or 0).
   */
  @Bindable
  protected com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo mInfo;
  /**
   * A view passed in as a variable, not one found in this layout's tree.
   */
  @Bindable
  protected TextView mViewCntTextView;
  @Bindable
  protected android.app.Activity mActivity;
  @Bindable
  protected boolean mIsShow;
  @Bindable
  protected int mPosition;
  @Bindable
  protected com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo mPublisherInfo;


  protected MainTabVideoListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewStubProxy stubProxy, View bottomView, Group group,
      TextView headerTextView, View shadowView, MainTabLongVideoRelationBinding longVideoRelation,
      ConstraintLayout constraintLayout, HeytapPlayerView playerView, PraiseView praiseView,
      SimpleDraweeView avatarView, TextView nameTextView, TextView timeTextView,
      TextView leftLabelTextView, TextView countTextView, View dividerView,
      ImageView avatarImage, TextView durationTextView, LinearLayout infoContainer,
      TextView descTextView) {
    // The local field count is the number of observable fields that the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.stubProxy = stubProxy;
    this.bottomView = bottomView;
    this.group = group;
    this.headerTextView = headerTextView;
    this.shadowView = shadowView;
    this.longVideoRelation = longVideoRelation;
    // Registers the nested binding as a child of this one, so that it is tied to this binding's
    // rebinds and lifecycle.
    setContainedBinding(this.longVideoRelation);
    this.constraintLayout = constraintLayout;
    this.playerView = playerView;
    this.praiseView = praiseView;
    this.avatarView = avatarView;
    this.nameTextView = nameTextView;
    this.timeTextView = timeTextView;
    this.leftLabelTextView = leftLabelTextView;
    this.countTextView = countTextView;
    this.dividerView = dividerView;
    this.avatarImage = avatarImage;
    this.durationTextView = durationTextView;
    this.infoContainer = infoContainer;
    this.descTextView = descTextView;
  }

  public abstract void setInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo Info);

  @Nullable
  public com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo getInfo() {
    return mInfo;
  }
  public abstract void setViewCntTextView(@Nullable TextView ViewCntTextView);

  @Nullable
  public TextView getViewCntTextView() {
    return mViewCntTextView;
  }
  public abstract void setActivity(@Nullable android.app.Activity Activity);

  @Nullable
  public android.app.Activity getActivity() {
    return mActivity;
  }
  public abstract void setIsShow(boolean IsShow);

  public boolean getIsShow() {
    return mIsShow;
  }
  public abstract void setPosition(int Position);

  public int getPosition() {
    return mPosition;
  }
  public abstract void setPublisherInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo PublisherInfo);

  @Nullable
  public com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo getPublisherInfo() {
    return mPublisherInfo;
  }

  @NonNull
  public static MainTabVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; when attachToRoot is false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static MainTabVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding object created for it.
    return ViewDataBinding.<MainTabVideoListItemBinding>inflateInternal(inflater, R.layout.main_tab_video_list_item, root, attachToRoot, component);
  }
  @NonNull
  public static MainTabVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static MainTabVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainTabVideoListItemBinding>inflateInternal(inflater, R.layout.main_tab_video_list_item, null, false, component);
  }
  public static MainTabVideoListItemBinding bind(@NonNull View view) {
    // For a view that was already inflated from main_tab_video_list_item, such as a recycled item
    // view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static MainTabVideoListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view.
    return (MainTabVideoListItemBinding) bind(component, view, R.layout.main_tab_video_list_item);
  }
}
