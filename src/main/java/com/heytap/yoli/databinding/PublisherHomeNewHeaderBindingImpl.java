/*
 * Applies a title, a LoadingState and a PublisherInfo to the publisher header views, recording
 * which inputs changed as bits in mDirtyFlags. Each setter stores its value, sets its bit under
 * the object lock and schedules a rebind. executeBindings later takes and clears the bits, derives
 * texts, visibilities and counts only for the groups whose inputs changed, and writes them to the
 * views. The state is passed down to the included retry binding, and that binding's own pending
 * work runs at the end of every pass. invalidateAll marks every group dirty, nested binding
 * included.
 */
package com.heytap.yoli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.mid_kit.common.binding.BindingAdapters;
import com.heytap.mid_kit.common.publish.pojo.LoadingState;
import com.heytap.mid_kit.common.utils.MediaSource;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.VideoFormatUtils;
import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;

public class PublisherHomeNewHeaderBindingImpl extends PublisherHomeNewHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 13 slots hold the tagged views at indices 0–8, with the include at 8, and the
        // id-only views at 9–12; this count must match the one passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Records that the view at index 0, the root, contains the publisher_home_retry include,
        // whose binding is stored at index 8.
        sIncludes.setIncludes(0, 
            new String[] {"publisher_home_retry"},
            new int[] {8},
            new int[] {com.heytap.yoli.R.layout.publisher_home_retry});
        // Views that have ids but no binding expressions are found by id and placed at indices
        // 9–12 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.heytap.yoli.R.id.header_wrapper, 9);
        sViewsWithIds.put(com.heytap.yoli.R.id.publisher_info_container, 10);
        sViewsWithIds.put(com.heytap.yoli.R.id.fans_str, 11);
        sViewsWithIds.put(com.heytap.yoli.R.id.play_str, 12);
    }

    public PublisherHomeNewHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 13-element array by index, which
        // the private constructor then casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PublisherHomeNewHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: slot 0 is the included retry binding, which onFieldChange
        // reports on. Array indices map to fields, so for example bindings[1] is the avatar and
        // bindings[8] is the retry binding.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.heytap.yoli.databinding.PublisherHomeRetryBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The tags on bound views only served to locate them during mapping, so clearing them
        // leaves each view's tag free.
        this.avatar.setTag(null);
        this.root.setTag(null);
        this.playCount.setTag(null);
        this.mediaSourceView.setTag(null);
        this.subscribeCount.setTag(null);
        this.summary.setTag(null);
        this.title.setTag(null);
        this.verify.setTag(null);
        // Stores this binding on the root view, so the binding can be found again from that view.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x10, so the first pass writes every view,
        // even while all three variables are still null.
        invalidateAll();
    }

    /**
     * 0x10 falls inside the 0x18, 0x1a and 0x14 masks used in executeBindings, so the next pass
     * rewrites every group. The nested binding keeps its own dirty bits, so it has to be
     * invalidated separately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        headerErrorContainer.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or the nested retry binding has changes that have not
     * been executed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerErrorContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Maps variable ids to setters: 102 to the title name, 13 to the state, 40 to the publisher
     * info. It returns false for any other id, and a value of the wrong type for a matched id
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (102 == variableId) {
            setTitleName((String) variable);
        }
        else if (13 == variableId) {
            setState((LoadingState) variable);
        }
        else if (40 == variableId) {
            setPublisherInfo((PublisherInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the field first, then sets its bit under the lock, notifies listeners and
     * requests a rebind. Because bits accumulate, several setter calls before the next pass merge
     * into one executeBindings run.
     */
    public void setTitleName(@Nullable String TitleName) {
        this.mTitleName = TitleName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    public void setState(@Nullable LoadingState State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setPublisherInfo(@Nullable PublisherInfo PublisherInfo) {
        this.mPublisherInfo = PublisherInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * Forwards the owner so the included retry layout observes its data with the same lifecycle as
     * the header.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerErrorContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the retry binding. Returning true tells the base class the change mattered
     * so it schedules a rebind; any other slot is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderErrorContainer((com.heytap.yoli.databinding.PublisherHomeRetryBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means all of the child's properties changed; this only sets bit 0x1, which no view
     * update in this class reads, while the child binding still runs at the end of the pass.
     */
    private boolean onChangeHeaderErrorContainer(com.heytap.yoli.databinding.PublisherHomeRetryBinding HeaderErrorContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleName = mTitleName;
        com.heytap.mid_kit.common.publish.pojo.LoadingState state = mState;
        PublisherInfo publisherInfo = mPublisherInfo;
        java.lang.String verifyText;
        int verifyVisibility;
        boolean publisherInfoNotNull;
        java.lang.String summaryText;
        int summaryVisibility;
        java.lang.String avatarUrl;
        java.lang.String mediaSource;

        // 0x1a covers the title name, the publisher info and a full invalidation, which are the
        // inputs that can change the title.
        if ((dirtyFlags & 0x1aL) != 0) {
            // 0x18 covers the publisher info and a full invalidation; everything derived from
            // PublisherInfo is recomputed only under this mask.
            if ((dirtyFlags & 0x18L) != 0) {
                java.lang.String verifyValue;
                java.lang.String desc;
                // With no info, the avatar URL, verify value, description and media source all
                // become null, and the avatar and media-source updates below receive null.
                if (publisherInfo != null) {
                    avatarUrl = publisherInfo.getAvatarUrl();
                    verifyValue = publisherInfo.getVerify();
                    desc = publisherInfo.getDesc();
                    mediaSource = publisherInfo.getMediaSource();
                }
                else {
                    desc = null;
                    verifyValue = null;
                    avatarUrl = null;
                    mediaSource = null;
                }
                // The emptiness test uses the raw value before the resource label is prefixed, so
                // visibility depends only on what PublisherInfo holds.
                boolean verifyIsEmpty = StringUtils.isEmpty(verifyValue);
                // The label prefix is read from resources on each pass; when the raw verify value
                // is empty the view is set to GONE below, so the label never shows on its own.
                verifyText = this.verify.getResources().getString(R.string.author_verify) + verifyValue;
                boolean descIsEmpty = StringUtils.isEmpty(desc);
                summaryText = this.summary.getResources().getString(R.string.author_summary) + desc;
                if ((dirtyFlags & 0x18L) != 0) {
                    if (verifyIsEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (descIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // For example, a verify value of "" gives GONE, and any non-empty value gives
                // VISIBLE; the summary follows the same rule for the description.
                verifyVisibility = verifyIsEmpty ? View.GONE : View.VISIBLE;
                summaryVisibility = descIsEmpty ? View.GONE : View.VISIBLE;
            }
            else {
                summaryText = null;
                verifyText = null;
                avatarUrl = null;
                mediaSource = null;
                summaryVisibility = 0;
                verifyVisibility = 0;
            }
            // Computed whenever the title or the info is dirty, because the title choice below
            // depends on whether info is present.
            publisherInfoNotNull = publisherInfo != null;
            // Bit 0x100 is set only when info is present; it makes the publisher name readable at
            // the publisherName line.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (publisherInfoNotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // Bits 0x400 and 0x1000 are set only when info is present, so the counts are formatted
            // only for non-null info under the 0x18 mask.
            if ((dirtyFlags & 0x18L) != 0) {
                if (publisherInfoNotNull) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
        }
        else {
            avatarUrl = null;
            verifyText = null;
            mediaSource = null;
            summaryText = null;
            publisherInfoNotNull = false;
            verifyVisibility = 0;
            summaryVisibility = 0;
        }

        // For example, if info is present and info-dependent views are dirty, this is
        // formatCount(getPlayCount()); in every other case it is null.
        java.lang.String formattedPlayCount = (dirtyFlags & 0x1000L) != 0 ? VideoFormatUtils.formatCount(publisherInfo != null ? publisherInfo.getPlayCount() : 0L) : null;
        java.lang.String formattedSubscribeCount = (dirtyFlags & 0x400L) != 0 ? VideoFormatUtils.formatCount(publisherInfo != null ? publisherInfo.getSubscribeCount() : 0) : null;
        // Null unless the title group is dirty and info exists.
        java.lang.String publisherName = ((dirtyFlags & 0x100L) != 0 && publisherInfo != null) ? publisherInfo.getName() : null;

        // the publisher's name replaces the title once publisher info is present
        if ((dirtyFlags & 0x1aL) != 0) {
            // For example, setTitleName("A") with no info shows "A"; after setPublisherInfo with
            // name "B" the title shows "B", and a later setTitleName("C") still shows "B" while
            // the info stays non-null.
            if (publisherInfoNotNull) {
                titleName = publisherName;
            }
        }
        else {
            // The title is not written in this case, because the write below uses the same 0x1a
            // mask, so this null never reaches the view.
            titleName = null;
        }

        java.lang.String playCountText = null;
        java.lang.String subscribeCountText = null;
        if ((dirtyFlags & 0x18L) != 0) {
            // Without info, both counts show the literal "0" rather than being left blank or
            // holding older text.
            subscribeCountText = publisherInfoNotNull ? formattedSubscribeCount : String.valueOf(0);
            playCountText = publisherInfoNotNull ? formattedPlayCount : String.valueOf(0);
        }

        // Writes all info-dependent views together; the visibility and text of summary and verify
        // are always updated as a pair.
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.loadImage(this.avatar, avatarUrl);
            TextViewBindingAdapter.setText(this.playCount, playCountText);
            MediaSource.setMediaSourceSrc(this.mediaSourceView, mediaSource);
            TextViewBindingAdapter.setText(this.subscribeCount, subscribeCountText);
            this.summary.setVisibility(summaryVisibility);
            TextViewBindingAdapter.setText(this.summary, summaryText);
            TextViewBindingAdapter.setText(this.verify, verifyText);
            this.verify.setVisibility(verifyVisibility);
        }
        // 0x14 covers a state change or a full invalidation, and pushes the state into the nested
        // binding, which schedules its own update.
        if ((dirtyFlags & 0x14L) != 0) {
            this.headerErrorContainer.setState(state);
        }
        // The title gets either the publisher name or the stored title name, depending on the
        // choice made above.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.title, titleName);
        }
        // Runs the nested binding's pending work now, so the retry views reflect the state set
        // above within this same pass.
        executeBindingsOn(headerErrorContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerErrorContainer
        flag 1 (0x2L): titleName
        flag 2 (0x4L): state
        flag 3 (0x8L): publisherInfo
        flag 4 (0x10L): null
        flag 5 (0x20L), flag 6 (0x40L): StringUtils.isEmpty(publisherInfo.desc)
        flag 7 (0x80L), flag 8 (0x100L): publisherInfo != null (title)
        flag 9 (0x200L), flag 10 (0x400L): publisherInfo != null (subscribe count)
        flag 11 (0x800L), flag 12 (0x1000L): publisherInfo != null (play count)
        flag 13 (0x2000L), flag 14 (0x4000L): StringUtils.isEmpty(publisherInfo.verify)
    flag mapping end*/
}
