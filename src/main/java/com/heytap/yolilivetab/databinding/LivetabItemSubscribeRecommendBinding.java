/*
 * Declares the typed view fields and four bindable properties for the subscribe-recommend card
 * layout: live status, name, fan count and avatar URL. Getters return the protected fields as
 * stored. Each setter is abstract, left to a concrete subclass that receives the views through the
 * protected constructor. Static factories inflate the layout or attach to an existing root; the
 * overloads without a component use DataBindingUtil's default component and forward to deprecated
 * overloads that pass the layout resource to the library.
 */
package com.heytap.yolilivetab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.yolilivetab.R;
import com.heytap.yolilivetab.view.AnimaSimpleDraweeView;
import com.heytap.live.view.cardview.CustomCardView;

public abstract class LivetabItemSubscribeRecommendBinding extends ViewDataBinding {
  @NonNull
  public final AnimaSimpleDraweeView avatarImage;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final NearButton followButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final NearButton unfollowButton;

  @NonNull
  public final CustomCardView cardView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RelativeLayout avatarLayout;

  /**
   * A boxed Boolean, so besides true and false it can be null; callers of getIsLiving must check
   * before unboxing.
   */
  @Bindable
  protected Boolean isLiving;

  /**
   * Backs getName and the abstract setName.
   */
  @Bindable
  protected String mName;

  /**
   * A boxed Long that may be null, so getFans can return null and unboxing it directly would
   * throw.
   */
  @Bindable
  protected Long fans;

  @Bindable
  protected String avatarUrl;

  /**
   * Nine views are taken in this fixed order; a subclass must pass them in the same order, since
   * adjacent parameters share types such as TextView and NearButton and a swap would still
   * compile.
   */
  protected LivetabItemSubscribeRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AnimaSimpleDraweeView avatarImage, TextView fansText,
      NearButton followButton, TextView statusText, ImageView liveIcon, NearButton unfollowButton,
      CustomCardView cardView, LottieAnimationView lottieView, RelativeLayout avatarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.fansText = fansText;
    this.followButton = followButton;
    this.statusText = statusText;
    this.liveIcon = liveIcon;
    this.unfollowButton = unfollowButton;
    this.cardView = cardView;
    this.lottieView = lottieView;
    this.avatarLayout = avatarLayout;
  }

  /**
   * Takes a nullable Boolean, so null is a distinct value from false.
   */
  public abstract void setIsLiving(@Nullable Boolean isLiving);

  @Nullable
  public Boolean getIsLiving() {
    return isLiving;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setFans(@Nullable Long fans);

  @Nullable
  public Long getFans() {
    return fans;
  }

  public abstract void setAvatarUrl(@Nullable String avatarUrl);

  @Nullable
  public String getAvatarUrl() {
    return avatarUrl;
  }

  @NonNull
  public static LivetabItemSubscribeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabItemSubscribeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LivetabItemSubscribeRecommendBinding>inflateInternal(inflater, R.layout.livetab_item_subscribe_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static LivetabItemSubscribeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabItemSubscribeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LivetabItemSubscribeRecommendBinding>inflateInternal(inflater, R.layout.livetab_item_subscribe_recommend, null, false, component);
  }

  /**
   * Casts the library's result, so the view must be the root of an inflated instance of this
   * layout.
   */
  public static LivetabItemSubscribeRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivetabItemSubscribeRecommendBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LivetabItemSubscribeRecommendBinding)bind(component, view, R.layout.livetab_item_subscribe_recommend);
  }
}
