/*
 * Binds one video list item: it turns a FeedsVideoInterestInfo and a PublisherInfo into comment
 * and like counts, like state and colour, title, duration, view count, avatar, display name and
 * the visibility of the avatar, header and relation row. The setters for info and publisherInfo
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object's lock and writes only the view groups whose masks match. Bits above 0x80 are
 * derived inside executeBindings to record which way each condition went, so later steps compute
 * only the values that branch needs. The included relation binding and the view stub's binding run
 * after this item's own views.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.binding.BindingAdapters;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.VideoDisplayUtils;
import com.heytap.mid_kit.common.utils.FormatUtils;
import com.heytap.mid_kit.common.view.PraiseView;
import com.heytap.player.widget.HeytapPlayerView;
import com.heytap.yoli.plugin.maintab.BindingKeys;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.RelationInfo;

public class MainTabVideoListItemBindingImpl extends MainTabVideoListItemBinding {

    /**
     * Slot 4, the info container, includes main_tab_long_video_relation, and that layout's binding
     * lands in slot 11 of the 19-entry bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have ids but no bound expressions to slots 12 to 18, so the constructor can
     * cast them from the array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The field only ever holds 0x1, 0x8, 0x40 or 0x80 (or -1 until the constructor's
     * invalidateAll runs); every higher bit lives only in the local copy inside executeBindings.
     * 0x1 marks a whole-binding change inside the included relation binding.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(4, new String[] {"main_tab_long_video_relation"}, new int[] {11},
                new int[] {R.layout.main_tab_long_video_relation});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view_placeholder, 12);
        sViewsWithIds.put(R.id.auto_play_tip, 13);
        sViewsWithIds.put(R.id.top_mask, 14);
        sViewsWithIds.put(R.id.bottom_mask_group, 15);
        sViewsWithIds.put(R.id.bottom_mask, 16);
        sViewsWithIds.put(R.id.comment_layout, 17);
        sViewsWithIds.put(R.id.transmit_icon, 18);
    }

    public MainTabVideoListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 19-slot array, using the include and
        // id tables above, before the private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private MainTabVideoListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, matched by localFieldId 0 in onFieldChange.
        // Each cast assumes the layout puts the matching view type at that slot.
        super(bindingComponent, root, 1
            , new ViewStubProxy((ViewStub) bindings[13])
            , (View) bindings[16]
            , (Group) bindings[15]
            , (TextView) bindings[9]
            , (View) bindings[17]
            , (MainTabLongVideoRelationBinding) bindings[11]
            , (ConstraintLayout) bindings[0]
            , (HeytapPlayerView) bindings[12]
            , (PraiseView) bindings[7]
            , (SimpleDraweeView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            , (View) bindings[14]
            , (ImageView) bindings[18]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[2]
            );
        // Ties the stub's future binding to this one; once the stub is inflated, its bindings run
        // at the end of executeBindings.
        this.stubProxy.setContainingBinding(this);
        // Clears the tags that mapBindings used to find these bound views.
        this.countTextView.setTag(null);
        this.constraintLayout.setTag(null);
        this.praiseView.setTag(null);
        this.avatarView.setTag(null);
        this.nameTextView.setTag(null);
        this.timeTextView.setTag(null);
        this.headerTextView.setTag(null);
        this.leftLabelTextView.setTag(null);
        this.durationTextView.setTag(null);
        this.infoContainer.setTag(null);
        this.descTextView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. 0x80 alone falls inside every mask
                // executeBindings tests (0x88, 0xc0, 0xc8), so the next pass recomputes all
                // values.
                mDirtyFlags = 0x80L;
        }
        // The included binding keeps its own pending state, so it is invalidated separately.
        longVideoRelation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A 0x1 set by onFieldChange also counts as pending here, even though executeBindings
            // recomputes nothing for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included relation binding makes this item pending as well.
        if (longVideoRelation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this binding does not know, so a caller can tell the variable was
        // not taken. Each branch casts without checking, so a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (BindingKeys.viewCntTextView == variableId) {
            setViewCntTextView((TextView) variable);
        }
        else if (BindingKeys.activity == variableId) {
            setActivity((Activity) variable);
        }
        else if (BindingKeys.info == variableId) {
            setInfo((FeedsVideoInterestInfo) variable);
        }
        else if (BindingKeys.isShow == variableId) {
            setIsShow((Boolean) variable);
        }
        else if (BindingKeys.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BindingKeys.publisherInfo == variableId) {
            setPublisherInfo((PublisherInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewCntTextView(@Nullable TextView ViewCntTextView) {
        // viewCntTextView, activity, isShow and position are only stored. None of them sets a
        // dirty bit or requests a rebind, and executeBindings reads none of them.
        this.mViewCntTextView = ViewCntTextView;
    }
    @Override
    public void setActivity(@Nullable Activity Activity) {
        this.mActivity = Activity;
    }
    @Override
    public void setInfo(@Nullable FeedsVideoInterestInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Sets bit 0x8, announces the info property to observers and schedules a rebind. The
            // field is assigned before the bit is set.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingKeys.info);
        super.requestRebind();
    }
    @Override
    public void setIsShow(boolean IsShow) {
        this.mIsShow = IsShow;
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
    }
    @Override
    public void setPublisherInfo(@Nullable PublisherInfo PublisherInfo) {
        this.mPublisherInfo = PublisherInfo;
        synchronized(this) {
            // Bit 0x40 re-runs the avatar step (mask 0xc0) and the name step (mask 0xc8), but not
            // the info-only steps under 0x88.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingKeys.publisherInfo);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the included binding, so both follow the same lifecycle.
        longVideoRelation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included relation binding, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLongVideoRelation((MainTabLongVideoRelationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLongVideoRelation(MainTabLongVideoRelationBinding LongVideoRelation, int fieldId) {
        // Only a whole-binding change (BindingKeys._all) sets 0x1; other field ids return false.
        // 0x1 lies outside every mask in executeBindings, so it makes the binding pending without
        // recomputing this item's own values.
        if (fieldId == BindingKeys._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    // Flag 0x8 marks a change of info, 0x40 a change of publisherInfo, 0x80 a full rebind.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags in one locked step. A setter called while this pass runs sets
        // its bit again for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedsVideoInterestInfo info = this.mInfo;
        PublisherInfo publisherInfo = this.mPublisherInfo;
        // Nonzero when info changed or a full rebind was asked. After setPublisherInfo alone, 0x40
        // & 0x88 = 0, so every info-derived view keeps its value.
        long infoDirty = dirtyFlags & 0x88L;
        RelationInfo infoRelationInfo;
        boolean infoIsLike;
        int videoViewCnt;
        boolean hasRelationInfo;
        int likeTextColor;
        int titleVisibility;
        String commentCountText;
        String infoLeftLabelsName;
        String videoLengthText;
        String infoTitle;
        if (infoDirty != 0) {
            boolean infoIsMainVideo;
            int videoLength;
            int infoCommentCnt;
            if (info != null) {
                infoRelationInfo = info.getRelationInfo();
                infoIsLike = info.isLike();
                infoIsMainVideo = info.isMainVideo();
                videoLength = info.getVideoLength();
                infoCommentCnt = info.getCommentCnt();
                videoViewCnt = info.getVideoViewCnt();
                infoTitle = info.getTitle();
                infoLeftLabelsName = info.getLeftLabelsName();
            } else {
                // A null info binds as empty text, not liked, zero counts and not the main video.
                infoRelationInfo = null;
                infoTitle = null;
                infoLeftLabelsName = null;
                infoIsLike = false;
                infoCommentCnt = 0;
                videoViewCnt = 0;
                infoIsMainVideo = false;
                videoLength = 0;
            }
            if (infoDirty != 0) {
                if (infoIsLike) {
                    // Records the like branch; 0x800 later makes the like count be read.
                    dirtyFlags |= 0x800L | 0x2000000L;
                } else {
                    dirtyFlags |= 0x400L | 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x88L) != 0) {
                dirtyFlags |= infoIsMainVideo ? 0x8000000L : 0x4000000L;
            }
            hasRelationInfo = infoRelationInfo != null;
            // The time view is used only to resolve the colour: the praise colour when liked,
            // otherwise the no-praise colour.
            likeTextColor = getColorFromResource(timeTextView,
                    infoIsLike ? R.color.main_tab_color_praise_text : R.color.color_no_praise_text);
            // The header title is shown only for the main video. 0 and 8 are View.VISIBLE and View.GONE.
            titleVisibility = infoIsMainVideo ? 0 : 8;
            videoLengthText = VideoDisplayUtils.toVideoLength(videoLength);
            commentCountText = FormatUtils.formatCount(infoCommentCnt, true);
            if ((dirtyFlags & 0x88L) != 0) {
                // 0x200 means relation info exists, which later permits the content-type test.
                if (hasRelationInfo) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            // With neither 0x8 nor 0x80 set, these defaults never reach a view, because the apply
            // step below is gated by the same 0x88 mask.
            infoTitle = null;
            videoLengthText = null;
            infoRelationInfo = null;
            infoLeftLabelsName = null;
            commentCountText = null;
            infoIsLike = false;
            videoViewCnt = 0;
            likeTextColor = 0;
            titleVisibility = 0;
            hasRelationInfo = false;
        }
        // 0xc8 covers info, publisher and full rebind, because the display name depends on both
        // objects. The avatar URL itself is read only under 0xc0.
        long publisherDirty = dirtyFlags & 0xc8L;
        boolean publisherInfoIsNull;
        String publisherInfoAvatarUrl;
        if (publisherDirty != 0) {
            if ((dirtyFlags & 0xc0L) != 0 && publisherInfo != null) {
                publisherInfoAvatarUrl = publisherInfo.getAvatarUrl();
            } else {
                publisherInfoAvatarUrl = null;
            }
            publisherInfoIsNull = publisherInfo == null;
            if (publisherDirty != 0) {
                if (publisherInfoIsNull) {
                    // 0x2000 means no publisher; 0x1000 lets the next step read the avatar URL and
                    // test it for emptiness.
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            publisherInfoAvatarUrl = null;
            publisherInfoIsNull = false;
        }
        boolean avatarEmpty;
        if ((dirtyFlags & 0x1000L) != 0) {
            if (publisherInfo != null) {
                publisherInfoAvatarUrl = publisherInfo.getAvatarUrl();
            }
            // Example: a publisher whose avatar URL is empty gives avatarEmpty true. The avatar is
            // then hidden and the source name is shown in its place.
            avatarEmpty = StringUtils.isEmpty(publisherInfoAvatarUrl);
        } else {
            avatarEmpty = false;
        }
        int infoLikeCnt;
        boolean likeCntIsZero;
        // The like count is read only for a liked item (0x800), since likeCntIsZero only matters
        // for liked items.
        if ((dirtyFlags & 0x800L) != 0) {
            if (info != null) {
                infoLikeCnt = info.getLikeCnt();
            } else {
                infoLikeCnt = 0;
            }
            likeCntIsZero = infoLikeCnt == 0;
        } else {
            infoLikeCnt = 0;
            likeCntIsZero = false;
        }
        boolean contentTypeIsTen;
        if ((dirtyFlags & 0x200L) != 0) {
            contentTypeIsTen = (infoRelationInfo != null ? infoRelationInfo.getContentType() : 0) == 10;
        } else {
            contentTypeIsTen = false;
        }
        long relationDirty = dirtyFlags & 0x88L;
        if (relationDirty != 0) {
            // Resets values whose branch was not taken, so that defaults from skipped steps cannot
            // choose a later branch.
            if (!hasRelationInfo) {
                contentTypeIsTen = false;
            }
            if (!infoIsLike) {
                likeCntIsZero = false;
            }
            if (relationDirty != 0) {
                if (contentTypeIsTen) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x88L) != 0) {
                // 0x80000 selects count plus one, 0x40000 the plain count. Liked with 0 likes
                // shows formatCount(1, true); liked or not with 5 likes shows formatCount(5,
                // true).
                if (likeCntIsZero) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            contentTypeIsTen = false;
            likeCntIsZero = false;
        }
        int avatarVisibility;
        if ((dirtyFlags & 0xc8L) != 0) {
            if (publisherInfoIsNull) {
                // A missing publisher counts as an empty avatar.
                avatarEmpty = true;
            }
            if ((dirtyFlags & 0xc0L) != 0) {
                dirtyFlags |= avatarEmpty ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (avatarEmpty) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // 8 (View.GONE) hides the avatar only when it is empty and the publisher or a full
            // rebind started this pass; otherwise 0 (View.VISIBLE).
            if ((dirtyFlags & 0xc0L) != 0 && avatarEmpty) {
                avatarVisibility = 8;
            } else {
                avatarVisibility = 0;
            }
        } else {
            avatarVisibility = 0;
            avatarEmpty = false;
        }
        String likeCntPlusOneText;
        String likeCntText;
        String infoSourceName;
        // 0xe0000 joins the two like-count branches (0xc0000) with the empty-avatar branch
        // 0x20000, which alone needs the source name.
        if ((dirtyFlags & 0xe0000L) != 0) {
            if ((dirtyFlags & 0xc0000L) != 0) {
                // Reads the count from info again. infoLikeCnt stays 0 for an unliked item, so it
                // is used only when info is null.
                int likeCnt = info != null ? info.getLikeCnt() : infoLikeCnt;
                if ((dirtyFlags & 0x80000L) != 0) {
                    likeCntPlusOneText = FormatUtils.formatCount(likeCnt + 1, true);
                } else {
                    likeCntPlusOneText = null;
                }
                if ((dirtyFlags & 0x40000L) != 0) {
                    likeCntText = FormatUtils.formatCount(likeCnt, true);
                } else {
                    likeCntText = null;
                }
            } else {
                likeCntText = null;
                likeCntPlusOneText = null;
            }
            infoSourceName = (dirtyFlags & 0x20000L) != 0 && info != null ? info.getSourceName() : null;
        } else {
            infoSourceName = null;
            likeCntText = null;
            likeCntPlusOneText = null;
        }
        // The relation row is visible only when the relation's content type is 10 and its style
        // type is 30. Otherwise the info container gets 8 (View.GONE).
        boolean showRelation = (dirtyFlags & 0x800000L) != 0
                && (infoRelationInfo != null ? infoRelationInfo.getStyleType() : 0) == 30;
        // The publisher name is read only when an avatar exists (0x10000).
        String publisherInfoName = (dirtyFlags & 0x10000L) != 0 && publisherInfo != null ? publisherInfo.getName() : null;
        String displayName;
        if ((dirtyFlags & 0xc8L) != 0) {
            // without an avatar the source name is shown instead of the publisher name
            displayName = avatarEmpty ? infoSourceName : publisherInfoName;
        } else {
            displayName = null;
        }
        long praiseDirty = dirtyFlags & 0x88L;
        String praiseCountText;
        int relationVisibility;
        if (praiseDirty != 0) {
            // Picks the like text from the branch recorded above.
            praiseCountText = likeCntIsZero ? likeCntPlusOneText : likeCntText;
            // Without relation info, contentTypeIsTen was cleared earlier, so the info container
            // ends up hidden.
            if (!contentTypeIsTen) {
                showRelation = false;
            }
            if (praiseDirty != 0) {
                dirtyFlags |= showRelation ? 0x200000L : 0x100000L;
            }
            relationVisibility = showRelation ? 0 : 8;
        } else {
            praiseCountText = null;
            relationVisibility = 0;
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // Writes the info-derived values. The header and left-label views receive the same
            // title and label-name arguments.
            TextViewBindingAdapter.setText(this.countTextView, commentCountText);
            // Hands the relation info to the included binding, or null when info is null. The
            // included binding applies it when executeBindingsOn runs below.
            this.longVideoRelation.setRelationInfo(infoRelationInfo);
            this.praiseView.setLiked(infoIsLike);
            BindingAdapters.selectOrNot(this.praiseView, infoIsLike);
            TextViewBindingAdapter.setText(this.timeTextView, praiseCountText);
            this.timeTextView.setTextColor(likeTextColor);
            this.headerTextView.setVisibility(titleVisibility);
            BindingAdapters.setSpanText(this.headerTextView, infoTitle, infoLeftLabelsName);
            BindingAdapters.setSpanText(this.leftLabelTextView, infoTitle, infoLeftLabelsName);
            TextViewBindingAdapter.setText(this.durationTextView, videoLengthText);
            this.infoContainer.setVisibility(relationVisibility);
            com.heytap.yoli.plugin.maintab.utils.BindingAdapters.setVideoCntText(this.descTextView, videoViewCnt);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Avatar visibility and image change only with the publisher or a full rebind; setInfo
            // alone (0x8) leaves them as they are.
            this.avatarView.setVisibility(avatarVisibility);
            BindingAdapters.loadImage(this.avatarView, publisherInfoAvatarUrl);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The name depends on both objects, so either 0x8 or 0x40 updates it.
            TextViewBindingAdapter.setText(this.nameTextView, displayName);
        }
        // The included binding runs on every pass; the stub's binding runs only once the stub has
        // been inflated.
        executeBindingsOn(longVideoRelation);
        if (stubProxy.getBinding() != null) {
            executeBindingsOn(stubProxy.getBinding());
        }
    }
}
