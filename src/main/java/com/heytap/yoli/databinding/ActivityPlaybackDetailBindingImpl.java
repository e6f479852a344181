/*
 * Implements the playback detail binding. The constructor maps thirteen slots from the inflated
 * tree, takes the two include bindings from them and wraps slot 9 with
 * LayoutDetailHeadBroadcastBinding.bind, then invalidates everything. The three bindable values
 * are only stored by their setters; executeBindings reads none of them and just snapshots and
 * clears mDirtyFlags before running the recommend and detail_back bindings in that order. Changes
 * from those two includes arrive through onFieldChange as local fields 0 and 1 and set bits 0x1
 * and 0x2.
 */
package com.heytap.yoli.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.browser.video.common.databinding.DetailBackBinding;
import com.heytap.player.widget.HeytapPlayerView;
import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class ActivityPlaybackDetailBindingImpl extends ActivityPlaybackDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Thirteen slots: 0 is the root RelativeLayout, 1 is playbackLayout, 2 is the land recommend
    // include, 3 is detail_back, and 4 to 12 are the views listed by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // Both includes sit under slot 1, playbackLayout, not under the root; their slots 2 and 3
    // follow the order of the layout names.
    sIncludes.setIncludes(1, 
        new String[] {"layout_detail_land_recommend", "detail_back"},
        new int[] {2, 3},
        new int[] {R.layout.layout_detail_land_recommend, R.layout.detail_back});
    sViewsWithIds = new SparseIntArray();
    // Slot 4 is passed on as playerWrapper and slot 5 as playerView2.
    sViewsWithIds.put(R.id.playback_detail_play_wrapper, 4);
    sViewsWithIds.put(R.id.playback_detail_exoplayerview, 5);
    sViewsWithIds.put(R.id.detail_share, 6);
    sViewsWithIds.put(R.id.detail_tip, 7);
    sViewsWithIds.put(R.id.playback_bottom, 8);
    sViewsWithIds.put(R.id.head_broadcast_container, 9);
    sViewsWithIds.put(R.id.detail_transmit, 10);
    sViewsWithIds.put(R.id.detail_layout, 11);
    sViewsWithIds.put(R.id.layout_auto_play, 12);
  }

  public ActivityPlaybackDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityPlaybackDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields: 0 is the recommend include and 1 is detail_back, matching onFieldChange;
    // slot 9 is a plain view here, so it is turned into a nested binding by that class's own bind.
    super(bindingComponent, root, 2
        , (DetailBackBinding) bindings[3]
        , (LayoutDetailLandRecommendBinding) bindings[2]
        , (RelativeLayout) bindings[0]
        , (ImageView) bindings[6]
        , (FrameLayout) bindings[7]
        , (RelativeLayout) bindings[8]
        , (HeytapPlayerView) bindings[5]
        , (RelativeLayout) bindings[1]
        , (FrameLayout) bindings[4]
        , LayoutDetailHeadBroadcastBinding.bind((View) bindings[9])
        , (ImageView) bindings[10]
        , (FrameLayout) bindings[11]
        , (FrameLayout) bindings[12]
        );
    this.rootLayout.setTag(null);
    // Both slot 0 and slot 1 carried mapping tags, so both are cleared before the root is linked
    // to this binding.
    this.playbackLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x20 is flag 5 in the mapping below; the assignment discards bits 0x1 and 0x2.
        mDirtyFlags = 0x20L;
    }
    recommendVideoContainer.invalidateAll();
    // Only the two contained bindings are invalidated; headBroadcastContainer is left as it is.
    detailBackBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (recommendVideoContainer.hasPendingBindings()) {
        return true;
    }
    if (detailBackBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 14, 1 and 28 select info, activity and uiStatus; any other id returns false.
    if (14 == variableId) {
      setInfo((FeedsVideoInterestInfo) variable);
    }
    else if (1 == variableId) {
      setActivity((Activity) variable);
    }
    else if (28 == variableId) {
      // The value is unboxed, so a null Integer throws NullPointerException here.
      setUiStatus((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setInfo(@Nullable FeedsVideoInterestInfo info) {
    // Only stores the value, which getInfo reads back.
    this.info = info;
  }

  @Override
  public void setActivity(@Nullable Activity activity) {
    this.mActivity = activity;
  }

  @Override
  public void setUiStatus(int uiStatus) {
    this.uiStatus = uiStatus;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded to both contained bindings so they observe with the same lifecycle owner.
    recommendVideoContainer.setLifecycleOwner(lifecycleOwner);
    detailBackBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the recommend include; the cast relies on that numbering.
        return onChangeDetailLandRecommend((LayoutDetailLandRecommendBinding) object, fieldId);
      case 1 :
        return onChangeDetailHead((DetailBackBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDetailLandRecommend(LayoutDetailLandRecommendBinding DetailLandRecommend,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeDetailHead(DetailBackBinding DetailHead, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // Reached for detail_back, local field 1; bit 0x2 keeps hasPendingBindings true until
            // the next pass.
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Cleared together with the read so bits set afterwards survive for the next pass; the
      // snapshot itself is not used further.
      mDirtyFlags = 0;
    }
    // The recommend include runs before detail_back; each executes only its own pending work.
    executeBindingsOn(recommendVideoContainer);
    executeBindingsOn(detailBackBinding);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): detailLandRecommend
      flag 1 (0x2L): detailHead
      flag 5 (0x20L): null
    flag mapping end*/
}
