/*
 * Generated binding that turns a LiveListInfo into the live_item_video card. Each setter stores
 * its variable, ORs a dirty bit under the object lock (0x1 callback, 0x2 info, 0x4 position) and
 * requests a rebind. executeBindings later snapshots and clears those bits and writes only views
 * whose inputs changed. View properties depend only on the info variable, so only bit 0x2 and the
 * full-rebind bit 0x8 cause view writes. Clicks on the root go through a generated OnClickListener
 * into _internalCallbackOnClick, which reads the current callback, info and position when the
 * click happens.
 */
package com.heytap.live.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.live.BR;
import com.heytap.live.R;
import com.heytap.live.business.commoninterface.bean.LiveListInfo;
import com.heytap.live.business_module.home_list.adapter.item.LiveItemListener;
import com.heytap.live.generated.callback.OnClickListener;

public class LiveItemVideoBindingImpl extends LiveItemVideoBinding implements OnClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids belong to views no expression drives. The views that expressions write to fill
        // slots 0 to 6, so the ten slots are the root at 0, bound views at 1 to 6 and these three
        // at 7 to 9.
        sViewsWithIds.put(R.id.cover, 7);
        sViewsWithIds.put(R.id.bottom_mask, 8);
        sViewsWithIds.put(R.id.guideline, 9);
    }
    /**
     * Starts all-ones; the constructor's invalidateAll replaces it with 0x8 before the first pass.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LiveItemVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LiveItemVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor, not slot order: bottomMask is slot 8, cover 7,
        // guideline 9, rootLayout 0, and the labels and texts 1 to 6.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to find the expression-driven views.
        this.rootLayout.setTag(null);
        this.liveRoomLabel.setTag(null);
        this.title.setTag(null);
        this.operationLabel.setTag(null);
        this.popularityText.setTag(null);
        this.replayText.setTag(null);
        this.subscriptLabel.setTag(null);
        setRootTag(root);
        // Created after the fields are set and before invalidateAll, so the first pass has a
        // listener to attach. This binding is the ClickCallback it reports to, with source id 1.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full rebind: 0x8 lies inside the 0xa mask, so every info-derived value is
                // recomputed and the root listener is attached.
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
        // Dispatches on BR ids; an unknown id returns false, telling the caller this layout has no
        // such variable. A position must arrive as a non-null Integer, because casting null to int
        // throws NullPointerException.
        if (BR.callback == variableId) {
            setCallback((com.heytap.live.business_module.home_list.adapter.item.LiveItemListener) variable);
        }
        else if (BR.info == variableId) {
            setListInfo((com.heytap.live.business.commoninterface.bean.LiveListInfo) variable);
        }
        else if (BR.position == variableId) {
            setPosition((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.heytap.live.business_module.home_list.adapter.item.LiveItemListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x1 has no branch in executeBindings. The new listener still takes effect,
            // because the click handler reads mCallback at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Override
    public void setListInfo(@Nullable com.heytap.live.business.commoninterface.bean.LiveListInfo ListInfo) {
        this.mListInfo = ListInfo;
        synchronized(this) {
            // Bit 0x2 is inside the 0xa mask, so the next pass recomputes every label, count,
            // drawable and visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Like 0x1, bit 0x4 drives no view. For example, setPosition(5) triggers a pass that
            // writes nothing, yet the next click reports 5.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during this pass sets its bit
            // on the fresh zero and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveItemListener callback = mCallback;
        LiveListInfo listInfo = mListInfo;
        java.lang.String listInfoOperationLabel = null;
        java.lang.String listInfoLiveRoomLabel = null;
        java.lang.String listInfoSubscriptLabel = null;
        java.lang.String listInfoTitle = null;
        int listInfoLiveType = 0;
        boolean listInfoOperationLabelIsEmpty = false;
        boolean listInfoLiveRoomLabelIsEmpty = false;
        boolean isReplay = false;
        boolean isNotReplay = false;
        int operationLabelVisibility = 0;
        int liveRoomLabelVisibility = 0;
        int popularityTextVisibility = 0;
        Drawable popularityTextDrawable = null;
        Drawable replayTextDrawable = null;
        Drawable subscriptLabelDrawable = null;
        java.lang.String popularityString = null;
        java.lang.String replayCountString = null;
        java.lang.String countText = null;

        // 0x2 = listInfo changed, 0x8 = full rebind
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null info every string stays null and liveType stays 0, so the non-replay
            // path runs and the count becomes "0".
            if (listInfo != null) {
                listInfoOperationLabel = listInfo.getOperationLabel();
                listInfoLiveRoomLabel = listInfo.getLiveRoomLabel();
                listInfoSubscriptLabel = listInfo.getSubscriptLabel();
                listInfoLiveType = listInfo.getLiveType();
                listInfoTitle = listInfo.getTitle();
            }

            // Only an empty string counts as empty; a null label yields false, so that view stays
            // VISIBLE with null text.
            listInfoOperationLabelIsEmpty = (listInfoOperationLabel) != null ? listInfoOperationLabel.isEmpty() : false;
            // These extra bits record which branch each condition took; of them, 0x1000 and 0x2000
            // later decide which count string gets built.
            if((dirtyFlags & 0xaL) != 0) {
                if(listInfoOperationLabelIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // Same rule as above: null is not empty. This flag also chooses between popularityText
            // and replayText below.
            listInfoLiveRoomLabelIsEmpty = (listInfoLiveRoomLabel) != null ? listInfoLiveRoomLabel.isEmpty() : false;
            if((dirtyFlags & 0xaL) != 0) {
                if(listInfoLiveRoomLabelIsEmpty) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

            // live type 3 shows the replay count instead of the popularity
            isReplay = 3 == listInfoLiveType;
            isNotReplay = 3 != listInfoLiveType;
            // A replay (type 3) sets 0x2000 so only the replay count is formatted; any other type
            // sets 0x1000 for the popularity instead.
            if((dirtyFlags & 0xaL) != 0) {
                if(isReplay) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(isNotReplay) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

            operationLabelVisibility = listInfoOperationLabelIsEmpty ? View.GONE : View.VISIBLE;
            liveRoomLabelVisibility = listInfoLiveRoomLabelIsEmpty ? View.GONE : View.VISIBLE;
            // Example: a liveRoomLabel of "" makes liveRoomLabel GONE, popularityText VISIBLE and
            // replayText GONE. A non-empty or null label flips all three, so exactly one of the
            // two count views shows.
            popularityTextVisibility = listInfoLiveRoomLabelIsEmpty ? View.VISIBLE : View.GONE;
            // Both count views get the same start icon, chosen by replay state: live_replay for
            // replays and live_poopularity otherwise.
            popularityTextDrawable = getDrawableFromResource(this.popularityText, isReplay ? R.drawable.live_replay : R.drawable.live_poopularity);
            replayTextDrawable = getDrawableFromResource(this.replayText, isReplay ? R.drawable.live_replay : R.drawable.live_poopularity);
            // Replays get no subscript icon; a null drawable removes any start drawable left from
            // an earlier bind of this reused view.
            subscriptLabelDrawable = isNotReplay ? getDrawableFromResource(this.subscriptLabel, R.drawable.live_subscriptlabel) : null;
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // Example: a popularity of 1200 with type 1 gives "1200"; if info is null, the
            // fallback 0L yields "0".
            popularityString = String.valueOf(listInfo != null ? listInfo.getPopularity() : 0L);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            // safeUnbox turns a null boxed count into 0, so a replay without a count shows "0"
            // instead of throwing.
            replayCountString = String.valueOf(ViewDataBinding.safeUnbox(listInfo != null ? listInfo.getReplayCount() : null));
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // Both count texts receive this one string; visibility decides which appears.
            countText = isReplay ? replayCountString : popularityString;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on full rebinds, because the listener object never changes and reads
            // its inputs itself.
            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.liveRoomLabel, listInfoLiveRoomLabel);
            this.liveRoomLabel.setVisibility(liveRoomLabelVisibility);
            TextViewBindingAdapter.setText(this.title, listInfoTitle);
            this.operationLabel.setVisibility(operationLabelVisibility);
            TextViewBindingAdapter.setDrawableStart(this.popularityText, popularityTextDrawable);
            TextViewBindingAdapter.setText(this.popularityText, countText);
            this.popularityText.setVisibility(popularityTextVisibility);
            TextViewBindingAdapter.setDrawableStart(this.replayText, replayTextDrawable);
            TextViewBindingAdapter.setText(this.replayText, countText);
            // replayText follows the live-room label's visibility, the inverse of popularityText.
            this.replayText.setVisibility(liveRoomLabelVisibility);
            TextViewBindingAdapter.setDrawableStart(this.subscriptLabel, subscriptLabelDrawable);
            TextViewBindingAdapter.setText(this.subscriptLabel, listInfoSubscriptLabel);
        }
    }

    /**
     * Runs for each click on rootLayout. It passes info and position as they are now, which can
     * differ from what the views last showed if a setter ran before the pending pass.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listInfo
        LiveListInfo listInfo = mListInfo;
        // position
        int position = mPosition;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        LiveItemListener callback = mCallback;

        callbackJavaLangObjectNull = (callback) != null;
        if (callbackJavaLangObjectNull) {
            callback.onItemClick(listInfo, position);
        }
    }

    /**
     * No observable fields are registered (local field count 0), so there is no field change to
     * react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
