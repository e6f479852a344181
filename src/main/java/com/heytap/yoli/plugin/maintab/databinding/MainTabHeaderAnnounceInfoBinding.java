/*
 * Typed holder for the main_tab_header_announce_info layout: an outer container, a text container,
 * and title and subtitle text views, plus two bindable values, a FeedClickHandler and an
 * AnnounceInfo, whose setters are abstract. The concrete subclass fills the views from the
 * AnnounceInfo when bindings execute. Static inflate and bind methods route through
 * ViewDataBinding with the default component unless one is given.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.adapter.FeedClickHandler;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo;

public abstract class MainTabHeaderAnnounceInfoBinding extends ViewDataBinding {

  /**
   * Held for the layout's variables; the concrete subclass does not read it when binding.
   */
  @Bindable
  protected FeedClickHandler mCallback;

  /**
   * Source of the image, title and subtitle and of the visibility decisions in the concrete
   * subclass.
   */
  @Bindable
  protected AnnounceInfo mAnnountInfo;

  @NonNull
  public final FrameLayout announceContainer;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * No nested bindings in this layout; the concrete subclass passes 0 local fields and takes the
   * views from its mapped slots.
   */
  protected MainTabHeaderAnnounceInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout announceContainer, LinearLayout textContainer,
      TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announceContainer = announceContainer;
    this.textContainer = textContainer;
    this.subTitle = subTitle;
    this.title = title;
  }

  /**
   * Getters return whatever the setters last stored, null until then.
   */
  public abstract void setCallback(@Nullable FeedClickHandler callback);

  @Nullable
  public FeedClickHandler getCallback() {
    return mCallback;
  }

  public abstract void setAnnountInfo(@Nullable AnnounceInfo annountInfo);

  @Nullable
  public AnnounceInfo getAnnountInfo() {
    return mAnnountInfo;
  }

  @NonNull
  public static MainTabHeaderAnnounceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; attachToRoot decides whether the root is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainTabHeaderAnnounceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which concrete binding inflateInternal builds.
    return ViewDataBinding.<MainTabHeaderAnnounceInfoBinding>inflateInternal(inflater, R.layout.main_tab_header_announce_info, root, attachToRoot, component);
  }

  @NonNull
  public static MainTabHeaderAnnounceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainTabHeaderAnnounceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and never attached; the caller adds the root view itself.
    return ViewDataBinding.<MainTabHeaderAnnounceInfoBinding>inflateInternal(inflater, R.layout.main_tab_header_announce_info, null, false, component);
  }

  /**
   * For a view already inflated from main_tab_header_announce_info; the binding found is cast to
   * this type.
   */
  public static MainTabHeaderAnnounceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static MainTabHeaderAnnounceInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Deprecated form taking the component as Object; bind resolves it against this layout id.
    return (MainTabHeaderAnnounceInfoBinding)bind(component, view, R.layout.main_tab_header_announce_info);
  }
}
