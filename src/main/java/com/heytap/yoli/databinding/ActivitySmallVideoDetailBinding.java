/*
 * Declares the view fields of the small video detail layout and the static ways to get a binding:
 * inflate a new view tree, or bind one that already exists. Each overload without a component
 * fills in DataBindingUtil.getDefaultComponent() and hands off to its twin that takes one. That
 * twin calls inflateInternal or bind with R.layout.activity_small_video_detail. The constructor
 * only stores the views it is given, so a subclass must look them up and pass them in.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.view.MaterialHeader;
import com.heytap.mid_kit.common.view.ScaleSimpleDraweeView;
import com.heytap.yoli.R;
import com.heytap.yoli.pocket.view.MyTouchView;
import com.heytap.yoli.pocket.view.MyTouchViewRight;
import com.heytap.yoli.small.detail.ui.RecyclerViewWithGestureDetector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivitySmallVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final ScaleSimpleDraweeView back;

  @NonNull
  public final RelativeLayout commentContainer;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final View ivGuide;

  @NonNull
  public final MyTouchView leftTouchView;

  @NonNull
  public final MyTouchViewRight otherView;

  /**
   * This field holds the binding of the included comment send layout, not a plain view.
   */
  @NonNull
  public final CommentSendViewBinding playbackDetailSend;

  @NonNull
  public final FrameLayout publisherContainer;

  @NonNull
  public final RecyclerViewWithGestureDetector recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout webviewContainer;

  protected ActivitySmallVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScaleSimpleDraweeView back, RelativeLayout commentContainer,
      ConstraintLayout constraintLayout, FrameLayout fragmentContainer, MaterialHeader header,
      View ivGuide, MyTouchView leftTouchView, MyTouchViewRight otherView,
      CommentSendViewBinding playbackDetailSend, FrameLayout publisherContainer,
      RecyclerViewWithGestureDetector recyclerView, SmartRefreshLayout refreshLayout,
      FrameLayout webviewContainer) {
    // _localFieldCount is the number of observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.commentContainer = commentContainer;
    this.constraintLayout = constraintLayout;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
    this.ivGuide = ivGuide;
    this.leftTouchView = leftTouchView;
    this.otherView = otherView;
    this.playbackDetailSend = playbackDetailSend;
    // This marks the include as contained in this binding, so it is tied to this binding instead
    // of standing alone.
    setContainedBinding(this.playbackDetailSend);
    this.publisherContainer = publisherContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.webviewContainer = webviewContainer;
  }

  @NonNull
  public static ActivitySmallVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot have the same meaning as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySmallVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySmallVideoDetailBinding>inflateInternal(inflater, R.layout.activity_small_video_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySmallVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySmallVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the view is returned detached and is not given layout params
    // from a parent.
    return ViewDataBinding.<ActivitySmallVideoDetailBinding>inflateInternal(inflater, R.layout.activity_small_video_detail, null, false, component);
  }

  public static ActivitySmallVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmallVideoDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind finds or creates the binding for this layout on the view, and the result is cast to
    // this class.
    return (ActivitySmallVideoDetailBinding)bind(component, view, R.layout.activity_small_video_detail);
  }
}
