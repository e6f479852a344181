/*
 * Declares the binding for the local video header layout: the back icon, title text, filter image
 * and root views, plus two bindable values, a title string resource id and whether to show the
 * back icon. Every inflate and bind overload resolves to the base class with the header layout
 * resource. The concrete subclass implements the setters, which store a value and schedule a
 * rebind.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.localvideo.R;

public abstract class LocalVideoHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Holds a string resource id, not text; the subclass turns it into the title string during
   * rebind.
   */
  @Bindable
  protected int mTitleResId;

  /**
   * Only the subclass setter changes this; the getter returns false until a value is set.
   */
  @Bindable
  protected boolean mIsShowBackIcon;

  protected LocalVideoHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView filterImage, LinearLayout rootLayout, ImageView backIcon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterImage = filterImage;
    this.rootLayout = rootLayout;
    this.backIcon = backIcon;
    this.titleText = titleText;
  }

  public abstract void setTitleResId(int titleResId);

  public int getTitleResId() {
    return mTitleResId;
  }

  public abstract void setIsShowBackIcon(boolean isShowBackIcon);

  public boolean getIsShowBackIcon() {
    return mIsShowBackIcon;
  }

  @NonNull
  public static LocalVideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalVideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocalVideoHeaderBinding>inflateInternal(inflater, R.layout.local_video_header, root, attachToRoot, component);
  }

  @NonNull
  public static LocalVideoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalVideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root in a hierarchy itself.
    return ViewDataBinding.<LocalVideoHeaderBinding>inflateInternal(inflater, R.layout.local_video_header, null, false, component);
  }

  public static LocalVideoHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalVideoHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (LocalVideoHeaderBinding)bind(component, view, R.layout.local_video_header);
  }
}
