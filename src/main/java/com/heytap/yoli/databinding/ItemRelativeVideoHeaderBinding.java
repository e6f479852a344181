/*
 * Declares the header binding shown above the related-video list. It holds twenty named views:
 * publisher avatar, name, fan and follow texts, title and description, tag row, praise, share,
 * comment, like and download areas, and an included long-video relation row. Three variables drive
 * it: a VideoDetailInfo, a PublisherInfo and an ArticleClickListener. Their abstract setters are
 * implemented by a subclass that binds them to these views. The constructor stores each located
 * view and links the included relation binding to this one. The static inflate and bind overloads
 * all use R.layout.item_relative_video_header, and those without a component argument take
 * DataBindingUtil's default component.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.view.PraiseView;
import com.heytap.yoli.R;
import com.heytap.yoli.detail.adapter.ArticleClickListener;
import com.heytap.yoli.detail.info.VideoDetailInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;

public abstract class ItemRelativeVideoHeaderBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView verifyIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The nested binding for the included item_relative_long_video_relation layout; it carries its
   * own RelationInfo variable and is not a plain view.
   */
  @NonNull
  public final ItemRelativeLongVideoRelationBinding relationLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final PraiseView praiseView;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final TextView countText;

  @Bindable
  protected VideoDetailInfo mMode;

  @Bindable
  protected PublisherInfo mPublisherInfo;

  @Bindable
  protected ArticleClickListener mListener;

  /**
   * Views arrive already located by the subclass, in the same order as the fields are declared.
   */
  protected ItemRelativeVideoHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView avatar, ImageView verifyIcon, TextView nameText,
      LinearLayout infoLayout, LinearLayout followLayout, ConstraintLayout contentLayout,
      ItemRelativeLongVideoRelationBinding relationLayout, TextView titleText, TextView descText,
      LinearLayout tagLayout, AppCompatImageView arrowIcon, TextView fansText, TextView followText,
      TextView timeText, PraiseView praiseView, LinearLayout shareLayout,
      LinearLayout commentLayout, ImageView moreIcon, LinearLayout likeLayout,
      LinearLayout downloadLayout, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.verifyIcon = verifyIcon;
    this.nameText = nameText;
    this.infoLayout = infoLayout;
    this.followLayout = followLayout;
    this.contentLayout = contentLayout;
    this.relationLayout = relationLayout;
    // Registering the included binding makes this binding its parent, so the nested binding's
    // rebinds and lifecycle follow this one instead of running on their own.
    setContainedBinding(this.relationLayout);
    this.titleText = titleText;
    this.descText = descText;
    this.tagLayout = tagLayout;
    this.arrowIcon = arrowIcon;
    this.fansText = fansText;
    this.followText = followText;
    this.timeText = timeText;
    this.praiseView = praiseView;
    this.shareLayout = shareLayout;
    this.commentLayout = commentLayout;
    this.moreIcon = moreIcon;
    this.likeLayout = likeLayout;
    this.downloadLayout = downloadLayout;
    this.countText = countText;
  }

  public abstract void setMode(@Nullable VideoDetailInfo mode);

  @Nullable
  public VideoDetailInfo getMode() {
    return mMode;
  }

  public abstract void setPublisherInfo(@Nullable PublisherInfo publisherInfo);

  @Nullable
  public PublisherInfo getPublisherInfo() {
    return mPublisherInfo;
  }

  public abstract void setListener(@Nullable ArticleClickListener listener);

  @Nullable
  public ArticleClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemRelativeVideoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRelativeVideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRelativeVideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ItemRelativeVideoHeaderBinding>inflateInternal(inflater, R.layout.item_relative_video_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRelativeVideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller must add the view itself.
    return ViewDataBinding.<ItemRelativeVideoHeaderBinding>inflateInternal(inflater, R.layout.item_relative_video_header, null, false, component);
  }

  public static ItemRelativeVideoHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRelativeVideoHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from item_relative_video_header.
    return (ItemRelativeVideoHeaderBinding)bind(component, view, R.layout.item_relative_video_header);
  }
}
