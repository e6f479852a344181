/*
 * Holds the two text views of the item_topic_desc layout together with the bindable title and
 * content strings meant for them. An instance comes either from inflating that layout through an
 * inflate overload or from wrapping an already inflated view with bind. The overloads without a
 * component argument fill in DataBindingUtil's default component and delegate to the longer ones.
 * The getters only read the protected fields, so a subclass's setters must store each value and
 * schedule the views to be refreshed.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;

public abstract class ItemTopicDescBinding extends ViewDataBinding {

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  @Bindable
  protected String mContent;

  @Bindable
  protected String mTitle;

  /**
   * The text views arrive already looked up in the inflated tree, so both final fields are
   * assigned once here; _localFieldCount is handed straight to ViewDataBinding.
   */
  protected ItemTopicDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.title = title;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemTopicDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopicDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTopicDescBinding>inflateInternal(inflater, R.layout.item_topic_desc, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTopicDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopicDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout detached from any container.
    return ViewDataBinding.<ItemTopicDescBinding>inflateInternal(inflater, R.layout.item_topic_desc, null, false, component);
  }

  public static ItemTopicDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTopicDescBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding for the view using this class's layout id, and the cast narrows it
    // to this type.
    return (ItemTopicDescBinding)bind(component, view, R.layout.item_topic_desc);
  }
}
