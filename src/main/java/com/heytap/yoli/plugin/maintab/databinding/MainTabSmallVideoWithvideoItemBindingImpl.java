/*
 * Fills the small-video item's views from info and viewCntTextView. setInfo and setViewCntTextView
 * store the value, mark a bit in mDirtyFlags, notify listeners and request a rebind.
 * executeBindings then copies and clears the flags under the lock. It recomputes only the values
 * whose inputs changed and writes them to the like view, like count, title and view count. The
 * constructor resolves the views once and calls invalidateAll, so the first pass sets every bound
 * view.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.mid_kit.common.binding.BindingAdapters;
import com.heytap.mid_kit.common.utils.VideoDisplayUtils;
import com.heytap.yoli.plugin.maintab.BR;
import com.heytap.yoli.plugin.maintab.R;

public class MainTabSmallVideoWithvideoItemBindingImpl extends MainTabSmallVideoWithvideoItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives the bindings-array slot for each view found by id; slots 5 to 13 come from here, while
   * slots 0 to 4 hold the views that carry bound expressions.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.video_image, 5);
    sViewsWithIds.put(R.id.video_image_top, 6);
    sViewsWithIds.put(R.id.space_start, 7);
    sViewsWithIds.put(R.id.space_bottom, 8);
    sViewsWithIds.put(R.id.player_view_content, 9);
    sViewsWithIds.put(R.id.player_view_placeholder, 10);
    sViewsWithIds.put(R.id.time_content, 11);
    sViewsWithIds.put(R.id.going_ani, 12);
    sViewsWithIds.put(R.id.left_time, 13);
  }

  // dirty bits: 0x1 info, 0x4 viewCntTextView, 0x10 full rebind
  private long mDirtyFlags = -1L;

  public MainTabSmallVideoWithvideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the length of the bindings array, one slot for each index read in the constructor
    // below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private MainTabSmallVideoWithvideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the parent constructor expects for that view, so the indices
    // here must match the slots filled by mapBindings.
    super(bindingComponent, root, 0
        , (com.heytap.mid_kit.common.view.PraiseView) bindings[3]
        , (com.airbnb.lottie.LottieAnimationView) bindings[12]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[4]
        , (android.widget.FrameLayout) bindings[9]
        , (com.heytap.yoli.plugin.maintab.view.SmallVideoGroupPlayerView) bindings[10]
        , (android.widget.Space) bindings[8]
        , (android.widget.Space) bindings[7]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[1]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
        , (android.widget.TextView) bindings[2]
        );
    // These five views were located through their tags during mapBindings; the tags are cleared
    // once the references are held in fields.
    this.likeView.setTag(null);
    this.contentFrame.setTag(null);
    this.likeCount.setTag(null);
    this.title.setTag(null);
    this.viewCount.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with only the full-rebind bit 0x10, which every mask in
    // executeBindings includes, so the first pass writes all bound views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough because 0x10 alone already selects every block that any other
        // bit would.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit still set, whether from a setter or from invalidateAll, means executeBindings
        // has work left.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.info == variableId) {
        setInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo) variable);
      }
      else if (BR.position == variableId) {
        // The cast unboxes the Object, so passing null for position throws NullPointerException.
        setPosition((int) variable);
      }
      else if (com.heytap.yoli.plugin.maintab.BR.viewCntTextView == variableId) {
        setViewCntTextView((TextView) variable);
      }
      else if (com.heytap.yoli.plugin.maintab.BR.activity == variableId) {
        setActivity((android.app.Activity) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo Info) {
    this.info = Info;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.info);
    super.requestRebind();
  }
  @Override
  public void setPosition(int Position) {
    this.mPosition = Position;
  }
  @Override
  public void setViewCntTextView(@Nullable android.widget.TextView viewCntTextView) {
    this.viewCntTextView = viewCntTextView;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(com.heytap.yoli.plugin.maintab.BR.viewCntTextView);
    super.requestRebind();
  }
  @Override
  public void setActivity(@Nullable android.app.Activity activity) {
    this.mActivity = activity;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags in one locked step means a setter called during this pass
    // marks bits for the next pass instead of having them wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo info = this.info;
    java.lang.String videoViewCntToString = null;
    java.lang.String likeCnt = null;
    java.lang.String infoTitle = null;
    boolean infoLike = false;
    android.widget.TextView viewCntTextView = this.viewCntTextView;

    // 0x15 is info (0x1), viewCntTextView (0x4) or full rebind (0x10), because the view count
    // depends on both variables; for example, setViewCntTextView alone leaves flags at 0x4, so
    // this block runs but the nested 0x11 block does not.
    if ((dirtyFlags & 0x15L) != 0) {
            // With null info the count stays 0 and is still formatted, so viewCount gets the
            // formatted form of zero rather than being left unchanged.
            int infoVideoViewCnt = 0;
            if(info != null) {
                // read info.videoViewCnt
                infoVideoViewCnt = info.getVideoViewCnt();
            }
            // read VideoDisplayUtils.toVideoViewCnt2(viewCntTextView, info.videoViewCnt)
            videoViewCntToString = VideoDisplayUtils.toVideoViewCnt2(viewCntTextView, infoVideoViewCnt);

            // Like state, title and like count depend only on info, so 0x11 (info or full rebind)
            // guards them.
            if((dirtyFlags & 0x11L) != 0) {
                    int infoLikeCnt = 0;
                    if(info != null) {
                            // read info.like
                            infoLike = info.isLike();
                            // read info.title
                            infoTitle = info.getTitle();
                        // read info.likeCnt
                        infoLikeCnt = info.getLikeCnt();
                    }
                    // read VideoDisplayUtils.toString(info.likeCnt)
                    likeCnt = VideoDisplayUtils.toString(infoLikeCnt);
            }
    }

        // Uses the same 0x11 mask as the block that computed these locals, so their false and null
        // defaults are never written when only viewCntTextView changed.
        if ((dirtyFlags & 0x11L) != 0) {
            this.likeView.setLiked(infoLike);
            BindingAdapters.selectOrNot(this.likeView, infoLike);
            TextViewBindingAdapter.setText(this.likeCount, likeCnt);
            TextViewBindingAdapter.setText(this.title, infoTitle);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full rebind because its arguments are constant and do not depend on
            // any variable.
            BindingAdapters.setSpanText(this.title, 14);
        }
        // Same 0x15 mask as the computation of videoViewCntToString, so viewCount is written
        // exactly when that string was recomputed.
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.viewCount, videoViewCntToString);
        }
  }
}
