/*
 * Holds the single image view of the item_topic_pic layout and a bindable url string for it. The
 * inflate overloads build the view tree from that layout, and bind wraps one that was already
 * inflated. Overloads without a component argument use DataBindingUtil's default component and
 * forward to the ones that take it. getUrl returns the stored field, while the abstract setUrl
 * leaves it to a subclass to store the value and refresh the image.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.yoli.R;

public abstract class ItemTopicPicBinding extends ViewDataBinding {

  @NonNull
  public final SimpleDraweeView picture;

  @Bindable
  protected String mUrl;

  /**
   * The image view is passed in already found in the inflated tree, so the final field is set once
   * here.
   */
  protected ItemTopicPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView picture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picture = picture;
  }

  public abstract void setUrl(@Nullable String url);

  @Nullable
  public String getUrl() {
    return mUrl;
  }

  @NonNull
  public static ItemTopicPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopicPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTopicPicBinding>inflateInternal(inflater, R.layout.item_topic_pic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTopicPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopicPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false inflates the layout without attaching it to any container.
    return ViewDataBinding.<ItemTopicPicBinding>inflateInternal(inflater, R.layout.item_topic_pic, null, false, component);
  }

  public static ItemTopicPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTopicPicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTopicPicBinding)bind(component, view, R.layout.item_topic_pic);
  }
}
