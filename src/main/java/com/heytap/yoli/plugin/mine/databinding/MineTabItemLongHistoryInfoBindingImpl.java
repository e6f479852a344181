/*
 * Fills a long-video history row from a history entity: cover icon, title plus episode title,
 * recommendation text, dynamic info text, and a progress bar of watched seconds against duration.
 * A check box is shown or hidden by isVisible. It uses the same dirty-bit scheme: 0x1 for mode,
 * 0x2 for isVisible and 0x4 for a full invalidation, which executeBindings takes, clears and turns
 * into view writes. The constructor maps eight views, one of which is found only by id.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.mine.BR;
import com.heytap.yoli.plugin.mine.R;

public class MineTabItemLongHistoryInfoBindingImpl extends MineTabItemLongHistoryInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // roundLayout has an id but no binding expression, so it is placed by id into slot 7 and
        // is never written in executeBindings.
        sViewsWithIds.put(R.id.roundLayout, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shows watch progress: the max comes from the entity's duration and the progress from its
     * second field.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView3;

    public MineTabItemLongHistoryInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indexed 0 to 7, with slot 0 being the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MineTabItemLongHistoryInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order, for example roundLayout comes from slot 7.
        super(bindingComponent, root, 0
                , (com.heytap.nearx.uikit.widget.NearCheckBox) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                );
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.checkBox.setTag(null);
        this.recommendText.setTag(null);
        this.titleText.setTag(null);
        this.coverImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, because the pass it schedules writes every mapped view
        // except roundLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks 0x5 and 0x6, so the next pass rewrites every bound view.
                mDirtyFlags = 0x4L;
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
        if (BR.mode == variableId) {
            setMode((com.heytap.longvideo.common.source.model.db.HistoryDataEntity) variable);
        }
        else if (BR.isVisible == variableId) {
            // Unboxing a null Boolean throws NullPointerException, and a non-Boolean value throws
            // ClassCastException.
            setIsVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMode(@Nullable com.heytap.longvideo.common.source.model.db.HistoryDataEntity Mode) {
        this.mode = Mode;
        synchronized(this) {
            // OR keeps other pending bits. Example: setIsVisible then setMode before the pass
            // gives 0x3, so both blocks run once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mode);
        // Schedules a pass; calls made before it runs are merged into a single executeBindings.
        super.requestRebind();
    }
    @Override
    public void setIsVisible(boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isVisible);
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
            // Reading and clearing under the lock means a setter that runs mid-pass sets bits for
            // the next pass.
            mDirtyFlags = 0;
        }
        // field variables
        com.heytap.longvideo.common.source.model.db.HistoryDataEntity Mode = mode;
        boolean isVisible = mIsVisible;
        java.lang.String modeHorizontalIcon = null;
        java.lang.String modeEpisodeTitle = null;
        // The ints stay 0 when mode is null, so the progress bar gets max 0 and progress 0.
        int modeSecond = 0;
        java.lang.String modeGetHistoryRecommend = null;
        int modeDuration = 0;
        java.lang.String modeTitle = null;
        java.lang.String modeGetItemDynamicInfo = null;

        // 0x5 covers the mode bit and full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {



                // Fields are read directly, except the recommendation and dynamic info, which come
                // from method calls. With a null mode all strings stay null and no formatting is
                // applied.
                if (Mode != null) {
                    // read mode.horizontalIcon
                    modeHorizontalIcon = Mode.horizontalIcon;
                    // read mode.episodeTitle
                    modeEpisodeTitle = Mode.episodeTitle;
                    // read mode.second
                    modeSecond = Mode.second;
                    // read mode.getHistoryRecommend()
                    modeGetHistoryRecommend = Mode.getHistoryRecommend();
                    // read mode.duration
                    modeDuration = Mode.duration;
                    // read mode.title
                    modeTitle = Mode.title;
                    // read mode.getItemDynamicInfo()
                    modeGetItemDynamicInfo = Mode.getItemDynamicInfo();
                }
        }
        // 0x6 covers isVisible and full invalidation; a pass triggered only by setMode (0x1) skips
        // this block.
        if ((dirtyFlags & 0x6L) != 0) {

            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.checkBox, isVisible);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recommendText, modeGetHistoryRecommend);
            // The title and the episode title go as two separate arguments to one adapter call,
            // not as one string.
            com.heytap.mid_kit.common.binding.BindingAdapters.setTextFirstSecondSpan(this.titleText, modeTitle, modeEpisodeTitle);
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.coverImage, modeHorizontalIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modeGetItemDynamicInfo);
            // Max is set before progress because ProgressBar clamps progress to the current max.
            // With an old max of 0, setting progress 120 first would clamp it to 0.
            this.mboundView3.setMax(modeDuration);
            this.mboundView3.setProgress(modeSecond);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mode
        flag 1 (0x2L): isVisible
        flag 2 (0x4L): null (set by invalidateAll)
    flag mapping end*/
}
