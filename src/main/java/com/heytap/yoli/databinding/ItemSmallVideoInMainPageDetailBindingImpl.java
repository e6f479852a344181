/*
 * Fills the main-page small-video item from three inputs: mode supplies title, source, cover, like
 * state and counts; publisherInfo supplies avatar and name; listener handles taps on the publisher
 * area. Each setter stores its value, raises its own dirty bit, announces the property and
 * requests a rebind. executeBindings then snapshots the bits, derives texts only for the groups
 * whose bits are set, and pushes them to the views. Bit 3, set by invalidateAll, is inside every
 * test mask, so a full invalidation refreshes every group and reinstalls the click listener.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;

public class ItemSmallVideoInMainPageDetailBindingImpl extends ItemSmallVideoInMainPageDetailBinding implements com.heytap.yoli.generated.callback.OnClickListener.InternalClickCallback      {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views reached by id take slots 11 to 19; mapBindings fills slots 0 to 10 from binding
        // tags, so the constructor's indices must agree with both sets.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playback_view, 11);
        sViewsWithIds.put(R.id.item_root, 12);
        sViewsWithIds.put(R.id.guideline, 13);
        sViewsWithIds.put(R.id.guideline1, 14);
        sViewsWithIds.put(R.id.comment, 15);
        sViewsWithIds.put(R.id.share, 16);
        sViewsWithIds.put(R.id.play_button, 17);
        sViewsWithIds.put(R.id.netabnormal_container, 18);
        sViewsWithIds.put(R.id.loading, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Held so its binding tag can be cleared; no data flows to it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemSmallVideoInMainPageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots cover indices 0 to 19 as read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemSmallVideoInMainPageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass expects: slot 9 becomes avatarView, and
        // slot 12, found through item_root, becomes the praise page. If an index and the layout
        // disagree, the cast fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.heytap.mid_kit.common.view.PraiseView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.heytap.yoli.small.detail.ui.praiseEffect.SmallVideoPage) bindings[12]
            , (com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags on the tagged views now that they have been found.
        this.avatarView.setTag(null);
        this.commentCount.setTag(null);
        this.coverImage.setTag(null);
        this.praiseView.setTag(null);
        this.likeCount.setTag(null);
        this.publisherContainer.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.publisherName.setTag(null);
        this.sourceName.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.heytap.yoli.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 alone suffices, because each mask in executeBindings (0x9, 0xc, 0x8)
                // contains it, so every group recomputes.
                mDirtyFlags = 0x8L;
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
        // 17: mode, 90: listener, 40: publisherInfo
        if (17 == variableId) {
            setMode((com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo) variable);
        }
        else if (90 == variableId) {
            setListener((com.heytap.yoli.detail.adapter.ArticleClickListener) variable);
        }
        else if (40 == variableId) {
            setPublisherInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMode(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo Mode) {
        this.mMode = Mode;
        synchronized(this) {
            // Bit 0 selects the mode group (mask 0x9) on the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change observers of this binding that mode (id 17) changed.
        notifyPropertyChanged(17);
        // Bits accumulate until the pass runs, so several setter calls before then are handled in
        // one executeBindings.
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.heytap.yoli.detail.adapter.ArticleClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No mask in executeBindings tests bit 1; the click callback reads mListener at tap
            // time, so a new listener works without rebinding any view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Override
    public void setPublisherInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo PublisherInfo) {
        this.mPublisherInfo = PublisherInfo;
        synchronized(this) {
            // Bit 2 selects the publisher group (mask 0xc).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied once, so the whole pass uses one value for each even if a setter runs
        // meanwhile.
        com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo mode = mMode;
        int modeCommentCnt = 0;
        java.lang.String modeSourceName = null;
        java.lang.String modeLikeCountView = null;
        java.lang.String modeVideoImageUrl = null;
        boolean modeIsLike = false;
        boolean modeLikeCntIsZero = false;
        boolean modeIsLikeAndModeLikeCntIsZero = false;
        java.lang.String modeTitle = null;
        com.heytap.yoli.detail.adapter.ArticleClickListener listener = mListener;
        com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo publisherInfo = mPublisherInfo;
        java.lang.String publisherInfoAvatarUrl = null;
        java.lang.String publisherInfoName = null;
        int modeLikeCnt = 0;
        java.lang.String modeCommentCountView = null;
        java.lang.String modeLikeCntText = null;
        java.lang.String modeLikeCntPlusOneText = null;

        // Mask 0x9 means mode changed (0x1) or a full invalidation (0x8).
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null mode every derived value keeps its default: counts 0, strings null,
                // isLike false.
                if (mode != null) {
                    // read mode.commentCnt
                    modeCommentCnt = mode.getCommentCnt();
                    // read mode.sourceName
                    modeSourceName = mode.getSourceName();
                    // read mode.videoImageUrl
                    modeVideoImageUrl = mode.getVideoImageUrl();
                    // read mode.isLike
                    modeIsLike = mode.isLike();
                    // read mode.title
                    modeTitle = mode.getTitle();
                }


                // Records the isLike branch as bit 5 (liked) or bit 4, so later blocks read
                // likeCnt only where it is needed.
                if((dirtyFlags & 0x9L) != 0) {
                    if(modeIsLike) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read VideoFormatUtils.commentCnt(modeCommentCnt)
                    modeCommentCountView = com.heytap.mid_kit.common.utils.VideoFormatUtils.commentCnt(modeCommentCnt);
        }
        // The zero test matters only for a liked item, so likeCnt is read here only under bit 5.
        if ((dirtyFlags & 0x20L) != 0) {

                if (mode != null) {
                    // read mode.likeCnt
                    modeLikeCnt = mode.getLikeCnt();
                }

                // read mode.likeCnt == 0
                modeLikeCntIsZero = modeLikeCnt == 0;
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // read mode.isLike ? mode.likeCnt == 0 : false
                modeIsLikeAndModeLikeCntIsZero = modeIsLike ? modeLikeCntIsZero : false;
                if((dirtyFlags & 0x9L) != 0) {
                    // Exactly one of bit 7 (show likeCnt + 1) or bit 6 (show likeCnt) is set
                    // whenever the mode group runs.
                    if(modeIsLikeAndModeLikeCntIsZero) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        // Either like-text bit needs likeCnt, so it is read here; in the liked case this repeats
        // the read done under bit 5.
        if ((dirtyFlags & 0xc0L) != 0) {

                if (mode != null) {
                    // read mode.likeCnt
                    modeLikeCnt = mode.getLikeCnt();
                }

                if((dirtyFlags & 0x40L) != 0) {
                    // read VideoFormatUtils.likeCnt(modeLikeCnt)
                    modeLikeCntText = com.heytap.mid_kit.common.utils.VideoFormatUtils.likeCnt(modeLikeCnt);
                }
                // Example: liked with likeCnt 0 sets bit 7 and formats 1; not liked with likeCnt 5
                // sets bit 6 and formats 5.
                if((dirtyFlags & 0x80L) != 0) {
                    // read VideoFormatUtils.likeCnt(modeLikeCnt + 1)
                    modeLikeCntPlusOneText = com.heytap.mid_kit.common.utils.VideoFormatUtils.likeCnt(modeLikeCnt + 1);
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // a liked item with no likes yet shows the user's own like
                modeLikeCountView = modeIsLikeAndModeLikeCntIsZero ? modeLikeCntPlusOneText : modeLikeCntText;
        }
        // Mask 0xc means publisherInfo changed or a full invalidation; a null publisherInfo leaves
        // avatar URL and name null.
        if ((dirtyFlags & 0xcL) != 0) {



                if (publisherInfo != null) {
                    // read publisherInfo.avatarUrl
                    publisherInfoAvatarUrl = publisherInfo.getAvatarUrl();
                    // read publisherInfo.name
                    publisherInfoName = publisherInfo.getName();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Publisher views change only through this group, never because mode changed.
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.avatarView, publisherInfoAvatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.publisherName, publisherInfoName);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCount, modeCommentCountView);
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.coverImage, modeVideoImageUrl);
            // Both calls receive isLike: the view's own setter, and a binding adapter applied in
            // addition to it.
            this.praiseView.setLiked(modeIsLike);
            com.heytap.mid_kit.common.binding.BindingAdapters.selectOrNot(this.praiseView, modeIsLike);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCount, modeLikeCountView);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceName, modeSourceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modeTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only a full invalidation reaches here; the same listener object is reused, so later
            // variable changes never need to touch it.
            this.publisherContainer.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables
        com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo publisherInfo = mPublisherInfo;
        // sourceId is not checked because this binding creates only one callback, id 1; both
        // fields are read at tap time, so the latest setter values apply even before a rebind.
        com.heytap.yoli.detail.adapter.ArticleClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        // Without a listener a tap does nothing; publisherInfo may still be null and is passed on
        // unchanged.
        if (listenerJavaLangObjectNull) {



            listener.onPublisherInfoClicked(publisherInfo);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mode
        flag 1 (0x2L): listener
        flag 2 (0x4L): publisherInfo
        flag 3 (0x8L): null
        flag 4 (0x10L): !mode.isLike
        flag 5 (0x20L): mode.isLike
        flag 6 (0x40L): like count shows mode.likeCnt
        flag 7 (0x80L): like count shows mode.likeCnt + 1
    flag mapping end*/
}
