/*
 * Binds one long-video search result. The title, programme info, directors, stars, area with year
 * and source score come from the LongVideoBean, while the thumbnail comes from the separate
 * imgview url. Setters write their field, OR a bit into mDirtyFlags and request a rebind, and
 * executeBindings snapshots and clears the bits under the object lock before running only the
 * updates whose mask matches. A click on the root returns through the OnClickListener wrapper to
 * _internalCallbackOnClick, which hands the current FeedsVideoInterestInfo and position to the
 * FeedClickHandler when one is set. The info value feeds only that click path and no view.
 */
package com.heytap.yoli.plugin.searchvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.searchvideo.DataBindingIds;
import com.heytap.yoli.plugin.searchvideo.R;

public class SearchVideoSearchResultLongItemBindingImpl extends SearchVideoSearchResultLongItemBinding implements com.heytap.yoli.plugin.searchvideo.generated.callback.OnClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The info layout is located by id into slot 8 and has no binding expression.
    sViewsWithIds.put(R.id.search_video_img, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

  @NonNull
  private final android.widget.TextView mProgramInfoText;
  // variables
  @Nullable
  private final android.view.View.OnClickListener mRootClickListener;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public SearchVideoSearchResultLongItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: 0 root, 1 thumbnail, 2 programme info, 3 source score, 4 title, 5 area and year,
    // 6 directors, 7 stars, 8 info layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private SearchVideoSearchResultLongItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot indices must line up with the parent constructor's parameter order; for example,
    // slot 3 becomes sourceScoreText and slot 4 becomes titleText.
    super(bindingComponent, root, 0
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        );
    this.thumbnailImage.setTag(null);
    this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.mProgramInfoText = (android.widget.TextView) bindings[2];
    this.mProgramInfoText.setTag(null);
    this.directorsText.setTag(null);
    this.areaYearText.setTag(null);
    this.sourceScoreText.setTag(null);
    this.starsText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    mRootClickListener = new com.heytap.yoli.plugin.searchvideo.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 falls inside every mask (0x20, 0x24 and 0x28), so a full rebind sets the listener,
        // reloads the image and rewrites all texts.
        mDirtyFlags = 0x20L;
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
      // Returns false for an id this layout does not declare. The (int) cast unboxes, so a null
      // position throws NullPointerException.
      if (DataBindingIds.info == variableId) {
          setInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo) variable);
      } else if (DataBindingIds.position == variableId) {
          setPosition((int) variable);
      } else if (DataBindingIds.imgview == variableId) {
          setImgview((java.lang.String) variable);
      } else if (DataBindingIds.longVideo == variableId) {
          setLongVideo((com.heytap.yoli.pluginmanager.plugin_api.bean.LongVideoBean) variable);
      } else if (DataBindingIds.callback == variableId) {
          setCallback((com.heytap.mid_kit.common.adapter.FeedClickHandler) variable);
      } else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo Info) {
    // The info (0x1), position (0x2) and callback (0x10) bits are in no executeBindings mask, so
    // these setters request a rebind that updates no view.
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
  public void setImgview(@Nullable java.lang.String Imgview) {
    // Bit 0x4 matches only the 0x24 mask, so a new url reloads the thumbnail and leaves the texts
    // alone.
    this.mImgview = Imgview;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(DataBindingIds.imgview);
    super.requestRebind();
  }
  @Override
  public void setLongVideo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.LongVideoBean LongVideo) {
    // Bit 0x8 matches the 0x28 mask, so every text view is rewritten from the bean.
    this.mLongVideo = LongVideo;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(DataBindingIds.longVideo);
    super.requestRebind();
  }
  @Override
  public void setCallback(@Nullable com.heytap.mid_kit.common.adapter.FeedClickHandler Callback) {
    this.mCallback = Callback;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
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
        // Taking and clearing the bits inside the lock means a setter that races with this pass
        // leaves its bit for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String longVideoDirectors = null;
    com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo info = mInfo;
    int position = mPosition;
    java.lang.String longVideoYear = null;
    java.lang.String longVideoArea = null;
    java.lang.String longVideoStars = null;
    java.lang.String longVideoTitle = null;
    double longVideoSourceScore = 0;
    java.lang.String imgview = mImgview;
    com.heytap.yoli.pluginmanager.plugin_api.bean.LongVideoBean longVideo = mLongVideo;
    java.lang.String longVideoProgramInfo = null;
    com.heytap.mid_kit.common.adapter.FeedClickHandler callback = mCallback;

    // For example, setLongVideo alone leaves 0x8. Since 0x8 & 0x28 is nonzero, the bean is read,
    // and since 0x8 & 0x24 is 0, the image is untouched.
    if ((dirtyFlags & 0x28L) != 0) {



        // A null bean leaves every string null and the score at 0, and those values still go to
        // the adapters below.
        if (longVideo != null) {
            // read longVideo.directors
            longVideoDirectors = longVideo.directors;
            // read longVideo.year
            longVideoYear = longVideo.year;
            // read longVideo.area
            longVideoArea = longVideo.area;
            // read longVideo.stars
            longVideoStars = longVideo.stars;
            // read longVideo.title
            longVideoTitle = longVideo.title;
            // read longVideo.sourceScore
            longVideoSourceScore = longVideo.sourceScore;
            // read longVideo.programInfo
            longVideoProgramInfo = longVideo.programInfo;
        }
    }
    if ((dirtyFlags & 0x24L) != 0) {

        com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.thumbnailImage, imgview);
    }
    if ((dirtyFlags & 0x20L) != 0) {

        this.mRootLayout.setOnClickListener(mRootClickListener);
    }
    if ((dirtyFlags & 0x28L) != 0) {

        // Area and year go into one view through a two-argument adapter, and the score is handed
        // over as a double rather than text.
        com.heytap.mid_kit.common.binding.BindingAdapters.setLongVideoSearchProgramInfoText(this.mProgramInfoText, longVideoProgramInfo);
        com.heytap.mid_kit.common.binding.BindingAdapters.setLongVideoDirectorsText(this.directorsText, longVideoDirectors);
        com.heytap.mid_kit.common.binding.BindingAdapters.setLongVideoSearchOtherText(this.areaYearText, longVideoArea, longVideoYear);
        com.heytap.mid_kit.common.binding.BindingAdapters.setLongVideoSourceScoreText(this.sourceScoreText, longVideoSourceScore);
        com.heytap.mid_kit.common.binding.BindingAdapters.setLongVideoSearchStarsText(this.starsText, longVideoStars);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, longVideoTitle);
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



    // Without a handler the click does nothing. Info and position are read at click time, so they
    // reflect the latest setters even if no rebind has run.
    callbackJavaLangObjectNull = (callback) != (null);
    if (callbackJavaLangObjectNull) {




        callback.onClick(info, position);
    }
  }
}
