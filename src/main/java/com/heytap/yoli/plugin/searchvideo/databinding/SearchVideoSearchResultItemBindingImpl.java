/*
 * Binds one short-video search result by copying the title, source name, view count, thumbnail url
 * and length from the current FeedsVideoInterestInfo into the views. The count and the length are
 * formatted with VideoFormatUtils and VideoDisplayUtils. Each setter ORs a bit into mDirtyFlags
 * and requests a rebind, and executeBindings takes and clears those bits under the object lock
 * before updating only the views whose inputs changed. A click on the root goes through the
 * OnClickListener wrapper back into _internalCallbackOnClick, which passes the info and position
 * read at click time to the FeedClickHandler.
 */
package com.heytap.yoli.plugin.searchvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.utils.VideoDisplayUtils;
import com.heytap.mid_kit.common.utils.VideoFormatUtils;
import com.heytap.yoli.plugin.searchvideo.DataBindingIds;
import com.heytap.yoli.plugin.searchvideo.R;

public class SearchVideoSearchResultItemBindingImpl extends SearchVideoSearchResultItemBinding implements com.heytap.yoli.plugin.searchvideo.generated.callback.OnClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only the relative info layout is looked up by id. It lands in binding slot 6 and has no
    // binding expression, so this class never updates it.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_video_item_relative_video_info_img, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

  @NonNull
  private final com.facebook.drawee.view.SimpleDraweeView mThumbnailImage;

  @NonNull
  private final android.widget.TextView mVideoLengthText;
  // variables
  @Nullable
  private final android.view.View.OnClickListener mRootClickListener;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public SearchVideoSearchResultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills seven slots: 0 root, 1 thumbnail, 2 title, 3 length, 4 view count, 5
    // source name, and 6 the id-mapped info layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private SearchVideoSearchResultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no bound value is observed for changes, which matches
    // onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.mThumbnailImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
    this.mThumbnailImage.setTag(null);
    this.mVideoLengthText = (android.widget.TextView) bindings[3];
    this.mVideoLengthText.setTag(null);
    this.sourceNameText.setTag(null);
    this.titleText.setTag(null);
    this.viewCountText.setTag(null);
    setRootTag(root);
    // listeners
    mRootClickListener = new com.heytap.yoli.plugin.searchvideo.generated.callback.OnClickListener(this, 1);
    // Makes the first executeBindings attach the click listener and fill every view, even if no
    // setter is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, and 0x10 matches both masks in executeBindings (0x10 and
        // 0x11), so every view is refreshed.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // An unknown id falls through to false so the caller can tell this layout lacks that
      // variable. The (int) and (boolean) casts unbox, so a null or wrongly typed value throws.
      if (DataBindingIds.info == variableId) {
          setInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo) variable);
      } else if (DataBindingIds.position == variableId) {
          setPosition((int) variable);
      } else if (DataBindingIds.isFirstItem == variableId) {
          setIsFirstItem((boolean) variable);
      } else if (DataBindingIds.callback == variableId) {
          setCallback((com.heytap.mid_kit.common.adapter.FeedClickHandler) variable);
      } else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo Info) {
    // The field is written before the dirty bit is set, so the rebind that follows reads the new
    // value.
    this.mInfo = Info;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(DataBindingIds.info);
    super.requestRebind();
  }
  @Override
  public void setPosition(int Position) {
    this.mPosition = Position;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(DataBindingIds.position);
    super.requestRebind();
  }
  @Override
  public void setIsFirstItem(boolean IsFirstItem) {
    this.mIsFirstItem = IsFirstItem;
  }
  @Override
  public void setCallback(@Nullable com.heytap.mid_kit.common.adapter.FeedClickHandler Callback) {
    // Bit 0x8 is also outside both masks, because the click handler reads mCallback directly and
    // no view shows it.
    this.mCallback = Callback;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(DataBindingIds.callback);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshotting and resetting inside the lock means a setter that runs during this pass
        // sets a fresh bit for the next pass, so its change is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String infoSourceName = null;
    java.lang.String infoTitle = null;
    int infoVideoViewCnt = 0;
    java.lang.String viewCountTextWatchTimesInfoVideoViewCnt = null;
    java.lang.String infoVideoImageUrl = null;
    com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo info = mInfo;
    int position = mPosition;
    int infoVideoLength = 0;
    com.heytap.mid_kit.common.adapter.FeedClickHandler callback = mCallback;
    java.lang.String videoLengthTextToVideoLengthInfoVideoLength = null;

    // The mask 0x11 means info changed or a full rebind. For example, setInfo after construction
    // gives 0x10|0x1 = 0x11, so both this block and the listener block run.
    if ((dirtyFlags & 0x11L) != 0) {



        // With a null info the strings stay null and both ints stay 0. The formatters are still
        // called with 0, and the views are cleared.
        if (info != null) {
            // read info.sourceName
            infoSourceName = info.getSourceName();
            // read info.title
            infoTitle = info.getTitle();
            // read info.videoViewCnt
            infoVideoViewCnt = info.getVideoViewCnt();
            // read info.videoImageUrl
            infoVideoImageUrl = info.getVideoImageUrl();
            // read info.videoLength
            infoVideoLength = info.getVideoLength();
        }


        // read VideoFormatUtils.watchTimes(info.videoViewCnt)
        viewCountTextWatchTimesInfoVideoViewCnt = VideoFormatUtils.watchTimes(infoVideoViewCnt);
        // read VideoDisplayUtils.toVideoLength(info.videoLength)
        videoLengthTextToVideoLengthInfoVideoLength = VideoDisplayUtils.toVideoLength(infoVideoLength);
    }
    if ((dirtyFlags & 0x10L) != 0) {

        // This runs only on a full rebind, because the listener object is fixed for the binding's
        // lifetime and attaching it once is enough.
        this.mRootLayout.setOnClickListener(mRootClickListener);
    }
    if ((dirtyFlags & 0x11L) != 0) {

        com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.mThumbnailImage, infoVideoImageUrl);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mVideoLengthText, videoLengthTextToVideoLengthInfoVideoLength);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceNameText, infoSourceName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, infoTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewCountText, viewCountTextWatchTimesInfoVideoViewCnt);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackView) {
    // info
    com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo info = mInfo;
    // position
    int position = mPosition;
    // callback != null
    boolean callbackJavaLangObjectNull = false;
    // callback
    com.heytap.mid_kit.common.adapter.FeedClickHandler callback = mCallback;



    // A null handler makes the click a no-op. Info may still be null here and is passed on
    // unchanged.
    callbackJavaLangObjectNull = (callback) != (null);
    if (callbackJavaLangObjectNull) {




        callback.onClick(info, position);
    }
  }
}
