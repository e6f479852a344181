/*
 * Declares the binding for the item_publisher_list layout. It holds five views and three bindable
 * variables, while a subclass supplies the setters that store the variables and schedule a redraw.
 * The static inflate and bind methods create or attach a binding through ViewDataBinding, using
 * DataBindingUtil's default component when none is given.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.utils.NewsTimeText;

public abstract class ItemPublisherListBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewCountText;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * These fields are written only through the abstract setters, so each change also marks the
   * binding dirty; the getters return the last value set, or null, and false for the flag, before
   * any set.
   */
  @Bindable
  protected NewsTimeText mHelper;

  @Bindable
  protected FeedsVideoInterestInfo mMode;

  @Bindable
  protected boolean mIsFirstItem;

  /**
   * The views arrive already found by the subclass; this constructor only stores them in the
   * public final fields.
   */
  protected ItemPublisherListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, SimpleDraweeView avatar, TextView timeText, TextView title,
      TextView viewCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.timeText = timeText;
    this.title = title;
    this.viewCountText = viewCountText;
  }

  public abstract void setHelper(@Nullable NewsTimeText helper);

  @Nullable
  public NewsTimeText getHelper() {
    return mHelper;
  }

  public abstract void setMode(@Nullable FeedsVideoInterestInfo mode);

  @Nullable
  public FeedsVideoInterestInfo getMode() {
    return mMode;
  }

  public abstract void setIsFirstItem(boolean isFirstItem);

  public boolean getIsFirstItem() {
    return mIsFirstItem;
  }

  /**
   * The component comes from DataBindingUtil.getDefaultComponent; root may be null, and with
   * attachToRoot true the new layout is added under root.
   */
  @NonNull
  public static ItemPublisherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPublisherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPublisherListBinding>inflateInternal(inflater, R.layout.item_publisher_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPublisherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPublisherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ItemPublisherListBinding>inflateInternal(inflater, R.layout.item_publisher_list, null, false, component);
  }

  /**
   * The view must have been inflated from item_publisher_list for the lookup to yield this binding
   * type.
   */
  public static ItemPublisherListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPublisherListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPublisherListBinding)bind(component, view, R.layout.item_publisher_list);
  }
}
