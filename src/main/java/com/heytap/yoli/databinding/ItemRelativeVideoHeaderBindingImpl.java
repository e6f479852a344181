/*
 * Binds one video-detail header row to three inputs: a click listener, a VideoDetailInfo mode and
 * a PublisherInfo. It also drives an included relation sub-binding. Each setter stores its value,
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings later snapshots and clears
 * those bits and updates only the views whose inputs changed. Bit 0x1 marks a change in the
 * included binding, 0x2/0x4/0x8 mark listener/mode/publisher changes, and 0x10 marks a full
 * invalidation; higher bits are set only in the local copy during a pass to record which branch of
 * a condition was taken. A click on contentLayout goes through clickListener to
 * _internalCallbackOnClick, which hands the current publisherInfo to the listener.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.utils.VideoFormatUtils;
import com.heytap.yoli.R;

public class ItemRelativeVideoHeaderBindingImpl extends ItemRelativeVideoHeaderBinding implements com.heytap.yoli.generated.callback.OnClickListener.InternalClickCallback {

    /**
     * Describes the single included layout: the relation sub-layout is placed into slot 9 of the
     * bindings array, inside the root at slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 22 must match the slot count passed to mapBindings, covering indices 0 to 21,
        // the highest index used in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"item_relative_long_video_relation"},
            new int[] {9},
            new int[] {R.layout.item_relative_long_video_relation});
        // Maps view ids to bindings-array slots 10 to 21 so mapBindings can place these views by
        // id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playback_detail_item_info_container, 10);
        sViewsWithIds.put(R.id.praise_wrap_view_holder, 11);
        sViewsWithIds.put(R.id.praise_wrap_view, 12);
        sViewsWithIds.put(R.id.praise_view, 13);
        sViewsWithIds.put(R.id.collect_wrap_view_holder, 14);
        sViewsWithIds.put(R.id.collect_wrap_view, 15);
        sViewsWithIds.put(R.id.collect_view, 16);
        sViewsWithIds.put(R.id.collect_view_text, 17);
        sViewsWithIds.put(R.id.share_wrap_view_holder, 18);
        sViewsWithIds.put(R.id.share_wrap_view, 19);
        sViewsWithIds.put(R.id.share_view, 20);
        sViewsWithIds.put(R.id.playback_detail_item_report, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * One listener with source id 1; it is attached to contentLayout only in passes that carry the
     * full-invalidate bit 0x10.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    /**
     * mapBindings walks the root view tree and fills a 22-element array, indexed by slot, that the
     * private constructor casts into typed fields.
     */
    public ItemRelativeVideoHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemRelativeVideoHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 means the included relation binding is observed as local field 0,
        // which onFieldChange handles. Each cast depends on its slot index, so moving a view to
        // another slot in the layout breaks the matching cast.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.heytap.yoli.databinding.ItemRelativeLongVideoRelationBinding) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (com.heytap.mid_kit.common.view.PraiseView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the view tags that mapBindings used to locate each bound view.
        this.avatar.setTag(null);
        this.contentLayout.setTag(null);
        // The root LinearLayout at slot 0 is not one of the base-class fields, so this class keeps
        // it itself.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.descText.setTag(null);
        this.arrowIcon.setTag(null);
        this.fansText.setTag(null);
        this.timeText.setTag(null);
        this.countText.setTag(null);
        // Associates the root view with this binding so the binding can be found from the view.
        setRootTag(root);
        // listeners
        clickListener = new com.heytap.yoli.generated.callback.OnClickListener(this, 1);
        // Runs last so the first pass sees clickListener already created, because that pass
        // installs it on contentLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value. Every
                // view-updating mask in executeBindings (0x14, 0x18, 0x10) contains 0x10, so one
                // full pass refreshes every view.
                mDirtyFlags = 0x10L;
        }
        // Also invalidates the included binding so its views refresh when executeBindingsOn runs
        // at the end of the next pass.
        relationLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work means either this binding has dirty bits or the included relation
            // binding reports its own pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (relationLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the numeric variable id: 90 for the listener, 17 for mode and 40 for
        // publisherInfo. An unknown id changes nothing and returns false. A value of the wrong
        // type fails at the cast, while null passes through.
        boolean variableSet = true;
        if (90 == variableId) {
            setListener((com.heytap.yoli.detail.adapter.ArticleClickListener) variable);
        }
        else if (17 == variableId) {
            setMode((com.heytap.yoli.detail.info.VideoDetailInfo) variable);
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
    public void setListener(@Nullable com.heytap.yoli.detail.adapter.ArticleClickListener Listener) {
        // The click callback reads mListener when a click happens, so bit 0x2 only schedules a
        // pass and no view block in executeBindings is keyed to it.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Override
    public void setMode(@Nullable com.heytap.yoli.detail.info.VideoDetailInfo Mode) {
        // Bit 0x4 feeds every block masked with 0x14.
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setPublisherInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo PublisherInfo) {
        // Bit 0x8 feeds every block masked with 0x18.
        this.mPublisherInfo = PublisherInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included binding so its lifecycle-aware bindings follow the same
     * owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        relationLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the included relation binding; any other local field id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLongVideoRelation((com.heytap.yoli.databinding.ItemRelativeLongVideoRelationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLongVideoRelation(com.heytap.yoli.databinding.ItemRelativeLongVideoRelationBinding LongVideoRelation, int fieldId) {
        // Only field id 0 sets 0x1. Returning true tells the base class that a rebind is needed.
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
        // Snapshots and clears the dirty bits under the lock, so setter calls made during this
        // pass mark bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals so the whole pass works on one consistent set of values
        // even if a setter runs meanwhile.
        com.heytap.yoli.detail.adapter.ArticleClickListener listener = this.mListener;
        int colorModeInt = 0;
        com.heytap.yoli.detail.info.VideoDetailInfo mode = this.mMode;
        com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo publisherInfo = this.mPublisherInfo;
        java.lang.String publisherInfoAvatarUrl = null;
        java.lang.String publisherInfoMediaSource = null;
        java.lang.String publisherInfoName = null;
        boolean publisherInfoIsNull = false;
        int publisherInfoVisibility = 0;
        boolean modeIsLike = false;
        com.heytap.yoli.pluginmanager.plugin_api.bean.RelationInfo modeRelationInfo = null;
        boolean modeRelationInfoNotNull = false;
        java.lang.String modeDesc = null;
        int modeWatchTimes = 0;
        java.lang.String modeWatchTimesCntUnit = null;
        java.lang.String modeWatchTimesCnt = null;
        int modeRelationInfoContentType = 0;
        boolean modeRelationInfoContentTypeIs10 = false;
        boolean relationLayoutVisible = false;
        int relationLayoutVisibility = 0;

        // Mask 0x14 means mode changed (0x4) or a full invalidation (0x10).
        if ((dirtyFlags & 0x14L) != 0) {
            // A null mode leaves the defaults: null desc and relation info, not liked, and 0 watch
            // times, so both count texts are formatted from 0.
            if (mode != null) {
                // read mode.desc
                modeDesc = mode.getDesc();
                // read mode.getRelationInfo()
                modeRelationInfo = mode.getRelationInfo();
                // read mode.isLike()
                modeIsLike = mode.isLike();
                // read mode.getWatchTimes()
                modeWatchTimes = mode.getWatchTimes();
            }
            // This inner check is always true at this point. It records the like branch only in
            // the local copy: 0x400 for liked, 0x200 otherwise.
            if((dirtyFlags & 0x14L) != 0) {
                if(modeIsLike) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            // read mode.getRelationInfo() != null
            modeRelationInfoNotNull = (modeRelationInfo) != (null);
            // read mode.isLike() ? @color/color_praise_text : @color/video_detail_operator_text_color
            colorModeInt = modeIsLike ? getColorFromResource(descText, R.color.color_praise_text) : getColorFromResource(descText, R.color.video_detail_operator_text_color);
            // read VideoFormatUtils.toStrCntUnit(mode.getWatchTimes())
            modeWatchTimesCntUnit = VideoFormatUtils.toStrCntUnit(modeWatchTimes);
            // read VideoFormatUtils.toStrCnt(mode.getWatchTimes())
            modeWatchTimesCnt = VideoFormatUtils.toStrCnt(modeWatchTimes);
            // 0x40 marks non-null relation info and is the only trigger for reading its content
            // type below; 0x20 marks null.
            if((dirtyFlags & 0x14L) != 0) {
                if(modeRelationInfoNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Mask 0x18 means publisherInfo changed (0x8) or a full invalidation (0x10).
        if ((dirtyFlags & 0x18L) != 0) {
            if (publisherInfo != null) {
                // read publisherInfo.avatarUrl
                publisherInfoAvatarUrl = publisherInfo.getAvatarUrl();
                // read publisherInfo.mediaSource
                publisherInfoMediaSource = publisherInfo.getMediaSource();
                // read publisherInfo.name
                publisherInfoName = publisherInfo.getName();
            }

            // read publisherInfo == null
            publisherInfoIsNull = (publisherInfo) == (null);
            // Records the publisher branch in the local copy only: 0x100 for null, 0x80 for
            // non-null.
            if((dirtyFlags & 0x18L) != 0) {
                if(publisherInfoIsNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // read (publisherInfo == null) ? android.view.View.GONE : android.view.View.VISIBLE
            publisherInfoVisibility = ((publisherInfoIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Reached only in a pass where mode's relation info was non-null. For example, contentType
        // 10 gives true and contentType 3 gives false.
        if ((dirtyFlags & 0x40L) != 0) {
            if (modeRelationInfo != null) {
                // read mode.relationInfo.contentType
                modeRelationInfoContentType = modeRelationInfo.getContentType();
            }
            // the relation layout is only shown for content type 10
            modeRelationInfoContentTypeIs10 = (modeRelationInfoContentType) == (10);
        }
        // Relation info with contentType 10 gives VISIBLE. Relation info with any other type, or
        // no relation info, gives GONE; when it is null the content-type test was skipped and
        // stays false.
        if ((dirtyFlags & 0x14L) != 0) {
            relationLayoutVisible = ((modeRelationInfoNotNull) ? (modeRelationInfoContentTypeIs10) : (false));
            if((dirtyFlags & 0x14L) != 0) {
                if(relationLayoutVisible) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

            relationLayoutVisibility = ((relationLayoutVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // With a null publisherInfo, the avatar, name and media-source icon receive null, and
        // contentLayout is hidden via GONE.
        if ((dirtyFlags & 0x18L) != 0) {
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.avatar, publisherInfoAvatarUrl);
            this.contentLayout.setVisibility(publisherInfoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, publisherInfoName);
            com.heytap.mid_kit.common.utils.MediaSource.setMediaSourceSrc(this.arrowIcon, publisherInfoMediaSource);
        }
        // Runs only on a full invalidation, so the click listener and the span-text setup with its
        // constant arguments are not redone on ordinary data changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.contentLayout.setOnClickListener(clickListener);
            com.heytap.mid_kit.common.binding.BindingAdapters.setSpanText(this.titleText, 14);
            com.heytap.mid_kit.common.binding.BindingAdapters.setSpanText(this.timeText, 17);
        }
        // Sends the relation visibility and relation info to the included binding, colors descText
        // by the like state and fills the watch-count and description texts.
        if ((dirtyFlags & 0x14L) != 0) {
            relationLayout.getRoot().setVisibility(relationLayoutVisibility);
            relationLayout.setRelationInfo(modeRelationInfo);
            this.descText.setTextColor(colorModeInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fansText, modeWatchTimesCnt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, modeDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, modeWatchTimesCntUnit);
        }
        // Runs the included binding's pending work on every pass, whatever this binding's own bits
        // are.
        executeBindingsOn(relationLayout);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // publisherInfo
        com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo publisherInfo = this.mPublisherInfo;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.heytap.yoli.detail.adapter.ArticleClickListener listener = this.mListener;



        // With no listener the click is ignored. publisherInfo is passed as it is, which may be
        // null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            listener.onPublisherInfoClicked(publisherInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
