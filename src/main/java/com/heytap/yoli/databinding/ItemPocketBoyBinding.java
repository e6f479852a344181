/*
 * Abstract binding for the item_pocket_boy layout. It holds typed references to its views,
 * including two Guidelines, a SmallVideoPage and a NearCircleProgressBar, and three bindable
 * variables: mPublisherInfo, mMode and mListener. The setters are abstract, so a concrete subclass
 * stores each value and updates the views, while the getters only read the stored fields back. The
 * static inflate and bind factories reach ViewDataBinding with R.layout.item_pocket_boy, and the
 * variants without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.view.PraiseView;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.heytap.yoli.R;
import com.heytap.yoli.detail.adapter.ArticleClickListener;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.small.detail.ui.praiseEffect.SmallVideoPage;

/**
 * No field here is a nested binding, so unlike ItemFragmentVideolistBinding the constructor
 * registers no contained bindings.
 */
public abstract class ItemPocketBoyBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final ImageView thumbnailIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final SimpleDraweeView thumbnailImage;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final PraiseView praiseView;

  @NonNull
  public final TextView commentText;

  /**
   * startGuide and endGuide are ConstraintLayout Guidelines, which are layout anchors that draw
   * nothing; they are kept as fields so code can read or move them.
   */
  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final SmallVideoPage videoPage;

  @NonNull
  public final NearCircleProgressBar progressBar;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final ImageView playButton;

  /**
   * divider is typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView actionButton;

  @Bindable
  protected PublisherInfo mPublisherInfo;

  /**
   * mMode here is a FeedsVideoInterestInfo rather than the ArticleInfo used by
   * ItemPlaybackEndLandBinding, so a value accepted by one setMode is not accepted by the other.
   */
  @Bindable
  protected FeedsVideoInterestInfo mMode;

  @Bindable
  protected ArticleClickListener mListener;

  /**
   * Parameters follow the same order as the field declarations, and a subclass must pass views in
   * this order. Two arguments of the same type, such as the ImageViews, would still compile in
   * swapped positions but wire the wrong view to a field.
   */
  protected ItemPocketBoyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatarImage, ImageView thumbnailIcon, TextView nameText,
      SimpleDraweeView thumbnailImage, TextView likeCountText, PraiseView praiseView,
      TextView commentText, Guideline startGuide, Guideline endGuide, RelativeLayout bottomBar,
      SmallVideoPage videoPage, NearCircleProgressBar progressBar, TextView commentCountText,
      FrameLayout cardContainer, ImageView playButton, View divider, ImageView moreButton,
      TextView title, ImageView actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.thumbnailIcon = thumbnailIcon;
    this.nameText = nameText;
    this.thumbnailImage = thumbnailImage;
    this.likeCountText = likeCountText;
    this.praiseView = praiseView;
    this.commentText = commentText;
    this.startGuide = startGuide;
    this.endGuide = endGuide;
    this.bottomBar = bottomBar;
    this.videoPage = videoPage;
    this.progressBar = progressBar;
    this.commentCountText = commentCountText;
    this.cardContainer = cardContainer;
    this.playButton = playButton;
    this.divider = divider;
    this.moreButton = moreButton;
    this.title = title;
    this.actionButton = actionButton;
  }

  /**
   * getPublisherInfo returns null until a subclass's setPublisherInfo has stored a value in
   * mPublisherInfo.
   */
  public abstract void setPublisherInfo(@Nullable PublisherInfo publisherInfo);

  @Nullable
  public PublisherInfo getPublisherInfo() {
    return mPublisherInfo;
  }

  public abstract void setMode(@Nullable FeedsVideoInterestInfo mode);

  @Nullable
  public FeedsVideoInterestInfo getMode() {
    return mMode;
  }

  public abstract void setListener(@Nullable ArticleClickListener listener);

  @Nullable
  public ArticleClickListener getListener() {
    return mListener;
  }

  /**
   * The inflated root is added to root only when attachToRoot is true.
   */
  @NonNull
  public static ItemPocketBoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPocketBoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_pocket_boy with the given component, which supplies
    // any instance binding adapters the layout needs.
    return ViewDataBinding.<ItemPocketBoyBinding>inflateInternal(inflater, R.layout.item_pocket_boy, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPocketBoyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPocketBoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root is returned detached and without parent
    // layout params.
    return ViewDataBinding.<ItemPocketBoyBinding>inflateInternal(inflater, R.layout.item_pocket_boy, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_pocket_boy layout for the result to match it.
   */
  public static ItemPocketBoyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPocketBoyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is looked up by R.layout.item_pocket_boy.
    return (ItemPocketBoyBinding)bind(component, view, R.layout.item_pocket_boy);
  }
}
