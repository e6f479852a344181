/*
 * Gives typed access to the views of the search_video_search_result_item layout and holds four
 * bindable values: a FeedsVideoInterestInfo, a position, a first-item flag and a FeedClickHandler.
 * Subclasses implement the abstract setters, and the getters return the protected fields those
 * setters write. Every static inflate and bind helper resolves this one layout id through
 * ViewDataBinding. The overloads without a component fall back to DataBindingUtil's default
 * component.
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

import com.heytap.mid_kit.common.adapter.FeedClickHandler;
import com.heytap.yoli.plugin.searchvideo.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public abstract class SearchVideoSearchResultItemBinding extends ViewDataBinding {
  /**
   * Final and non-null, so the constructor must receive this view already resolved from the
   * inflated layout; callers may read it directly.
   */
  @NonNull
  public final RelativeLayout relativeVideoInfo;

  @NonNull
  public final TextView sourceNameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView viewCountText;

  /**
   * Written only by the subclass setters, and read by the getter, by view binding and by click
   * handling in the subclass.
   */
  @Bindable
  protected FeedsVideoInterestInfo mInfo;

  @Bindable
  protected int mPosition;

  @Bindable
  protected boolean mIsFirstItem;

  @Bindable
  protected FeedClickHandler mCallback;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the view arguments must come in this
   * exact order because each one lands in a final field.
   */
  protected SearchVideoSearchResultItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout relativeVideoInfo, TextView sourceNameText,
      TextView titleText, TextView viewCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeVideoInfo = relativeVideoInfo;
    this.sourceNameText = sourceNameText;
    this.titleText = titleText;
    this.viewCountText = viewCountText;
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

  public abstract void setIsFirstItem(boolean isFirstItem);

  public boolean getIsFirstItem() {
    return mIsFirstItem;
  }

  public abstract void setCallback(@Nullable FeedClickHandler callback);

  @Nullable
  public FeedClickHandler getCallback() {
    return mCallback;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is not added to
   * it.
   */
  @NonNull
  public static SearchVideoSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchVideoSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchVideoSearchResultItemBinding>inflateInternal(inflater, R.layout.search_video_search_result_item, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and without attaching, so the root view gets no parent layout
   * parameters.
   */
  @NonNull
  public static SearchVideoSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchVideoSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchVideoSearchResultItemBinding>inflateInternal(inflater, R.layout.search_video_search_result_item, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static SearchVideoSearchResultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchVideoSearchResultItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SearchVideoSearchResultItemBinding)bind(component, view, R.layout.search_video_search_result_item);
  }
}
