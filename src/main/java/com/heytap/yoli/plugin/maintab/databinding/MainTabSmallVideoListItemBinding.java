/*
 * Holds typed references to the views of the small-video list item, with its praise control, like
 * and view counters, title and images. It also declares four bindable values: the item, the
 * TextView passed to the view-count formatter, an Activity and a position. Inflate and bind
 * overloads all resolve to R.layout.main_tab_small_video_list_item, and those without a component
 * use DataBindingUtil's default. The concrete subclass implements the setters. In the shown
 * subclass only setInfo and setViewCntTextView mark the binding dirty; activity and position are
 * only stored.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.view.PraiseView;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public abstract class MainTabSmallVideoListItemBinding extends ViewDataBinding {
  @NonNull
  public final PraiseView praiseView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceStart;

  @NonNull
  public final TextView title;

  @NonNull
  public final SimpleDraweeView videoImage;

  @NonNull
  public final SimpleDraweeView videoImageTop;

  @NonNull
  public final TextView viewCountText;

  /**
   * The item whose title, like state and counts are shown. While it is null, the shown subclass
   * binds a zero like count and a zero view count.
   */
  @Bindable
  protected FeedsVideoInterestInfo interestInfo;

  /**
   * The TextView handed to the view-count formatter together with the count, separate from the
   * viewCountText field that receives the result.
   */
  @Bindable
  protected TextView viewCntTextView;

  /**
   * Stored for callers to read back through getActivity; the shown rebind pass never reads it.
   */
  @Bindable
  protected Activity mActivity;

  /**
   * Defaults to 0. The shown subclass's setPosition stores it without scheduling a rebind.
   */
  @Bindable
  protected int mPosition;

  /**
   * Stores view instances already located in the inflated hierarchy. The two Space fields are only
   * held here; no shown binding logic changes them.
   */
  protected MainTabSmallVideoListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PraiseView praiseView, FrameLayout frameContainer,
      TextView likeCountText, Space spaceBottom, Space spaceStart, TextView title,
      SimpleDraweeView videoImage, SimpleDraweeView videoImageTop, TextView viewCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.praiseView = praiseView;
    this.frameContainer = frameContainer;
    this.likeCountText = likeCountText;
    this.spaceBottom = spaceBottom;
    this.spaceStart = spaceStart;
    this.title = title;
    this.videoImage = videoImage;
    this.videoImageTop = videoImageTop;
    this.viewCountText = viewCountText;
  }

  public abstract void setInfo(@Nullable FeedsVideoInterestInfo info);

  @Nullable
  public FeedsVideoInterestInfo getInfo() {
    return interestInfo;
  }

  public abstract void setViewCntTextView(@Nullable TextView viewCntTextView);

  @Nullable
  public TextView getViewCntTextView() {
    return viewCntTextView;
  }

  public abstract void setActivity(@Nullable Activity activity);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  /**
   * root supplies layout params, and the view is added to root only when attachToRoot is true, as
   * with LayoutInflater.
   */
  @NonNull
  public static MainTabSmallVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabSmallVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainTabSmallVideoListItemBinding>inflateInternal(inflater, R.layout.main_tab_small_video_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached.
   */
  @NonNull
  public static MainTabSmallVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabSmallVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainTabSmallVideoListItemBinding>inflateInternal(inflater, R.layout.main_tab_small_video_list_item, null, false, component);
  }

  /**
   * The view must come from this same layout, because the layout id drives the base bind lookup.
   */
  public static MainTabSmallVideoListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTabSmallVideoListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainTabSmallVideoListItemBinding)bind(component, view, R.layout.main_tab_small_video_list_item);
  }
}
