/*
 * Declares the typed handle for the live room item layout. The constructor receives each view
 * already located and stores it in a public final field, so callers reach views directly instead
 * of looking them up by id. The three bindable values live in protected fields; the subclass
 * setters write them and the getters return them. All inflate overloads use
 * main_tab_live_room_item, and the bind overloads wrap a view already inflated from that layout.
 * Both take DataBindingUtil's default component unless one is given.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.ad.market.BrowserInstallLoadProgress;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;

/**
 * Base for the live room item. It holds nineteen views and three bindable values, and the subclass
 * implements their setters.
 */
public abstract class MainTabLiveRoomItemBinding extends ViewDataBinding {

  /**
   * One of six SimpleDraweeView fields, along with avatarImage, badgeImage, avatar, previewImage
   * and previewImagebig; each is a Fresco view that displays an image set by URI.
   */
  @NonNull
  public final SimpleDraweeView coverImage;
  /**
   * Typed as BrowserInstallLoadProgress, which differs from the BrowserInstallProgressCustom used
   * in the advert status bar, so code shared between the two layouts cannot treat these fields as
   * one type.
   */
  @NonNull
  public final BrowserInstallLoadProgress downloadButton;
  /**
   * One of three Lottie animation views here, with followAnimation and headerIcon; each plays an
   * animation only when code outside this class starts it.
   */
  @NonNull
  public final LottieAnimationView liveAnimation;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final LottieAnimationView followAnimation;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final LinearLayout infoLayout;
  @NonNull
  public final SimpleDraweeView avatarImage;
  @NonNull
  public final SimpleDraweeView badgeImage;
  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View divider;
  @NonNull
  public final TextView nicknameView;
  @NonNull
  public final TextView descriptionView;
  @NonNull
  public final TextView label;
  @NonNull
  public final LinearLayout liveBar;
  /**
   * Declared as a TextView, so text methods apply to it directly.
   */
  @NonNull
  public final TextView titleLayout;
  @NonNull
  public final SimpleDraweeView avatar;
  @NonNull
  public final LottieAnimationView headerIcon;
  @NonNull
  public final SimpleDraweeView previewImage;
  @NonNull
  public final SimpleDraweeView previewImagebig;
  /**
   * Holds the last value passed to setPublisherInfo, or null before any call.
   */
  @Bindable
  protected PublisherInfo publisherInfo;
  /**
   * A view held as a bindable value rather than found in this layout, so the getter returns
   * whatever TextView a caller last set, possibly null.
   */
  @Bindable
  protected TextView viewCntTextView;
  /**
   * Holds the last value passed to setInfo, or null before any call.
   */
  @Bindable
  protected FeedsVideoInterestInfo info;

  /**
   * The view arguments follow the field order. The subclass fills each one from a mapBindings
   * slot, so reordering two arguments of the same type would quietly swap which view each field
   * holds.
   */
  protected MainTabLiveRoomItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView coverImage, BrowserInstallLoadProgress downloadButton,
      LottieAnimationView liveAnimation, ConstraintLayout rootLayout,
      LottieAnimationView followAnimation, TextView titleView, LinearLayout infoLayout,
      SimpleDraweeView avatarImage, SimpleDraweeView badgeImage, View divider,
      TextView nicknameView, TextView descriptionView, TextView label, LinearLayout liveBar,
      TextView titleLayout, SimpleDraweeView avatar, LottieAnimationView headerIcon,
      SimpleDraweeView previewImage, SimpleDraweeView previewImagebig) {
    // _localFieldCount sizes the observer table that ViewDataBinding keeps for observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.downloadButton = downloadButton;
    this.liveAnimation = liveAnimation;
    this.rootLayout = rootLayout;
    this.followAnimation = followAnimation;
    this.titleView = titleView;
    this.infoLayout = infoLayout;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.divider = divider;
    this.nicknameView = nicknameView;
    this.descriptionView = descriptionView;
    this.label = label;
    this.liveBar = liveBar;
    this.titleLayout = titleLayout;
    this.avatar = avatar;
    this.headerIcon = headerIcon;
    this.previewImage = previewImage;
    this.previewImagebig = previewImagebig;
  }

  /**
   * The implementation stores the value and decides whether the change triggers a rebind.
   */
  public abstract void setPublisherInfo(@Nullable PublisherInfo publisherInfo);

  @Nullable
  public PublisherInfo getPublisherInfo() {
    return publisherInfo;
  }

  /**
   * Accepts a view from outside this layout; passing null clears the stored reference.
   */
  public abstract void setViewCntTextView(@Nullable TextView viewCntTextView);

  @Nullable
  public TextView getViewCntTextView() {
    return viewCntTextView;
  }

  public abstract void setInfo(@Nullable FeedsVideoInterestInfo info);

  @Nullable
  public FeedsVideoInterestInfo getInfo() {
    return info;
  }

  @NonNull
  public static MainTabLiveRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabLiveRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<MainTabLiveRoomItemBinding>inflateInternal(inflater, R.layout.main_tab_live_room_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainTabLiveRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabLiveRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is inflated detached and without container layout
    // parameters.
    return ViewDataBinding.<MainTabLiveRoomItemBinding>inflateInternal(inflater, R.layout.main_tab_live_room_item, null, false, component);
  }

  public static MainTabLiveRoomItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTabLiveRoomItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from main_tab_live_room_item.
    return (MainTabLiveRoomItemBinding)bind(component, view, R.layout.main_tab_live_room_item);
  }
}
