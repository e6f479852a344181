/*
 * Declares the typed view holder for the live_item_video list item. It holds final fields for the
 * cover, mask, labels and count texts, plus three bindable variables read by the layout's
 * expressions: the LiveListInfo, its list position and a LiveItemListener. The getters return the
 * stored variables, while the setters are abstract so the generated subclass can mark the matching
 * dirty bit and schedule a rebind on each change. The static inflate and bindView factories all
 * resolve to ViewDataBinding.inflateInternal or bind with R.layout.live_item_video, and the
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;
import com.heytap.live.business.commoninterface.bean.LiveListInfo;
import com.heytap.live.business_module.home_list.adapter.item.LiveItemListener;

public abstract class LiveItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomMask;

  @NonNull
  public final ImageView cover;

  /**
   * A ConstraintLayout guide that draws nothing; it has an id so it is exposed here, but no
   * binding expression sets it.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * The item's root view; the subclass attaches the click listener to it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView liveRoomLabel;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView operationLabel;

  @NonNull
  public final TextView popularityText;

  @NonNull
  public final TextView replayText;

  @NonNull
  public final TextView subscriptLabel;

  /**
   * Item data read in executeBindings for labels, title, counts and visibility; when null, texts
   * stay null and counts show 0.
   */
  @Bindable
  protected LiveListInfo mListInfo;

  /**
   * Adapter position passed unchanged to the listener on click; no view property uses it.
   */
  @Bindable
  protected int mPosition;

  /**
   * Receives clicks on rootLayout; while it is null, clicks do nothing.
   */
  @Bindable
  protected LiveItemListener mCallback;

  protected LiveItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomMask, ImageView cover, Guideline guideline, ConstraintLayout rootLayout,
      TextView liveRoomLabel, TextView title, ImageView operationLabel, TextView popularityText,
      TextView replayText, TextView subscriptLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMask = bottomMask;
    this.cover = cover;
    this.guideline = guideline;
    this.rootLayout = rootLayout;
    this.liveRoomLabel = liveRoomLabel;
    this.title = title;
    this.operationLabel = operationLabel;
    this.popularityText = popularityText;
    this.replayText = replayText;
    this.subscriptLabel = subscriptLabel;
  }

  @Nullable
  public LiveItemListener getCallback() {
    return mCallback;
  }

  @Nullable
  public LiveListInfo getListInfo() {
    return mListInfo;
  }

  public int getPosition() {
    return mPosition;
  }

  /**
   * Implementations store the value and flag a rebind, so callers should use these setters rather
   * than writing the protected fields.
   */
  public abstract void setCallback(@Nullable LiveItemListener callback);

  public abstract void setListInfo(@Nullable LiveListInfo listInfo);

  public abstract void setPosition(int position);

  @NonNull
  public static LiveItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; pass attachToRoot false when the parent will add the
    // view later, so root then only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveItemVideoBinding>inflateInternal(inflater, R.layout.live_item_video, root, attachToRoot, component);
  }

  @NonNull
  public static LiveItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveItemVideoBinding>inflateInternal(inflater, R.layout.live_item_video, null, false, component);
  }

  public static LiveItemVideoBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveItemVideoBinding bindView(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated live_item_video layout, because bind selects the
    // binding class from that layout id.
    return (LiveItemVideoBinding)bind(component, view, R.layout.live_item_video);
  }
}
