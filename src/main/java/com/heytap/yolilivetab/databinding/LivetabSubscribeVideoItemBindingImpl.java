/*
 * Binds one row of a subscribed-live list by copying a list-info object, a context and two image
 * URLs into ten views inflated from the row layout. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later snapshots and clears those bits under
 * the object lock and refreshes only the views whose inputs changed. The info object decides
 * labels, visibilities and icons, and which count is shown: replay count when its liveType is 3,
 * popularity otherwise. The context is needed to format that count, and bit 0x20 forces every view
 * to refresh.
 */
package com.heytap.yolilivetab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.yolilivetab.R;
import com.heytap.yolilivetab.utils.NumberFormatter;

public class LivetabSubscribeVideoItemBindingImpl extends LivetabSubscribeVideoItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expressions are found by id: mapBindings puts bottom_mask in slot
        // 8 and guideline in slot 9, after slots 0 to 7, which hold the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_mask, 8);
        sViewsWithIds.put(R.id.guideline, 9);
    }

    public LivetabSubscribeVideoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a ten-slot array, one slot per view
        // the binding references, which the private constructor then casts in order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LivetabSubscribeVideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that located the bound views during mapping, so no leftover binding tags
        // remain on them.
        this.avatarImage.setTag(null);
        this.itemRoot.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.labelImage.setTag(null);
        this.countText.setTag(null);
        this.subtitleText.setTag(null);
        this.durationText.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll must follow so
        // that the first pass fills every view even before any variable is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them, setting the catch-all bit
                // 0x20. Every view check in executeBindings includes that bit, so the next pass
                // refreshes everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the catch-all, means a pass is pending; executeBindings
            // resets the flags to zero, which makes this return false again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown IDs return false so the caller can tell the variable does not belong to this
        // layout, and a value of the wrong type throws ClassCastException at its cast.
        boolean variableSet = true;
        if (com.heytap.yolilivetab.DataBindingIds.info == variableId) {
            setInfo((com.heytap.live.business.commoninterface.bean.LiveListInfo) variable);
        }
        else if (com.heytap.yolilivetab.DataBindingIds.position == variableId) {
            // The Integer is unboxed into setPosition's int parameter, so a null position throws
            // NullPointerException here.
            setPosition((java.lang.Integer) variable);
        }
        else if (com.heytap.yolilivetab.DataBindingIds.context == variableId) {
            setContext((android.content.Context) variable);
        }
        else if (com.heytap.yolilivetab.DataBindingIds.operationLabelUrl == variableId) {
            setOperationLabelUrl((java.lang.String) variable);
        }
        else if (com.heytap.yolilivetab.DataBindingIds.coverUrl == variableId) {
            setCoverUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.heytap.live.business.commoninterface.bean.LiveListInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x1 marks info, which feeds almost every view, so this setter triggers the
            // widest pass short of invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.heytap.yolilivetab.DataBindingIds.info);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
    }
    @Override
    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
        synchronized(this) {
            // Bit 0x4 marks the context. The count text is formatted with it, so a context change
            // reruns the count work under mask 0x25 but not the label and visibility updates under
            // 0x21.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.heytap.yolilivetab.DataBindingIds.context);
        super.requestRebind();
    }
    @Override
    public void setOperationLabelUrl(@Nullable java.lang.String OperationLabelUrl) {
        this.mOperationLabelUrl = OperationLabelUrl;
        synchronized(this) {
            // Bit 0x8 only reaches the label image load gated by mask 0x28.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.heytap.yolilivetab.DataBindingIds.operationLabelUrl);
        super.requestRebind();
    }
    @Override
    public void setCoverUrl(@Nullable java.lang.String CoverUrl) {
        this.mCoverUrl = CoverUrl;
        synchronized(this) {
            // Bit 0x10 only reaches the avatar image load gated by mask 0x30. For example,
            // setCoverUrl after a full pass leaves flags 0x10, and 0x10 & 0x21 is zero, so no text
            // view is touched.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.heytap.yolilivetab.DataBindingIds.coverUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change callback ever requests a rebind from
        // here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock means a setter running during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // info.title
        java.lang.String InfoTitle = null;
        // info
        com.heytap.live.business.commoninterface.bean.LiveListInfo info = mInfo;
        // info.subscriptLabel
        java.lang.String InfoSubscriptLabel = null;
        // info.replayCount
        java.lang.Long InfoReplayCount = null;
        // safeUnbox(info.replayCount)
        java.lang.Long safeUnboxInfoReplayCount = null;
        // safeUnbox(safeUnbox(info.replayCount))
        long replayCountValue = 0;
        // mCoverUrl
        java.lang.String mCoverUrl = this.mCoverUrl;
        // info.operationLabel.isEmpty()
        boolean InfoOperationLabelIsEmpty = false;
        // info.liveType
        int InfoLiveType = 0;
        // info.operationLabel
        java.lang.String InfoOperationLabel = null;
        // info.liveRoomLabel
        java.lang.String InfoLiveRoomLabel = null;
        // info.liveRoomLabel.isEmpty()
        boolean InfoLiveRoomLabelIsEmpty = false;
        // operationLabelUrl
        java.lang.String operationLabelUrl = this.mOperationLabelUrl;
        // info.liveType != 3
        boolean InfoLiveTypeNotEq3 = false;
        // countString
        java.lang.String countString = null;
        // visibility of nameText and subtitleText
        int nameTextVisibility = 0;
        // info.liveType == 3
        boolean InfoLiveTypeEq3 = false;
        // visibility of labelImage
        int labelImageVisibility = 0;
        // info.popularity
        long InfoPopularity = 0;
        // replayText
        java.lang.String replayText = null;
        // visibility of countText
        int countTextVisibility = 0;
        // popularityText
        java.lang.String popularityText = null;
        // subscriptIcon
        android.graphics.drawable.Drawable subscriptIcon = null;
        // countText drawableStart
        android.graphics.drawable.Drawable countTextDrawableStart = null;
        // subtitleText drawableStart
        android.graphics.drawable.Drawable subtitleTextDrawableStart = null;
        // mContext
        android.content.Context mContext = this.mContext;

        // Mask 0x25 covers info, context or catch-all, and everything derived from info is
        // computed inside, including the count that needs the context for formatting.
        if ((dirtyFlags & 0x25L) != 0) {

            // Mask 0x21 leaves out context, so labels, title and visibilities are recomputed only
            // when info itself changed or all views are invalidated.
            if ((dirtyFlags & 0x21L) != 0) {

                // With a null info every read keeps its default, so both isEmpty flags stay false:
                // nameText, subtitleText and labelImage are shown and countText is hidden.
                if (info != null) {
                    // read info.operationLabel
                    InfoOperationLabel = info.getOperationLabel();
                    // read info.liveRoomLabel
                    InfoLiveRoomLabel = info.getLiveRoomLabel();
                    // read info.subscriptLabel
                    InfoSubscriptLabel = info.getSubscriptLabel();
                    // read info.title
                    InfoTitle = info.getTitle();
                }

                // A null label leaves the isEmpty flag false, so null is treated like a non-empty
                // label for visibility, while an empty string hides the view.
                if (InfoOperationLabel != null) {
                    // read info.operationLabel.isEmpty()
                    InfoOperationLabelIsEmpty = InfoOperationLabel.isEmpty();
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(InfoOperationLabelIsEmpty) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                if (InfoLiveRoomLabel != null) {
                    // read info.liveRoomLabel.isEmpty()
                    InfoLiveRoomLabelIsEmpty = InfoLiveRoomLabel.isEmpty();
                }
                // The visibilities computed below are opposites: an empty liveRoomLabel hides
                // nameText and shows countText, and a non-empty one does the reverse.
                if((dirtyFlags & 0x21L) != 0) {
                    if(InfoLiveRoomLabelIsEmpty) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read info.operationLabel.isEmpty() ? View.GONE : View.VISIBLE
                    labelImageVisibility = InfoOperationLabelIsEmpty ? 8 : 0;
                    // read info.liveRoomLabel.isEmpty() ? View.GONE : View.VISIBLE
                    nameTextVisibility = InfoLiveRoomLabelIsEmpty ? 8 : 0;
                    // read info.liveRoomLabel.isEmpty() ? View.VISIBLE : View.GONE
                    countTextVisibility = InfoLiveRoomLabelIsEmpty ? 0 : 8;
            }

                // liveType is read whenever mask 0x25 fires, even for a context-only change,
                // because the replay-or-popularity choice below needs it.
                if (info != null) {
                    // read info.liveType
                    InfoLiveType = info.getLiveType();
                }

            // Only rows whose liveType is not 3 get the subscript drawable at the start of
            // durationText; liveType 3 gets no start drawable.
            if ((dirtyFlags & 0x21L) != 0) {
                    // read info.liveType != 3
                    InfoLiveTypeNotEq3 = InfoLiveType != 3;
                if((dirtyFlags & 0x21L) != 0) {
                    if(InfoLiveTypeNotEq3) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // read info.liveType != 3 ? @drawable/live_subscriptlabel : null
                    subscriptIcon = InfoLiveTypeNotEq3 ? getDrawableFromResource(this.durationText, R.drawable.live_subscriptlabel) : null;
            }

                    // read info.liveType == 3
                    InfoLiveTypeEq3 = InfoLiveType == 3;
                // Uses 0x25 rather than 0x21 because the count source must also be chosen again on
                // a context change. Bit 0x80 selects reading replayCount and bit 0x40 selects
                // reading popularity; exactly one of them is added per pass.
                if((dirtyFlags & 0x25L) != 0) {
                    if(InfoLiveTypeEq3) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(InfoLiveTypeEq3) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                }

            // countText and subtitleText get the same icon, replay for liveType 3 and popularity
            // otherwise, so whichever of them is visible shows it.
            if ((dirtyFlags & 0x21L) != 0) {
                    // read info.liveType == 3 ? @drawable/livetab_replay : @drawable/livetab_poopularity
                    subtitleTextDrawableStart = InfoLiveTypeEq3 ? getDrawableFromResource(this.subtitleText, R.drawable.livetab_replay) : getDrawableFromResource(this.subtitleText, R.drawable.livetab_poopularity);
                    // read info.liveType == 3 ? @drawable/livetab_replay : @drawable/livetab_poopularity
                    countTextDrawableStart = InfoLiveTypeEq3 ? getDrawableFromResource(this.countText, R.drawable.livetab_replay) : getDrawableFromResource(this.countText, R.drawable.livetab_poopularity);
            }
        }
        // Popularity is read only on the non-replay branch; otherwise InfoPopularity stays 0 and
        // goes unused.
        if ((dirtyFlags & 0x40L) != 0) {

                if (info != null) {
                    // read info.popularity
                    InfoPopularity = info.getPopularity();
                }
        }
        // A null replayCount stays null here and safeUnbox turns it into 0, so a replay row with
        // no count formats 0 rather than throwing.
        if ((dirtyFlags & 0x80L) != 0) {

                if (info != null) {
                    // read info.replayCount
                    InfoReplayCount = info.getReplayCount() == null ? null : info.getReplayCount().longValue();
                }
                // read safeUnbox(info.replayCount)
                safeUnboxInfoReplayCount = androidx.databinding.ViewDataBinding.safeUnbox(InfoReplayCount);
                // read safeUnbox(safeUnbox(info.replayCount))
                replayCountValue = androidx.databinding.ViewDataBinding.safeUnbox(safeUnboxInfoReplayCount);
        }
        // Mask 0xc0 holds only the two branch bits added above, so formatting runs only when a
        // count source was chosen in this pass.
        if ((dirtyFlags & 0xc0L) != 0) {
            if ((dirtyFlags & 0x80L) != 0) {
                // read NumberFormatter.INSTANCE.unitConversion(info.replayCount, mContext)
                replayText = NumberFormatter.INSTANCE.unitConversion(replayCountValue, mContext);
            }
            if ((dirtyFlags & 0x40L) != 0) {
                // read NumberFormatter.INSTANCE.unitConversion(info.popularity, mContext)
                popularityText = NumberFormatter.INSTANCE.unitConversion(InfoPopularity, mContext);
            }
        }
        // Example: an info with liveType 3 and replayCount 1200 sets bit 0x80, so replayText is
        // the formatted 1200 and countString takes it. With liveType 1, countString would take the
        // formatted popularity instead.
        if ((dirtyFlags & 0x25L) != 0) {
                // read info.liveType == 3 ? replayText : popularityText
                countString = InfoLiveTypeEq3 ? replayText : popularityText;
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            // Runs on a coverUrl change or a full invalidation; a change to info alone (0x1) does
            // not reload this image.
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.avatarImage, mCoverUrl);
        }
        // subtitleText reuses nameText's visibility, so for any info exactly one of subtitleText
        // and countText is visible.
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, InfoLiveRoomLabel);
            this.nameText.setVisibility(nameTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, InfoTitle);
            this.labelImage.setVisibility(labelImageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.countText, countTextDrawableStart);
            this.countText.setVisibility(countTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.subtitleText, subtitleTextDrawableStart);
            this.subtitleText.setVisibility(nameTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.durationText, subscriptIcon);
            // durationText gets the subscript label text along with the icon chosen above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, InfoSubscriptLabel);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // labelImage's visibility comes from info's operationLabel in the block above, while
            // its image comes only from operationLabelUrl, so the two change independently.
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.labelImage, operationLabelUrl);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Both count views receive the same string, and the visibilities set in the 0x21 block
            // decide which one is seen.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, countString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): position
        flag 2 (0x4L): context
        flag 3 (0x8L): operationLabelUrl
        flag 4 (0x10L): coverUrl
        flag 5 (0x20L): null
    flag mapping end*/
}
