/*
 * Exposes the one FrameLayout container of the topic layout, along with the static inflate and
 * bind entry points. Overloads without a component use DataBindingUtil.getDefaultComponent() and
 * hand off to their twins. Those twins call inflateInternal or bind with R.layout.activity_topic.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;

public abstract class ActivityTopicBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected ActivityTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    // _localFieldCount is passed through unchanged; the subclass decides how many fields it
    // observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTopicBinding>inflateInternal(inflater, R.layout.activity_topic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the view is returned detached.
    return ViewDataBinding.<ActivityTopicBinding>inflateInternal(inflater, R.layout.activity_topic, null, false, component);
  }

  public static ActivityTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found or created for activity_topic on this view is cast to this class.
    return (ActivityTopicBinding)bind(component, view, R.layout.activity_topic);
  }
}
