/*
 * Exposes typed references to the views of the item_relative_video_info layout, together with a
 * bindable ArticleInfo and three boolean flags. Instances come from inflate or bind. Data enters
 * through the abstract setters, which the concrete subclass implements: it marks what changed and
 * schedules a rebind. The getters return the stored fields. The video time and label views are not
 * exposed here; the subclass keeps them private.
 */
package com.heytap.browser.video.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo;
import com.heytap.nearx.uikit.widget.NearCheckBox;

public abstract class ItemRelativeVideoInfoBinding extends ViewDataBinding {
  @NonNull
  public final NearCheckBox checkBox;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView watchCount;

  /**
   * When this is null, the subclass binds default values in place of every field it would read
   * from it.
   */
  @Bindable
  protected ArticleInfo mode;

  /**
   * In the subclass, isFirst selects the root layout's top padding and isLast its bottom padding.
   */
  @Bindable
  protected boolean isFirst;

  @Bindable
  protected boolean isLast;

  @Bindable
  protected boolean mIsVisible;

  /**
   * Only five views are passed in; the subclass keeps the root layout, video time and label views
   * as its own private fields.
   */
  protected ItemRelativeVideoInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NearCheckBox checkBox, SimpleDraweeView image, TextView sourceName,
      TextView title, TextView watchCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.image = image;
    this.sourceName = sourceName;
    this.title = title;
    this.watchCount = watchCount;
  }

  public abstract void setMode(@Nullable ArticleInfo mode);

  @Nullable
  public ArticleInfo getMode() {
    return mode;
  }

  public abstract void setIsVisible(boolean isVisible);

  public boolean getIsVisible() {
    return mIsVisible;
  }

  public abstract void setIsFirst(boolean isFirst);

  public boolean getIsFirst() {
    return isFirst;
  }

  public abstract void setIsLast(boolean isLast);

  public boolean getIsLast() {
    return isLast;
  }

  /**
   * Supplies the default component and defers to the four-argument overload with the fixed layout
   * id.
   */
  @NonNull
  public static ItemRelativeVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRelativeVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRelativeVideoInfoBinding>inflateInternal(inflater, R.layout.item_relative_video_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static ItemRelativeVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRelativeVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRelativeVideoInfoBinding>inflateInternal(inflater, R.layout.item_relative_video_info, null, false, component);
  }

  public static ItemRelativeVideoInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Asks the library to build the binding for item_relative_video_info on an existing view and
   * casts the result to this type.
   */
  @Deprecated
  public static ItemRelativeVideoInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRelativeVideoInfoBinding)bind(component, view, R.layout.item_relative_video_info);
  }
}
