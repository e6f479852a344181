/*
 * Exposes typed references to the views of the item_relative_video_info_big_pic layout and holds
 * the four bindable values an item shows: an ArticleInfo plus three boolean flags. Callers get an
 * instance through inflate or bind, then pass data through the abstract setters. The concrete
 * subclass implements those setters: it records what changed and schedules a rebind. The getters
 * only return the stored fields. The view fields are fixed at construction, so the same views are
 * reused for every value bound later.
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

public abstract class ItemRelativeVideoInfoBigPicBinding extends ViewDataBinding {
  @NonNull
  public final NearCheckBox checkBox;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView videoTime;

  /**
   * Assigned like the other views, but in the subclass this view is found by its id rather than by
   * a binding tag, and no expression ever writes to it.
   */
  @NonNull
  public final TextView timeSplit;

  @NonNull
  public final TextView watchCount;

  /**
   * The subclass reads this during each bind pass; when it is null, every text and image derived
   * from it is bound from default values instead.
   */
  @Bindable
  protected ArticleInfo mode;

  @Bindable
  protected boolean isFirst;

  @Bindable
  protected boolean isLast;

  /**
   * Backs getIsVisible and setIsVisible; despite the m prefix, the subclass announces changes
   * under the property id isVisible.
   */
  @Bindable
  protected boolean mIsVisible;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks; the subclass passes
   * 0.
   */
  protected ItemRelativeVideoInfoBigPicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NearCheckBox checkBox, SimpleDraweeView image, TextView sourceName,
      TextView title, TextView videoTime, TextView timeSplit, TextView watchCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.image = image;
    this.sourceName = sourceName;
    this.title = title;
    this.videoTime = videoTime;
    this.timeSplit = timeSplit;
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
   * Supplies the default component and defers to the four-argument overload, which inflates the
   * fixed layout id.
   */
  @NonNull
  public static ItemRelativeVideoInfoBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRelativeVideoInfoBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRelativeVideoInfoBigPicBinding>inflateInternal(inflater, R.layout.item_relative_video_info_big_pic, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static ItemRelativeVideoInfoBigPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRelativeVideoInfoBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRelativeVideoInfoBigPicBinding>inflateInternal(inflater, R.layout.item_relative_video_info_big_pic, null, false, component);
  }

  /**
   * For a view already inflated from item_relative_video_info_big_pic; the layout id passed on
   * tells the library which binding to build, and the result is cast to this type.
   */
  public static ItemRelativeVideoInfoBigPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRelativeVideoInfoBigPicBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRelativeVideoInfoBigPicBinding)bind(component, view, R.layout.item_relative_video_info_big_pic);
  }
}
