/*
 * Holds the single title view of search_video_suggest_list_item together with three bindable
 * values: a SuggestInfo, a SuggestClickCallback and an int position. It offers static helpers that
 * inflate that layout or bind an existing view to it. Subclasses implement the setters, and the
 * getters return the protected fields those setters write. Every helper resolves
 * R.layout.search_video_suggest_list_item through ViewDataBinding, and the overloads without a
 * component use DataBindingUtil's default one.
 */
package com.heytap.yoli.plugin.searchvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.searchvideo.R;
import com.heytap.yoli.plugin.searchvideo.SuggestClickCallback;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SuggestInfo;

public abstract class SearchVideoSuggestListItemBinding extends ViewDataBinding {
  /**
   * The only view exposed; the constructor fixes it, and it is never null.
   */
  @NonNull
  public final TextView titleText;

  @Bindable
  protected SuggestInfo mInfo;

  @Bindable
  protected SuggestClickCallback mCallback;

  /**
   * Int position value, which stays 0 until setPos is called.
   */
  @Bindable
  protected int mPos;

  protected SearchVideoSuggestListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText) {
    // _localFieldCount passes straight through to ViewDataBinding, and titleText must already be
    // resolved from the inflated layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setInfo(@Nullable SuggestInfo info);

  @Nullable
  public SuggestInfo getInfo() {
    return mInfo;
  }

  public abstract void setCallback(@Nullable SuggestClickCallback callback);

  @Nullable
  public SuggestClickCallback getCallback() {
    return mCallback;
  }

  public abstract void setPos(int pos);

  public int getPos() {
    return mPos;
  }

  @NonNull
  public static SearchVideoSuggestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchVideoSuggestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchVideoSuggestListItemBinding>inflateInternal(inflater, R.layout.search_video_suggest_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchVideoSuggestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the root gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchVideoSuggestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchVideoSuggestListItemBinding>inflateInternal(inflater, R.layout.search_video_suggest_list_item, null, false, component);
  }

  public static SearchVideoSuggestListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever binding ViewDataBinding.bind returns for this layout id to this type.
   */
  @Deprecated
  public static SearchVideoSuggestListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SearchVideoSuggestListItemBinding)bind(component, view, R.layout.search_video_suggest_list_item);
  }
}
