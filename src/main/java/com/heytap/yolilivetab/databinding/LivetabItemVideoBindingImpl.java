/*
 * Turns one live-list entry into the video item's views: cover, title, labels, a popularity or
 * replay count, and their icons. Setters store a value, set a bit in mDirtyFlags and request a
 * rebind. executeBindings reads LiveListInfo fields, derives visibilities, drawables and count
 * text, and updates only the views whose masks match. The bits are 0x1 activity, 0x2 info, 0x8
 * operationLabelUrl and 0x10 coverUrl, and 0x20 means all. Within one pass, 0x40 and 0x80 mark
 * whether the entry is not a replay or is a replay, which picks the count shown.
 */
package com.heytap.yolilivetab.databinding;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.browser.player.ui.PlayerView;
import com.heytap.live.business.commoninterface.bean.LiveListInfo;
import com.heytap.mid_kit.common.binding.BindingAdapters;
import com.heytap.yolilivetab.BR;
import com.heytap.yolilivetab.R;
import com.heytap.yolilivetab.utils.NumberFormatter;

public class LivetabItemVideoBindingImpl extends LivetabItemVideoBinding {

  /**
   * No included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slots 8–11 hold views reached by id only; slots 0–7 are expression-bound views.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.play_content, 8);
    sViewsWithIds.put(R.id.player_view_placeholder, 9);
    sViewsWithIds.put(R.id.bottom_mask, 10);
    sViewsWithIds.put(R.id.guideline, 11);
  }

  /**
   * mapBindings fills a 12-slot array, matching the highest slot index 11 used below.
   */
  public LivetabItemVideoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  /**
   * The placeholder id in slot 9 supplies the playerView field.
   */
  private LivetabItemVideoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (SimpleDraweeView) bindings[10]
        , (SimpleDraweeView) bindings[1]
        , (Guideline) bindings[11]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (SimpleDraweeView) bindings[2]
        , (FrameLayout) bindings[8]
        , (PlayerView) bindings[9]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
    );
    this.coverImage.setTag(null);
    this.rootLayout.setTag(null);
    this.liveRoomLabel.setTag(null);
    this.title.setTag(null);
    this.operationLabelImage.setTag(null);
    this.popularityText.setTag(null);
    this.replayText.setTag(null);
    this.subscriptLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Replaces the bits with 0x20, which every input mask in executeBindings includes, so all views
   * refresh.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Ids not declared by this layout return false. For the position id, a null value throws
   * NullPointerException when unboxed for setPosition.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.activity == variableId) {
      setActivity((Activity) variable);
    } else if (BR.info == variableId) {
      setInfo((LiveListInfo) variable);
    } else if (BR.position == variableId) {
      setPosition((Integer) variable);
    } else if (BR.operationLabelUrl == variableId) {
      setOperationLabelUrl((String) variable);
    } else if (BR.coverUrl == variableId) {
      setCoverUrl((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable Activity Activity) {
    this.mActivity = Activity;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }

  @Override
  public void setInfo(@Nullable LiveListInfo Info) {
    this.info = Info;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.info);
    super.requestRebind();
  }

  /**
   * Only stores the value; no dirty bit is set and no rebind is requested.
   */
  @Override
  public void setPosition(int Position) {
    this.mPosition = Position;
  }

  @Override
  public void setOperationLabelUrl(@Nullable String OperationLabelUrl) {
    this.operationLabelUrl = OperationLabelUrl;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.operationLabelUrl);
    super.requestRebind();
  }

  @Override
  public void setCoverUrl(@Nullable String CoverUrl) {
    this.mCoverUrl = CoverUrl;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.coverUrl);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Copies and clears the bits under the lock so a setter called during this pass schedules
   * another one.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Activity activity = this.mActivity;
    LiveListInfo info = this.info;
    String operationLabelUrl = this.operationLabelUrl;
    String coverUrl = this.mCoverUrl;
    boolean isReplay = false;
    String roomLabel;
    int operationLabelVisibility;
    Drawable popularityDrawable;
    Drawable subscriptDrawable;
    Drawable replayDrawable;
    String titleText;
    int popularityVisibility;
    int liveRoomLabelVisibility;
    String subscriptText;

    // Mask 0x23 runs when activity, info or everything changed. Activity matters only for the
    // count text, which is formatted using activity.
    if ((dirtyFlags & 0x23L) != 0) {
      long infoDirty = dirtyFlags & 0x22L;
      if (infoDirty != 0) {
        String operationLabel;
        if (info != null) {
          operationLabel = info.getOperationLabel();
          roomLabel = info.getLiveRoomLabel();
          subscriptText = info.getSubscriptLabel();
          titleText = info.getTitle();
        } else {
          operationLabel = null;
          roomLabel = null;
          subscriptText = null;
          titleText = null;
        }
        // A null label is treated as not empty. Example: operationLabel null gives
        // operationLabelEmpty false, so operationLabelImage stays VISIBLE; a zero-length label
        // hides it.
        boolean operationLabelEmpty = operationLabel != null ? operationLabel.isEmpty() : false;
        if (infoDirty != 0) {
          if (operationLabelEmpty) {
            dirtyFlags |= 0x8000L;
          } else {
            dirtyFlags |= 0x4000L;
          }
        }
        // A zero-length roomLabel hides liveRoomLabel and shows popularityText; a null or
        // non-empty roomLabel does the opposite.
        boolean roomLabelEmpty = roomLabel != null ? roomLabel.isEmpty() : false;
        if ((dirtyFlags & 0x22L) != 0) {
          if (roomLabelEmpty) {
            dirtyFlags |= 0x200L;
            dirtyFlags |= 0x2000L;
          } else {
            dirtyFlags |= 0x100L;
            dirtyFlags |= 0x1000L;
          }
        }
        operationLabelVisibility = operationLabelEmpty ? View.GONE : View.VISIBLE;
        liveRoomLabelVisibility = roomLabelEmpty ? View.GONE : View.VISIBLE;
        // the popularity text takes the place of an empty live room label
        popularityVisibility = roomLabelEmpty ? View.VISIBLE : View.GONE;
      } else {
        // Reached when only activity changed. These values stay unused because the views that take
        // them update only under mask 0x22.
        roomLabel = null;
        subscriptText = null;
        titleText = null;
        operationLabelVisibility = 0;
        popularityVisibility = 0;
        liveRoomLabelVisibility = 0;
      }

      // A null info counts as type 0, which is not 3, so it gets the subscript drawable and the
      // popularity count.
      int liveType = (info != null) ? info.getLiveType() : 0;
      long typeDirty = dirtyFlags & 0x22L;
      if (typeDirty != 0) {
        boolean notReplay = liveType != 3;
        if (typeDirty != 0) {
          if (notReplay) {
            dirtyFlags |= 0x80000L;
          } else {
            dirtyFlags |= 0x40000L;
          }
        }
        // The subscript label gets its start icon only when the entry is not a replay; for type 3
        // it gets null.
        subscriptDrawable = notReplay
            ? getDrawableFromResource(this.subscriptLabel, R.drawable.live_subscriptlabel)
            : null;
      } else {
        subscriptDrawable = null;
      }

      // live type 3 is a replay
      isReplay = liveType == 3;
      // These bits select the count below: 0x80 marks a replay and 0x40 marks anything else, and
      // exactly one is set whenever this block runs.
      if ((dirtyFlags & 0x23L) != 0) {
        if (isReplay) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
      if ((dirtyFlags & 0x22L) != 0) {
        if (isReplay) {
          dirtyFlags |= 0x800L;
          dirtyFlags |= 0x20000L;
        } else {
          dirtyFlags |= 0x400L;
          dirtyFlags |= 0x10000L;
        }
      }
      // Both count views get the same icon: the replay drawable for type 3, otherwise the
      // popularity drawable.
      if ((dirtyFlags & 0x22L) != 0) {
        replayDrawable = getDrawableFromResource(this.replayText,
            isReplay ? R.drawable.livetab_replay : R.drawable.livetab_poopularity);
        popularityDrawable = getDrawableFromResource(this.popularityText,
            isReplay ? R.drawable.livetab_replay : R.drawable.livetab_poopularity);
      } else {
        popularityDrawable = null;
        replayDrawable = null;
      }
    } else {
      subscriptText = null;
      roomLabel = null;
      popularityDrawable = null;
      replayDrawable = null;
      subscriptDrawable = null;
      titleText = null;
      liveRoomLabelVisibility = 0;
      operationLabelVisibility = 0;
      popularityVisibility = 0;
    }

    // Each mask pairs one input bit with the 0x20 full-rebind bit.
    long operationLabelUrlDirty = dirtyFlags & 0x28L;
    long coverUrlDirty = dirtyFlags & 0x30L;
    long popularityDirty = dirtyFlags & 0x40L;
    // Popularity is read only on the non-replay path; a null info yields 0.
    long popularity = popularityDirty != 0 && info != null ? info.getPopularity() : 0L;
    long replayDirty = dirtyFlags & 0x80L;
    long replayCount;
    // safeUnbox turns a null replay count, or a null info, into 0.
    if (replayDirty != 0) {
      replayCount = ViewDataBinding.safeUnbox(Long.valueOf(ViewDataBinding.safeUnbox(info != null
          ? info.getReplayCount() : null)));
    } else {
      replayCount = 0L;
    }
    String replayCountText;
    String popularityCountText;
    // Only the count matching the chosen path is formatted with NumberFormatter; the other stays
    // null.
    if ((dirtyFlags & 0xc0L) != 0) {
      replayCountText = replayDirty != 0
          ? NumberFormatter.instance.unitConversion(replayCount, activity) : null;
      popularityCountText = popularityDirty != 0
          ? NumberFormatter.instance.unitConversion(popularity, activity) : null;
    } else {
      popularityCountText = null;
      replayCountText = null;
    }
    // Example: liveType 3 with a replay count of 1500 sets 0x80, so countText is the formatted
    // 1500, and both popularityText and replayText receive it.
    long countDirty = dirtyFlags & 0x23L;
    // replays show the replay count, everything else the popularity
    String countText = countDirty != 0 ? (isReplay ? replayCountText : popularityCountText) : null;

    // The cover is reloaded only when coverUrl changed or on a full rebind, not when info alone
    // changes.
    if (coverUrlDirty != 0) {
      BindingAdapters.loadImage(this.coverImage, coverUrl);
    }
    // Mask 0x22 applies every info-derived text, visibility and icon together, so they always come
    // from the same info.
    if ((dirtyFlags & 0x22L) != 0) {
      TextViewBindingAdapter.setText(this.liveRoomLabel, roomLabel);
      this.liveRoomLabel.setVisibility(liveRoomLabelVisibility);
      TextViewBindingAdapter.setText(this.title, titleText);
      this.operationLabelImage.setVisibility(operationLabelVisibility);
      TextViewBindingAdapter.setDrawableStart(this.popularityText, popularityDrawable);
      this.popularityText.setVisibility(popularityVisibility);
      TextViewBindingAdapter.setDrawableStart(this.replayText, replayDrawable);
      // replayText uses the live-room label's visibility, so it is shown exactly when that label
      // is shown.
      this.replayText.setVisibility(liveRoomLabelVisibility);
      TextViewBindingAdapter.setDrawableStart(this.subscriptLabel, subscriptDrawable);
      TextViewBindingAdapter.setText(this.subscriptLabel, subscriptText);
    }
    // The operation label image's URL and its visibility come from different inputs and are
    // applied separately.
    if (operationLabelUrlDirty != 0) {
      BindingAdapters.loadImage(this.operationLabelImage, operationLabelUrl);
    }
    // countText is written to both count views; which one the user sees depends on the
    // visibilities set above.
    if (countDirty != 0) {
      TextViewBindingAdapter.setText(this.popularityText, countText);
      TextViewBindingAdapter.setText(this.replayText, countText);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
