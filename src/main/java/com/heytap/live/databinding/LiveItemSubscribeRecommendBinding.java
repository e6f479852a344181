/*
 * Declares the view handles and three bindable values (live state, name and fan count) for the
 * subscribe-recommend item, plus static factories for the live_item_subscribe_recommend layout.
 * Callers inflate through inflate, or attach to an existing view through bindView. They then push
 * values through the abstract setters, which the subclass turns into dirty bits and a scheduled
 * rebind. The getters return the last value set, which may be null because each is a reference
 * type.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.heytap.live.R;
import com.heytap.live.view.AnimaImageView;
import com.heytap.nearx.uikit.widget.NearButton;

public abstract class LiveItemSubscribeRecommendBinding extends ViewDataBinding {
  @NonNull
  public final AnimaImageView avatarImage;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final NearButton followButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView sexImage;

  @NonNull
  public final NearButton unFollowButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RelativeLayout avatarLayout;

  /**
   * Boxed, so null is allowed. The subclass unboxes it with safeUnbox, where null becomes false.
   */
  @Bindable
  protected Boolean isLiving;

  /**
   * Passed straight to TextViewBindingAdapter.setText by the subclass, with no formatting.
   */
  @Bindable
  protected String mName;

  /**
   * Formatted through SubscribeDataConverter before display. safeUnbox turns a null value into 0
   * first.
   */
  @Bindable
  protected Long fans;

  /**
   * Views come in the order the subclass casts them from its bindings array. They are kept in
   * final fields, so they cannot be swapped after construction.
   */
  protected LiveItemSubscribeRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AnimaImageView avatarImage, TextView fansText, NearButton followButton,
      TextView nameText, ImageView sexImage, NearButton unFollowButton, ConstraintLayout rootLayout,
      LottieAnimationView lottieView, RelativeLayout avatarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.fansText = fansText;
    this.followButton = followButton;
    this.nameText = nameText;
    this.sexImage = sexImage;
    this.unFollowButton = unFollowButton;
    this.rootLayout = rootLayout;
    this.lottieView = lottieView;
    this.avatarLayout = avatarLayout;
  }

  /**
   * Each setter marks only its own value as changed. For example, setting isLiving alone does not
   * rewrite the name or fan count text.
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

  @NonNull
  public static LiveItemSubscribeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stands in for the component argument. The call otherwise behaves like
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveItemSubscribeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveItemSubscribeRecommendBinding>inflateInternal(inflater, R.layout.live_item_subscribe_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static LiveItemSubscribeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveItemSubscribeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the returned root stays detached until a caller
    // adds it.
    return ViewDataBinding.<LiveItemSubscribeRecommendBinding>inflateInternal(inflater, R.layout.live_item_subscribe_recommend, null, false, component);
  }

  public static LiveItemSubscribeRecommendBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveItemSubscribeRecommendBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // bind looks up or creates the binding for an already inflated view, which must come from this
    // same layout.
    return (LiveItemSubscribeRecommendBinding)bind(component, view, R.layout.live_item_subscribe_recommend);
  }
}
