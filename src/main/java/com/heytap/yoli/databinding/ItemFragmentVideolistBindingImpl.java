/*
 * Binds one card of the video list: it fills the title and the publisher name, hands the info,
 * share callback, page id and activity to the playback-end include, and routes taps to the feed
 * callback. Setters that change what is shown set a dirty bit and request a rebind.
 * executeBindings then updates only the branches whose bits are set and runs both included
 * bindings in the same pass. The callback and position are only stored, because the click
 * listeners read them at tap time. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * also reach both includes.
 */
package com.heytap.yoli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;

/**
 * Binds item_fragment_videolist, one card of the featured video list. The views are looked up by
 * id; the title shows the info's title, and the info, share callback, activity and page id are
 * handed to the playback-end include. Taps go to the callback with the info and position.
 */
public class ItemFragmentVideolistBindingImpl extends ItemFragmentVideolistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the album include is slot 1 and the playback-end include slot 2;
        // the views with ids take slots 3 to 26.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0,
            new String[] {"playback_album_item", "relative_video_playback_end"},
            new int[] {1, 2},
            new int[] {R.layout.playback_album_item, R.layout.relative_video_playback_end});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover_view, 3);
        sViewsWithIds.put(R.id.avatar_image, 4);
        sViewsWithIds.put(R.id.name_text, 5);
        sViewsWithIds.put(R.id.bottom_bar, 6);
        sViewsWithIds.put(R.id.collect_icon, 7);
        sViewsWithIds.put(R.id.ad_container, 8);
        sViewsWithIds.put(R.id.share_icon, 9);
        sViewsWithIds.put(R.id.comment_bar, 10);
        sViewsWithIds.put(R.id.comment_count_text, 11);
        sViewsWithIds.put(R.id.card_container, 12);
        sViewsWithIds.put(R.id.thumbnail_icon, 13);
        sViewsWithIds.put(R.id.praise_view, 14);
        sViewsWithIds.put(R.id.loading_progress, 15);
        sViewsWithIds.put(R.id.info_bar, 16);
        sViewsWithIds.put(R.id.duration_text, 17);
        sViewsWithIds.put(R.id.play_count_text, 18);
        sViewsWithIds.put(R.id.title, 19);
        sViewsWithIds.put(R.id.tags_layout, 20);
        sViewsWithIds.put(R.id.video_frame, 21);
        sViewsWithIds.put(R.id.more_button, 22);
        sViewsWithIds.put(R.id.cover_image, 23);
        sViewsWithIds.put(R.id.content_layout, 24);
        sViewsWithIds.put(R.id.player_container, 25);
        sViewsWithIds.put(R.id.tip_text, 26);
    }

    public ItemFragmentVideolistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 27 slots hold the root, the two includes and the 24 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ItemFragmentVideolistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.heytap.playerwrapper.databinding.PlaybackAlbumItemBinding) bindings[1]
            , (com.heytap.mid_kit.common.view.PraiseView) bindings[14]
            , (com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (com.heytap.browser.video.common.databinding.RelativeVideoPlaybackEndBinding) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        // The publisher's avatar and name open the publisher through the callback.
        android.view.View.OnClickListener publisher = v -> {
            // Both the callback and the publisher must be set; a tap before either is set does
            // nothing.
            if (mCallback != null && mPublisherInfo != null) {
                mCallback.clickPublisherInfo(mPublisherInfo);
            }
        };
        this.avatarImage.setOnClickListener(publisher);
        this.nameText.setOnClickListener(publisher);
        // The cover plays the row's video in the list, the rest of the row opens it, and the
        // comment bar opens its comments.
        this.coverView.setOnClickListener(v -> {
            // mInfo and mPosition are read when the tap happens, so a reused card reports the last
            // info and position set, even before any rebind has run.
            if (mCallback != null) {
                mCallback.onPlayClicked(v, mInfo, mPosition);
            }
        });
        this.rootLayout.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onClick(mInfo, mPosition);
            }
        });
        this.commentBar.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onCommentClicked(v, mInfo, mPosition);
            }
        });
        setRootTag(root);
        // The full-rebind bit sends the first pass through every branch of executeBindings, so the
        // title, the name and the include values get set even if some setters never run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-rebind bit; bits 0 to 8 are the variables.
                mDirtyFlags = 0x200L;
        }
        // Included bindings keep their own dirty flags, so they are invalidated as well; otherwise
        // executeBindingsOn would find nothing pending in them.
        albumItem.invalidateAll();
        playbackEndView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card counts as pending while either include still has work, even when its own flags
        // are clear.
        return albumItem.hasPendingBindings() || playbackEndView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are this module's variable ids: 14 info, 16 callback, 1 activity, 83 pageId.
        if (14 == variableId) {
            setInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo) variable);
        }
        else if (16 == variableId) {
            setCallback((com.heytap.mid_kit.common.adapter.FeedClickHandler) variable);
        }
        else if (1 == variableId) {
            setActivity((android.app.Activity) variable);
        }
        else if (83 == variableId) {
            setPageId((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Callbacks registered on this binding hear that info changed, in addition to the dirty
        // bit that rebinds the views.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.heytap.mid_kit.common.adapter.FeedClickHandler Callback) {
        // No dirty bit is set because no view is bound from the callback; only the click listeners
        // read it.
        this.mCallback = Callback;
    }
    @Override
    public void setSharecallback(@Nullable com.heytap.mid_kit.common.adapter.ShareClickHandler Sharecallback) {
        this.mSharecallback = Sharecallback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    @Override
    public void setPageId(@Nullable String PageId) {
        this.mPageId = PageId;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setViewCntTextView(@Nullable android.widget.TextView ViewCntTextView) {
        this.mViewCntTextView = ViewCntTextView;
    }
    @Override
    public void setActivity(@Nullable android.app.Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        // As with the callback, the position is read only when a tap happens, so no rebind is
        // requested.
        this.mPosition = Position;
    }
    @Override
    public void setBinding(@Nullable ItemFragmentVideolistBinding Binding) {
        this.mBinding = Binding;
    }
    @Override
    public void setPublisherInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo PublisherInfo) {
        this.mPublisherInfo = PublisherInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so values they observe follow the same
        // lifecycle as this card.
        albumItem.setLifecycleOwner(lifecycleOwner);
        playbackEndView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared together under the lock, so a setter that runs during
            // the pass is either bound now or left for the next pass.
            mDirtyFlags = 0;
        }
        com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo info = mInfo;
        // Each mask pairs one variable's bit with the full-rebind bit 0x200. For example,
        // setPageId alone leaves the flags at 0x4, so only the 0x204 branch runs and only the
        // include's page id is updated. After invalidateAll, 0x200 matches every mask and all five
        // branches run.
        if ((dirtyFlags & 0x201L) != 0) {
            // A null info clears the title instead of leaving the previous card's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, info != null ? info.getTitle() : null);
            this.playbackEndView.setInfo(info);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo publisherInfo = mPublisherInfo;
            // A null publisher clears the name in the same way.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText,
                    publisherInfo != null ? publisherInfo.getName() : null);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            this.playbackEndView.setCallback(mSharecallback);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            this.playbackEndView.setPageId(mPageId);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            this.playbackEndView.setActivity(mActivity);
        }
        // The includes run after their values are pushed above, so they bind the new info,
        // callback, page id and activity in this same pass.
        executeBindingsOn(albumItem);
        executeBindingsOn(playbackEndView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
