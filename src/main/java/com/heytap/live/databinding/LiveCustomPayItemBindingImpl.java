/*
 * Fills the paid live item row from a LiveListInfo and forwards taps on its container to a
 * LiveItemListener. Each setter stores its value, sets one dirty bit under the object's lock,
 * notifies observers and asks for a rebind. executeBindings later snapshots and clears the bits,
 * then writes texts and visibilities only when the info bit or the full-rebind bit is set.
 * Position and listener never reach a view. The click handler created in the constructor reads
 * them from the fields at tap time, so the latest values are used without a rebind.
 */
package com.heytap.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.live.R;
import com.heytap.live.ImCallback;
import com.heytap.live.business.commoninterface.bean.LiveListInfo;
import com.heytap.live.business_module.home_list.adapter.item.LiveItemListener;

public class LiveCustomPayItemBindingImpl extends LiveCustomPayItemBinding implements com.heytap.live.generated.callback.OnClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewIds;

    static {
        sIncludes = null;
        sViewIds = new android.util.SparseIntArray();
        // The cover and guideline carry ids but no expressions. They go to slots 7 and 8 of the
        // nine-slot array, after the root and the six other views found by binding tags in slots 0
        // to 6.
        sViewIds.put(R.id.cover, 7);
        sViewIds.put(R.id.guideline, 8);
    }

    /**
     * Bits: 0x1 is info, 0x2 position, 0x4 listener and 0x8 full rebind. Higher bits are only set
     * on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LiveCustomPayItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewIds));
    }
    private LiveCustomPayItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.heytap.nearx.uikit.widget.NearButton) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.payContainer.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.operationText.setTag(null);
        this.popularityText.setTag(null);
        this.popularityBadge.setTag(null);
        this.subscriptText.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back as sourceId to _internalCallbackOnClick when the container is
        // tapped.
        mCallback1 = new com.heytap.live.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (ImCallback.info == variableId) {
            setLiveListInfo((LiveListInfo) variable);
        }
        else if (ImCallback.position == variableId) {
            // Unboxes to int, so a null position throws NullPointerException here.
            setPosition((java.lang.Integer) variable);
        }
        else if (ImCallback.callback == variableId) {
            setCallback((LiveItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveListInfo(@Nullable LiveListInfo LiveListInfo) {
        this.mLiveListInfo = LiveListInfo;
        synchronized(this) {
            // The lock keeps this update from racing with executeBindings, which reads and clears
            // the flags under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ImCallback.info);
        super.requestRebind();
    }

    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ImCallback.position);
        super.requestRebind();
    }

    @Override
    public void setCallback(@Nullable LiveItemListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ImCallback.callback);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveListInfo liveListInfo = this.mLiveListInfo;
        java.lang.String liveListInfoTitle = null;
        int liveListInfoLiveRoomLabel = 0;
        int liveListInfoPopularitytoString = 0;
        java.lang.String liveListInfoOperationLabel = null;
        long liveListInfoPopularity1 = 0;
        int liveListInfoLiveRoomLabelEmpty1 = 0;
        java.lang.String liveListInfoLiveRoomLabel1 = null;
        java.lang.String liveListInfoSubscriptLabel = null;
        java.lang.String liveListInfoPopularitytoString1 = null;
        boolean liveListInfoOperationLabelEmpty = false;
        boolean liveListInfoLiveRoomLabelEmpty = false;

        // Mask 0x9 matches a new info or a full rebind. When info is null the reads below are
        // skipped and the defaults stay, so the title is null and the popularity shows as "0".
        if ((dirtyFlags & 0x9L) != 0) {



                // A null label counts as not empty below. So a null liveRoomLabel shows the action
                // button and the badge with no text, and hides the popularity text.
                if (liveListInfo != null) {
                    // read liveListInfo.title
                    liveListInfoTitle = liveListInfo.getTitle();
                    // read liveListInfo.liveRoomLabel
                    liveListInfoLiveRoomLabel1 = liveListInfo.getLiveRoomLabel();
                    // read liveListInfo.subscriptLabel
                    liveListInfoSubscriptLabel = liveListInfo.getSubscriptLabel();
                    // read liveListInfo.operationLabel
                    liveListInfoOperationLabel = liveListInfo.getOperationLabel();
                    // read liveListInfo.popularity
                    liveListInfoPopularity1 = liveListInfo.getPopularity();
                }


                // read liveListInfo.liveRoomLabel.empty
                liveListInfoLiveRoomLabelEmpty = (liveListInfoLiveRoomLabel1 != null) ? liveListInfoLiveRoomLabel1.isEmpty() : false;


                // read liveListInfo.operationLabel.empty
                liveListInfoOperationLabelEmpty = (liveListInfoOperationLabel != null) ? liveListInfoOperationLabel.isEmpty() : false;



                // read String.valueOf(liveListInfo.popularity)
                liveListInfoPopularitytoString1 = java.lang.String.valueOf(liveListInfoPopularity1);

            // These higher bits only record which branch was taken in this pass; nothing later in
            // the method reads them.
            if ((dirtyFlags & 0x9L) != 0) {
                if(liveListInfoLiveRoomLabelEmpty) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                    // operationText is hidden only for an empty operation label; a null label
                    // leaves it visible with no text.
                    dirtyFlags |= liveListInfoOperationLabelEmpty ? 0x200L : 0x100L;
            }


            // read liveListInfo.liveRoomLabel.empty ? View.GONE : View.VISIBLE
            liveListInfoLiveRoomLabelEmpty1 = ((liveListInfoLiveRoomLabelEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read liveListInfo.liveRoomLabel.empty ? View.VISIBLE : View.GONE
            liveListInfoLiveRoomLabel = ((liveListInfoLiveRoomLabelEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read liveListInfo.operationLabel.empty ? View.GONE : View.VISIBLE
            liveListInfoPopularitytoString = ((liveListInfoOperationLabelEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The listener is attached only on a full rebind, which the constructor's invalidateAll
        // guarantees for the first pass.
        if ((dirtyFlags & 0x8L) != 0) {

            this.payContainer.setOnClickListener(mCallback1);
        }
        // Example: liveRoomLabel "" with popularity 1200 gives actionButton GONE, popularityText
        // VISIBLE showing "1200" and popularityBadge GONE. A label "Live" flips all three, so
        // exactly one of popularityText and popularityBadge shows. liveListInfoPopularitytoString
        // holds operationText's visibility and liveListInfoLiveRoomLabel holds popularityText's;
        // neither is a string.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, liveListInfoLiveRoomLabel1);
            this.actionButton.setVisibility(liveListInfoLiveRoomLabelEmpty1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, liveListInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.operationText, liveListInfoOperationLabel);
            this.operationText.setVisibility(liveListInfoPopularitytoString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.popularityText, liveListInfoPopularitytoString1);
            this.popularityText.setVisibility(liveListInfoLiveRoomLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.popularityBadge, liveListInfoPopularitytoString1);
            this.popularityBadge.setVisibility(liveListInfoLiveRoomLabelEmpty1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptText, liveListInfoSubscriptLabel);
        }
    }
    /**
     * Runs on each container tap. sourceId is not read because this binding creates only one click
     * handler.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // liveListInfo
        LiveListInfo liveListInfo = this.mLiveListInfo;
        // position
        int position = this.mPosition;
        // callback
        LiveItemListener callback = this.mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        // A tap with no listener set does nothing. Otherwise the info, which may still be null, is
        // passed on with the current position.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onItemClick(liveListInfo, position);
        }
    }
}
