/*
 * Each setter stores its variable, sets its bit under the lock, notifies observers and requests a
 * rebind. executeBindings takes and clears the bits in one step and updates only the views whose
 * inputs changed. Name and avatar are set together, the title alone, and the description from both
 * info and viewCntTextView. The root ConstraintLayout is slot 0 of the 19 mapped slots.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.mid_kit.common.binding.BindingAdapters;
import com.heytap.mid_kit.common.utils.VideoDisplayUtils;
import com.heytap.yoli.plugin.maintab.BR;
import com.heytap.yoli.plugin.maintab.R;

/**
 * Views are found by id. Title and view count follow info, name and avatar follow publisherInfo.
 * Dirty bits: 0x1 publisherInfo, 0x2 viewCntTextView, 0x4 info, 0x8 a full rebind.
 */
public class MainTabLiveRoomItemBindingImpl extends MainTabLiveRoomItemBinding {

  /**
   * Maps each view id to its slot; slots do not follow the order here (cover_image is 3,
   * download_button is 1), and the constructor reads them by slot.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cover_image, 3);
    sViewsWithIds.put(R.id.download_button, 1);
    sViewsWithIds.put(R.id.live_animation, 2);
    sViewsWithIds.put(R.id.follow_animation, 4);
    sViewsWithIds.put(R.id.title_view, 5);
    sViewsWithIds.put(R.id.info_layout, 6);
    sViewsWithIds.put(R.id.avatar_image, 7);
    sViewsWithIds.put(R.id.badge_image, 8);
    sViewsWithIds.put(R.id.divider, 9);
    sViewsWithIds.put(R.id.nickname_view, 10);
    sViewsWithIds.put(R.id.description_view, 11);
    sViewsWithIds.put(R.id.label, 12);
    sViewsWithIds.put(R.id.live_bar, 13);
    sViewsWithIds.put(R.id.title_layout, 14);
    sViewsWithIds.put(R.id.avatar, 15);
    sViewsWithIds.put(R.id.header_icon, 16);
    sViewsWithIds.put(R.id.preview_image, 17);
    sViewsWithIds.put(R.id.preview_imagebig, 18);
  }

  /**
   * All bits are set until invalidateAll replaces them with the full-pass bit.
   */
  private long mDirtyFlags = -1L;

  public MainTabLiveRoomItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 slots: the root plus the 18 ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
  }

  private MainTabLiveRoomItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, is handed to the base class as a field of its own.
    super(bindingComponent, root, 0
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
        , (com.heytap.mid_kit.common.ad.market.BrowserInstallLoadProgress) bindings[1]
        , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.airbnb.lottie.LottieAnimationView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[15]
        , (com.airbnb.lottie.LottieAnimationView) bindings[16]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[17]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[18]
        );
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending bits with the full-pass bit alone, which every check in
      // executeBindings includes.
      mDirtyFlags = 0x8L;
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
    // A value of the wrong type fails with ClassCastException; an unknown id returns false.
    if (BR.publisherInfo == variableId) {
      setPublisherInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo) variable);
    } else if (BR.viewCntTextView == variableId) {
      setViewCntTextView((android.widget.TextView) variable);
    } else if (BR.info == variableId) {
      setInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setPublisherInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo publisherInfo) {
    this.publisherInfo = publisherInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers hear of the change first; the views update later in executeBindings.
    notifyPropertyChanged(BR.publisherInfo);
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
  public void setInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo info) {
    this.info = info;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.info);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Bits set while binding stay for the next pass.
      mDirtyFlags = 0;
    }
    // 0x9 is publisherInfo plus the full pass; a null publisherInfo passes null for both the name
    // and the avatar url.
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.nicknameView, publisherInfo != null ? publisherInfo.getName() : null);
      BindingAdapters.loadImage(this.avatarImage, publisherInfo != null ? publisherInfo.getAvatarUrl() : null);
    }
    // 0xc is info plus the full pass.
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.titleView, info != null ? info.getTitle() : null);
    }
    // 0xe covers viewCntTextView, info and the full pass, because the count text depends on both.
    // Example: after only setViewCntTextView the flags are 0x2; 0x2 & 0xe is nonzero, while 0x2 &
    // 0x9 and 0x2 & 0xc are 0, so only the description is rebound.
    if ((dirtyFlags & 0xeL) != 0) {
      // With no info the count is 0.
      int viewCnt = info != null ? info.getVideoViewCnt() : 0;
      TextViewBindingAdapter.setText(this.descriptionView,
          VideoDisplayUtils.toVideoViewCnt2(this.viewCntTextView, viewCnt));
    }
  }
}
