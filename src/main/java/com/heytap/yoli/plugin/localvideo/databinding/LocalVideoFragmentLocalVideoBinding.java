/*
 * Declares the binding for the local video list screen. It exposes the nested header binding, a
 * progress bar, an error hint, the refreshable recycler list and an empty-state block, along with
 * five bindable values. The subclass implements the abstract setters: it pushes isShowBackIcon and
 * titleId down into the header and derives the progress, error and empty visibilities from the
 * LoadingState. Static inflate and bind methods resolve to the local_video_fragment_local_video
 * layout.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.publish.pojo.LoadingState;
import com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.heytap.yoli.plugin.localvideo.R;
import com.heytap.yoli.plugin.localvideo.list.pojo.VideoLocalFilterInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class LocalVideoFragmentLocalVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * A nested binding for the included header layout rather than a plain view; it is driven through
   * its own setters.
   */
  @NonNull
  public final LocalVideoHeaderBinding header;

  @NonNull
  public final NearCircleProgressBar progressBar;

  @NonNull
  public final TextView errorHint;

  @NonNull
  public final RecyclerViewWithTopLineKt recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTextView;

  @Bindable
  protected boolean mIsShowBackIcon;

  /**
   * A resource id that the subclass passes on to the header's setTitleResId.
   */
  @Bindable
  protected int titleId;

  /**
   * Kept for the layout. The subclass setter stores it without flagging a rebind, and pathLabels
   * is handled the same way.
   */
  @Bindable
  protected VideoLocalFilterInfo timeLabels;

  @Bindable
  protected VideoLocalFilterInfo pathLabels;

  /**
   * May be null; the subclass then treats loading, empty and error as false and hides the views
   * they control.
   */
  @Bindable
  protected LoadingState state;

  protected LocalVideoFragmentLocalVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, ConstraintLayout containerLayout,
      LocalVideoHeaderBinding header, NearCircleProgressBar progressBar, TextView errorHint,
      RecyclerViewWithTopLineKt recyclerView, SmartRefreshLayout refreshLayout,
      LinearLayout emptyLayout, TextView emptyTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.header = header;
    // Registers the header as a child binding so it follows this binding's rebind cycle. This must
    // come after the assignment above because it reads the field.
    setContainedBinding(this.header);
    this.progressBar = progressBar;
    this.errorHint = errorHint;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
    this.emptyTextView = emptyTextView;
  }

  public abstract void setIsShowBackIcon(boolean isShowBackIcon);

  public boolean getIsShowBackIcon() {
    return mIsShowBackIcon;
  }

  public abstract void setTitleId(int titleId);

  public int getTitleId() {
    return titleId;
  }

  public abstract void setTimeLabels(@Nullable VideoLocalFilterInfo timeLabels);

  @Nullable
  public VideoLocalFilterInfo getTimeLabels() {
    return timeLabels;
  }

  public abstract void setPathLabels(@Nullable VideoLocalFilterInfo pathLabels);

  @Nullable
  public VideoLocalFilterInfo getPathLabels() {
    return pathLabels;
  }

  public abstract void setState(@Nullable LoadingState state);

  @Nullable
  public LoadingState getState() {
    return state;
  }

  @NonNull
  public static LocalVideoFragmentLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil. Every inflate and bind overload
    // ends at the local_video_fragment_local_video layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalVideoFragmentLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocalVideoFragmentLocalVideoBinding>inflateInternal(inflater, R.layout.local_video_fragment_local_video, root, attachToRoot, component);
  }

  @NonNull
  public static LocalVideoFragmentLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalVideoFragmentLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocalVideoFragmentLocalVideoBinding>inflateInternal(inflater, R.layout.local_video_fragment_local_video, null, false, component);
  }

  /**
   * Attaches to an already inflated view instead of inflating a new one.
   */
  public static LocalVideoFragmentLocalVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalVideoFragmentLocalVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LocalVideoFragmentLocalVideoBinding)bind(component, view, R.layout.local_video_fragment_local_video);
  }
}
