/*
 * Gives typed access to the views of search_video_search_result_long_item: thumbnail, title,
 * directors, stars, area and year, source score and the info layout. It holds five bindable
 * values: a FeedsVideoInterestInfo, a position, an image url string, a LongVideoBean and a
 * FeedClickHandler. Subclasses implement the abstract setters and turn these values into view
 * content, and the getters return what those setters stored. The static inflate and bind helpers
 * all resolve the same layout id through ViewDataBinding, and the overloads without a component
 * use DataBindingUtil's default one.
 */
package com.heytap.yoli.plugin.searchvideo.databinding;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.adapter.FeedClickHandler;
import com.heytap.yoli.plugin.searchvideo.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LongVideoBean;

public abstract class SearchVideoSearchResultLongItemBinding extends ViewDataBinding {
  /**
   * Public, final and non-null, so holders of the binding can reach the view directly; the
   * constructor sets it once.
   */
  @NonNull
  public final SimpleDraweeView thumbnailImage;

  @NonNull
  public final TextView directorsText;

  @NonNull
  public final RelativeLayout relativeVideoInfo;

  @NonNull
  public final TextView areaYearText;

  @NonNull
  public final TextView sourceScoreText;

  @NonNull
  public final TextView starsText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected FeedsVideoInterestInfo mInfo;

  @Bindable
  protected int mPosition;

  /**
   * The thumbnail url travels apart from mLongVideo and mInfo, and the subclass loads the image
   * from this value alone.
   */
  @Bindable
  protected String mImgview;

  @Bindable
  protected FeedClickHandler mCallback;

  /**
   * Source of every text view in this item, including the title.
   */
  @Bindable
  protected LongVideoBean mLongVideo;

  /**
   * Subclasses must pass the views in this parameter order, matching each one to its mapped
   * binding slot.
   */
  protected SearchVideoSearchResultLongItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView thumbnailImage, TextView directorsText,
      RelativeLayout relativeVideoInfo, TextView areaYearText, TextView sourceScoreText,
      TextView starsText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailImage = thumbnailImage;
    this.directorsText = directorsText;
    this.relativeVideoInfo = relativeVideoInfo;
    this.areaYearText = areaYearText;
    this.sourceScoreText = sourceScoreText;
    this.starsText = starsText;
    this.titleText = titleText;
  }

  public abstract void setInfo(@Nullable FeedsVideoInterestInfo info);

  @Nullable
  public FeedsVideoInterestInfo getInfo() {
    return mInfo;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setImgview(@Nullable String imgview);

  @Nullable
  public String getImgview() {
    return mImgview;
  }

  public abstract void setCallback(@Nullable FeedClickHandler callback);

  @Nullable
  public FeedClickHandler getCallback() {
    return mCallback;
  }

  public abstract void setLongVideo(@Nullable LongVideoBean longVideo);

  @Nullable
  public LongVideoBean getLongVideo() {
    return mLongVideo;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is not attached.
   */
  @NonNull
  public static SearchVideoSearchResultLongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchVideoSearchResultLongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchVideoSearchResultLongItemBinding>inflateInternal(inflater, R.layout.search_video_search_result_long_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchVideoSearchResultLongItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned root view is detached.
   */
  @Deprecated
  @NonNull
  public static SearchVideoSearchResultLongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchVideoSearchResultLongItemBinding>inflateInternal(inflater, R.layout.search_video_search_result_long_item, null, false, component);
  }

  /**
   * Binds a view that already exists, inflated from this layout.
   */
  public static SearchVideoSearchResultLongItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchVideoSearchResultLongItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SearchVideoSearchResultLongItemBinding)bind(component, view, R.layout.search_video_search_result_long_item);
  }
}
