/*
 * Binds one live-video feed row: the constructor maps the row's seven views by id, stores them in
 * the base class and schedules a first full bind. The setters for info and viewCntTextView each
 * store the value, set a dirty bit, notify the property and request a rebind. executeBindings then
 * takes the dirty bits and writes the formatted view count into viewCountView. mDirtyFlags is the
 * state that setters and the bind pass share, and every read or write of it holds the lock on
 * this.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.mid_kit.common.utils.VideoDisplayUtils;
import com.heytap.yoli.plugin.maintab.BR;
import com.heytap.yoli.plugin.maintab.R;

/**
 * Views are found by id. The view count follows info and viewCntTextView. Dirty bits: 0x1 info,
 * 0x2 viewCntTextView, 0x4 a full rebind.
 */
public class MainTabLiveVideoItemBindingImpl extends MainTabLiveVideoItemBinding {

  /**
   * Each id maps to a slot in the array that mapBindings fills, and the private constructor casts
   * those slots by index; for example view_count_view goes to slot 6, which is cast to TextView,
   * so the ids and the casts must change together.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.item_container, 0);
    sViewsWithIds.put(R.id.drawee_view, 1);
    sViewsWithIds.put(R.id.cover_image, 2);
    sViewsWithIds.put(R.id.player_root_view, 3);
    sViewsWithIds.put(R.id.player_view_placeholder, 4);
    sViewsWithIds.put(R.id.animation_view, 5);
    sViewsWithIds.put(R.id.view_count_view, 6);
  }

  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor calls
   * invalidateAll, which narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;

  public MainTabLiveVideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the length of the bindings array, one slot for each id in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private MainTabLiveVideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable is tracked, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (com.heytap.yoli.plugin.maintab.view.LiveVideoGroupPlayerView) bindings[4]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps a setter on another thread from racing the copy-and-clear in executeBindings.
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.info == variableId) {
      setInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo) variable);
    } else if (BR.viewCntTextView == variableId) {
      setViewCntTextView((android.widget.TextView) variable);
    } else if (BR.activity == variableId) {
      setActivity((android.app.Activity) variable);
    } else {
      // An unknown id returns false, so the caller can tell that this layout has no such variable.
      return false;
    }
    return true;
  }

  @Override
  public void setInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo info) {
    this.info = info;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.info);
    super.requestRebind();
  }

  @Override
  public void setViewCntTextView(@Nullable android.widget.TextView viewCntTextView) {
    this.viewCntTextView = viewCntTextView;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewCntTextView);
    super.requestRebind();
  }

  @Override
  public void setActivity(@Nullable android.app.Activity activity) {
    // Only stored: it sets no dirty bit, and executeBindings does not read it.
    this.mActivity = activity;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a setter that runs during the bind
      // sets fresh bits and schedules another pass instead of having its change lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Any of the three bits rebinds the count. With info null, viewCnt is 0, and 0 goes to
    // toVideoViewCnt2 along with the current viewCntTextView.
    if ((dirtyFlags & 0x7L) != 0) {
      int viewCnt = info != null ? info.getVideoViewCnt() : 0;
      TextViewBindingAdapter.setText(this.viewCountView,
          VideoDisplayUtils.toVideoViewCnt2(this.viewCntTextView, viewCnt));
    }
  }
}
