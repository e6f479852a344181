/*
 * Binds one history list row. A nullable mode bean supplies the cover URL, title, source name,
 * video duration and play count, and a boolean shows or hides the check box. Each setter records
 * which input changed as a bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits and writes only the views tied to them. The constructor maps the seven
 * views of the inflated layout, clears their binding tags and marks everything dirty, so the first
 * pass fills every view.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.mine.BR;

public class MineTabItemHistoryInfoBindingImpl extends MineTabItemHistoryInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, like sIncludes, because no slot is found by view id alone; mapBindings fills slots 0
     * to 6 only from tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Holds the formatted duration; unlike the other views it has no public field and is reached
     * only through this binding.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    public MineTabItemHistoryInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns seven views indexed by binding slot, with slot 0 being the root
        // LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MineTabItemHistoryInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, which is why onFieldChange
        // returns false. The slots are cast in the parameter order of the parent constructor: 6
        // check box, 1 image, 4 subtitle, 3 title, 5 extra text.
        super(bindingComponent, root, 0
                , (com.heytap.nearx.uikit.widget.NearCheckBox) bindings[6]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                );
        // Clearing each tag removes the binding marker that mapBindings read, so the views start
        // with empty tags.
        this.checkBox.setTag(null);
        this.imageView.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.extraText.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view finds it
        // instead of mapping again.
        setRootTag(root);
        // Called last, once every view field is assigned, because the binding pass it schedules
        // touches all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 matches every mask tested in executeBindings
                // (0x5, 0x6 and 0x4), so the next pass rewrites all views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or from invalidateAll, means executeBindings
            // still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the mode and isVisible ids are accepted; any other id leaves the state untouched
        // and returns false.
        if (BR.mode == variableId) {
            setMode((com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode) variable);
        }
        else if (BR.isVisible == variableId) {
            // The cast unboxes, so a null Boolean throws NullPointerException and a value of
            // another type throws ClassCastException.
            setIsVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMode(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode Mode) {
        this.mode = Mode;
        synchronized(this) {
            // OR keeps any bits already pending, so a visibility change made before this call is
            // not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mode);
        // Schedules a binding pass rather than running one; several setter calls before it runs
        // are merged into one executeBindings with their bits combined.
        super.requestRebind();
    }
    @Override
    public void setIsVisible(boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            // For example, calling only setIsVisible leaves flags at 0x2, so only the check-box
            // block runs and the text and image views stay untouched.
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
            // The bits are read and cleared under the same lock, so a setter that runs during this
            // pass sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.String playCountTextModePlayedCntWatchTimes = null;
        java.lang.String subtitleTextModeSourcename = null;
        java.lang.String titleTextModeTitle = null;
        // Copied to a local so the whole pass uses one mode value even if setMode runs meanwhile.
        com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode Mode = mode;
        java.lang.String imageViewModeUrl = null;
        boolean isVisible = mIsVisible;
        java.lang.String mboundView2ModeVideoDurationTimeFormate = null;

        // 0x5 covers the mode bit and the full-invalidation bit.
        if ((dirtyFlags & 0x5L) != 0) {
                int modeVideoDuration = 0;
                int modePlayedCnt = 0;

                if (Mode != null) {
                    // read mode.videoDuration
                    modeVideoDuration = Mode.getVideoDuration();
                    // read mode.sourcename
                    subtitleTextModeSourcename = Mode.getSourcename();
                    // read mode.url
                    imageViewModeUrl = Mode.getUrl();
                    // read mode.playedCnt
                    modePlayedCnt = Mode.getPlayedCnt();
                    // read mode.title
                    titleTextModeTitle = Mode.getTitle();
                }
                // without a mode, duration and play count are formatted as 0
                mboundView2ModeVideoDurationTimeFormate = com.heytap.mid_kit.common.utils.VideoFormatUtils.timeFormate(modeVideoDuration);
                // Both values are always computed together, so the duration view and the
                // play-count view are never out of step with each other.
                playCountTextModePlayedCntWatchTimes = com.heytap.mid_kit.common.utils.VideoFormatUtils.watchTimes(modePlayedCnt);
        }
        // 0x6 covers isVisible and full invalidation; a pass triggered only by setMode (0x1) skips
        // this block.
        if ((dirtyFlags & 0x6L) != 0) {

            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.checkBox, isVisible);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.imageView, imageViewModeUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextModeSourcename);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextModeTitle);
            // mboundView2 shows the duration text, and extraText below shows the play count.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2ModeVideoDurationTimeFormate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraText, playCountTextModePlayedCntWatchTimes);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only after invalidateAll, not after setMode. In such a full pass it follows the
            // setText on titleText above, so it works on the title that was just written.
            com.heytap.mid_kit.common.binding.BindingAdapters.setSpanText(this.titleText, 16);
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
