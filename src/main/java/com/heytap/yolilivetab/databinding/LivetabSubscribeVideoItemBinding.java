/*
 * Declares the binding for one subscribe video item. It holds final references to ten views and
 * five bindable values: a context, the list info, an operation label URL, a position and a cover
 * URL. Each bindable has an abstract setter that a subclass implements and a getter that returns
 * the protected field. The static inflate and bind methods reach ViewDataBinding with the
 * subscribe video item layout resource, and the overloads without a component argument use the
 * default component from DataBindingUtil.
 */
package com.heytap.yolilivetab.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.live.business.commoninterface.bean.LiveListInfo;
import com.heytap.yolilivetab.R;

public abstract class LivetabSubscribeVideoItemBinding extends ViewDataBinding {

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  /**
   * Held with the other bindables, which are all protected so subclass setters can write them.
   */
  @Bindable
  protected Context mContext;

  @Bindable
  protected LiveListInfo mInfo;

  @NonNull
  public final SimpleDraweeView labelImage;

  @Bindable
  protected String mOperationLabelUrl;

  /**
   * An int, so it reads 0 until setPosition runs, whereas the other bindables read null.
   */
  @Bindable
  protected int mPosition;

  @Bindable
  protected String mCoverUrl;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final SimpleDraweeView avatarImage;

  /**
   * The parameter order differs from the field order, with avatarImage second and labelImage
   * seventh. Subclasses must pass the views in this parameter order, because each is assigned
   * positionally.
   */
  protected LivetabSubscribeVideoItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView coverImage, SimpleDraweeView avatarImage,
      Guideline guideline, ConstraintLayout itemRoot, TextView nameText, TextView timeText,
      SimpleDraweeView labelImage, TextView countText, TextView subtitleText,
      TextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.guideline = guideline;
    this.itemRoot = itemRoot;
    this.nameText = nameText;
    this.timeText = timeText;
    this.labelImage = labelImage;
    this.countText = countText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
  }

  /**
   * Each abstract setter is left to the subclass, which decides how the new value reaches the
   * views.
   */
  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  public abstract void setInfo(@Nullable LiveListInfo info);

  @Nullable
  public LiveListInfo getInfo() {
    // Returns null until setInfo stores a value.
    return mInfo;
  }

  public abstract void setOperationLabelUrl(@Nullable String operationLabelUrl);

  public abstract void setPosition(int position);

  public int getPosition() {
    // Returns 0 before any position has been set.
    return mPosition;
  }

  public abstract void setCoverUrl(@Nullable String coverUrl);

  @Nullable
  public String getCoverUrl() {
    // Returns null until setCoverUrl stores a value.
    return mCoverUrl;
  }

  @Nullable
  public String getOperationLabelUrl() {
    return mOperationLabelUrl;
  }

  @NonNull
  public static LivetabSubscribeVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabSubscribeVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; the item stays detached until
    // added elsewhere.
    return ViewDataBinding.<LivetabSubscribeVideoItemBinding>inflateInternal(inflater, R.layout.livetab_subscribe_video_item, root, attachToRoot, component);
  }

  @NonNull
  public static LivetabSubscribeVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabSubscribeVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates a detached item without parent layout parameters.
    return ViewDataBinding.<LivetabSubscribeVideoItemBinding>inflateInternal(inflater, R.layout.livetab_subscribe_video_item, null, false, component);
  }

  public static LivetabSubscribeVideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivetabSubscribeVideoItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects view to be the root of the subscribe video item layout named by the resource ID
    // passed here.
    return (LivetabSubscribeVideoItemBinding)bind(component, view, R.layout.livetab_subscribe_video_item);
  }
}
