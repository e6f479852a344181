/*
 * Holds the view references and bindable values for the video list-item layout, and gives static
 * helpers that inflate that layout or attach to an existing view. Subclasses supply the setters
 * that record a value and refresh the views that depend on it. The inflate and bind helpers return
 * the binding that the data-binding runtime creates for the layout resource.
 */
package com.heytap.yolilivetab.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.browser.player.ui.PlayerView;
import com.heytap.live.business.commoninterface.bean.LiveListInfo;
import com.heytap.yolilivetab.R;

/**
 * Each public view field is set once in the constructor from the array the subclass builds, and is
 * final afterwards.
 */
public abstract class LivetabItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView bottomMask;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView liveRoomLabel;

  @NonNull
  public final TextView title;

  @NonNull
  public final SimpleDraweeView operationLabelImage;

  @NonNull
  public final FrameLayout playContent;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView popularityText;

  @NonNull
  public final TextView replayText;

  @NonNull
  public final TextView subscriptLabel;

  /**
   * The bindable fields hold the values last passed to the setters; the getters return them
   * unchanged, and they are null until a setter is called.
   */
  @Bindable
  protected Activity mActivity;

  @Bindable
  protected LiveListInfo info;

  /**
   * An int, so it defaults to 0 rather than null before setPosition runs.
   */
  @Bindable
  protected int mPosition;

  @Bindable
  protected String operationLabelUrl;

  @Bindable
  protected String mCoverUrl;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the subclass passes
   * 0.
   */
  protected LivetabItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView bottomMask, SimpleDraweeView coverImage, Guideline guideline,
      ConstraintLayout rootLayout, TextView liveRoomLabel, TextView title,
      SimpleDraweeView operationLabelImage, FrameLayout playContent, PlayerView playerView,
      TextView popularityText, TextView replayText, TextView subscriptLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMask = bottomMask;
    this.coverImage = coverImage;
    this.guideline = guideline;
    this.rootLayout = rootLayout;
    this.liveRoomLabel = liveRoomLabel;
    this.title = title;
    this.operationLabelImage = operationLabelImage;
    this.playContent = playContent;
    this.playerView = playerView;
    this.popularityText = popularityText;
    this.replayText = replayText;
    this.subscriptLabel = subscriptLabel;
  }

  /**
   * Each setter is abstract because the subclass decides which dirty bit to set and whether to
   * request a rebind.
   */
  public abstract void setActivity(@Nullable Activity activity);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }

  public abstract void setInfo(@Nullable LiveListInfo info);

  @Nullable
  public LiveListInfo getInfo() {
    return info;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setOperationLabelUrl(@Nullable String operationLabelUrl);

  @Nullable
  public String getOperationLabelUrl() {
    return operationLabelUrl;
  }

  public abstract void setCoverUrl(@Nullable String coverUrl);

  @Nullable
  public String getCoverUrl() {
    return mCoverUrl;
  }

  /**
   * Uses the default DataBindingComponent and defers to the overload that inflates the layout
   * resource.
   */
  @NonNull
  public static LivetabItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot follows the LayoutInflater rule: when true the new view is added to root, and
   * when false root only supplies layout parameters.
   */
  @Deprecated
  @NonNull
  public static LivetabItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LivetabItemVideoBinding>inflateInternal(inflater, R.layout.livetab_item_video, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached and gets no parent layout parameters.
   */
  @NonNull
  public static LivetabItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LivetabItemVideoBinding>inflateInternal(inflater, R.layout.livetab_item_video, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout. The cast fails if the view came from
   * another layout.
   */
  public static LivetabItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivetabItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LivetabItemVideoBinding)bind(component, view, R.layout.livetab_item_video);
  }
}
