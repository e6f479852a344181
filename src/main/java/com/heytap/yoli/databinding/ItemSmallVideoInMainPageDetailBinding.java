/*
 * Declares the typed handle for the main-page small-video item layout: eighteen public view
 * references and three bindable variables. The views include the cover image, title, source name,
 * publisher avatar, name and container, like, comment and share controls, the praise page,
 * playback area, play button, a circular progress bar, a network-error container and two layout
 * guidelines. The protected constructor stores each view exactly as the subclass found it. Callers
 * obtain an instance from inflate or bind and then supply mode, publisher info and listener
 * through the abstract setters, whose implementation decides how the views are refreshed.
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

public abstract class ItemSmallVideoInMainPageDetailBinding extends ViewDataBinding {
  /**
   * Publisher avatar; the concrete binding loads publisherInfo's avatar URL into it.
   */
  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final ImageView commentIcon;

  /**
   * Shows mode's commentCnt after formatting by the concrete binding.
   */
  @NonNull
  public final TextView commentCount;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final PraiseView praiseView;

  /**
   * Can show likeCnt + 1 instead of likeCnt; the concrete binding's executeBindings picks which.
   */
  @NonNull
  public final TextView likeCount;

  /**
   * The guidelines carry no data and serve only as positioning references.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineSecond;

  /**
   * Tapping this container passes the current publisher info to the listener, through the click
   * callback the concrete binding installs.
   */
  @NonNull
  public final RelativeLayout publisherContainer;

  @NonNull
  public final SmallVideoPage praisePage;

  @NonNull
  public final NearCircleProgressBar loadingView;

  @NonNull
  public final TextView publisherName;

  @NonNull
  public final FrameLayout netAbnormalContainer;

  @NonNull
  public final ImageView playButton;

  /**
   * Typed as a plain View, so callers must cast it to reach any richer API.
   */
  @NonNull
  public final View playbackView;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final TextView title;

  /**
   * Source of title, source name, cover URL, like state and counts; a null mode makes the concrete
   * binding fall back to null strings, zero counts and not liked.
   */
  @Bindable
  protected FeedsVideoInterestInfo mMode;

  @Bindable
  protected PublisherInfo mPublisherInfo;

  /**
   * Not read during binding; the click callback reads it at tap time.
   */
  @Bindable
  protected ArticleClickListener mListener;

  /**
   * Parameter order must match the arguments the subclass passes; each view is assigned as is,
   * with no checks.
   */
  protected ItemSmallVideoInMainPageDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView avatarView, ImageView commentIcon,
      TextView commentCount, SimpleDraweeView coverImage, PraiseView praiseView,
      TextView likeCount, Guideline guideline, Guideline guidelineSecond,
      RelativeLayout publisherContainer, SmallVideoPage praisePage,
      NearCircleProgressBar loadingView, TextView publisherName, FrameLayout netAbnormalContainer,
      ImageView playButton, View playbackView, ImageView shareIcon, TextView sourceName,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.commentIcon = commentIcon;
    this.commentCount = commentCount;
    this.coverImage = coverImage;
    this.praiseView = praiseView;
    this.likeCount = likeCount;
    this.guideline = guideline;
    this.guidelineSecond = guidelineSecond;
    this.publisherContainer = publisherContainer;
    this.praisePage = praisePage;
    this.loadingView = loadingView;
    this.publisherName = publisherName;
    this.netAbnormalContainer = netAbnormalContainer;
    this.playButton = playButton;
    this.playbackView = playbackView;
    this.shareIcon = shareIcon;
    this.sourceName = sourceName;
    this.title = title;
  }

  @Nullable
  public FeedsVideoInterestInfo getMode() {
    return mMode;
  }

  public abstract void setMode(@Nullable FeedsVideoInterestInfo mode);

  @Nullable
  public PublisherInfo getPublisherInfo() {
    return mPublisherInfo;
  }

  public abstract void setPublisherInfo(@Nullable PublisherInfo publisherInfo);

  @Nullable
  public ArticleClickListener getListener() {
    return mListener;
  }

  public abstract void setListener(@Nullable ArticleClickListener listener);

  @NonNull
  public static ItemSmallVideoInMainPageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSmallVideoInMainPageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed main-page layout id; attachToRoot decides whether the new view is added
    // to root.
    return ViewDataBinding.<ItemSmallVideoInMainPageDetailBinding>inflateInternal(inflater, R.layout.item_small_video_in_main_page_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSmallVideoInMainPageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSmallVideoInMainPageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view comes back detached, with no layout params taken from a parent.
    return ViewDataBinding.<ItemSmallVideoInMainPageDetailBinding>inflateInternal(inflater, R.layout.item_small_video_in_main_page_detail, null, false, component);
  }

  public static ItemSmallVideoInMainPageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSmallVideoInMainPageDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general binding returned for this layout id to this type.
    return (ItemSmallVideoInMainPageDetailBinding)bind(component, view, R.layout.item_small_video_in_main_page_detail);
  }
}
