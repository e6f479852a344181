/*
 * Binds one advertisement video item in a list: a title with a left label, a duration text, an
 * image whose visibility follows isShow, and an included status bar layout. Setters store a value,
 * set its bit in dirtyFlags under the object lock and request a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose masks match. Info, position and
 * publisher info are also passed on to the status bar binding, which is run at the end of every
 * pass.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.mid_kit.common.binding.BindingAdapters;
import com.heytap.mid_kit.common.utils.VideoDisplayUtils;
import com.heytap.mid_kit.common.view.widget.KeepRatioImageView;
import com.heytap.yoli.plugin.maintab.BR;
import com.heytap.yoli.plugin.maintab.R;

public class MainTabVideoListAdVideoItemBindingImpl extends MainTabVideoListAdVideoItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // dirty bits: 0x1 statusBar, 0x2 info, 0x4 isShow, 0x8 position, 0x10 publisherInfo, 0x40 all
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Seven binding slots in total; the view in slot 0 (the root) holds the status bar
        // include, and that binding goes into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"main_tab_list_advert_status_bar"}, new int[]{4},
                new int[]{R.layout.main_tab_list_advert_status_bar});
        // These views have ids but no expressions, so mapBindings finds them by id and stores them
        // in slots 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_layout_wrapper, 5);
        sViewsWithIds.put(R.id.video_image, 6);
    }

    public MainTabVideoListAdVideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the seven-slot array that the private
        // constructor unpacks into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MainTabVideoListAdVideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the included status bar, whose
        // change events arrive in onFieldChange.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (MainTabListAdvertStatusBarBinding) bindings[4],
                (TextView) bindings[3], (KeepRatioImageView) bindings[6], (FrameLayout) bindings[5],
                (TextView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        // mapBindings finds these bound views by their layout tags, so the tags are cleared once
        // the views are held in fields.
        rootLayout.setTag(null);
        imageView.setTag(null);
        titleView.setTag(null);
        durationView.setTag(null);
        // Stores this binding on the root view, so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // This sets the 0x40 bit, so the first executeBindings writes every view, not just the
        // ones changed by setters.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing loses nothing, because 0x40 is part of every mask in
            // executeBindings and so already covers each pending bit.
            dirtyFlags = 0x40L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
        statusBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including 0x1 from a status bar change, even though no mask in
            // executeBindings tests that bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (statusBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so that the caller can tell the variable does not belong to
        // this layout. A value of the wrong type throws ClassCastException, and a null Boolean or
        // Integer throws NullPointerException when it is unboxed.
        boolean variableSet = true;
        if (BR.info == variableId) {
            setInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo) variable);
        }
        else if (BR.isShow == variableId) {
            setIsShow((Boolean) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BR.publisherInfo == variableId) {
            setPublisherInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((android.app.Activity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo Info) {
        this.info = Info;
        synchronized(this) {
            // Each setter sets one bit. For example, setPosition sets 0x8, which passes the 0x48
            // test in executeBindings and fails the 0x42 test, so only the status bar position is
            // rebound.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    @Override
    public void setIsShow(boolean IsShow) {
        this.mIsShow = IsShow;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isShow);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setPublisherInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo PublisherInfo) {
        this.publisherInfo = PublisherInfo;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.publisherInfo);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable android.app.Activity Activity) {
        // No dirty bit and no rebind here, because no expression in executeBindings reads the
        // activity.
        this.mActivity = Activity;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on so that the included binding observes the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        statusBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the status bar binding registered by the constructor; other ids report
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusBar((com.heytap.yoli.plugin.maintab.databinding.MainTabListAdvertStatusBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBar(com.heytap.yoli.plugin.maintab.databinding.MainTabListAdvertStatusBarBinding StatusBar, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty, and returning true tells
        // the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so that a setter called during this
        // pass sets a fresh bit and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String infoTitle = null;
        java.lang.String infoLeftLabelsName = null;
        int infoVideoLength = 0;
        java.lang.String videoLengthText = null;
        int visibilityAvatarImage = 0;
        com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo Info = this.info;
        boolean IsShow = mIsShow;
        int Position = mPosition;
        com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo PublisherInfo = this.publisherInfo;
        // 0x42 matches a new info or a full invalidation. If Info is null, the title and label
        // stay null and the length stays 0, which is still formatted for the duration text.
        if ((dirtyFlags & 0x42L) != 0) {
            // read info
            if (Info != null) {
                // read info.title
                infoTitle = Info.getTitle();
                // read info.leftLabelsName
                infoLeftLabelsName = Info.getLeftLabelsName();
                // read info.videoLength
                infoVideoLength = Info.getVideoLength();
            }


            // read VideoDisplayUtils.toVideoLength(info.videoLength)
            videoLengthText = VideoDisplayUtils.toVideoLength(infoVideoLength);
        }
        // 0x44 matches a new isShow or a full invalidation; true hides the image (GONE) and false
        // shows it (VISIBLE).
        if ((dirtyFlags & 0x44L) != 0) {
            if((dirtyFlags & 0x44L) != 0) {
                if(IsShow) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read isShow ? View.GONE : View.VISIBLE
            visibilityAvatarImage = ((IsShow) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.imageView.setVisibility(visibilityAvatarImage);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.statusBarBinding.setInfo(Info);
            // The title and left label are combined into one styled text by the shared adapter;
            // the view update happens only in this masked block.
            BindingAdapters.setSpanText(this.titleView, infoTitle, infoLeftLabelsName, 18);
            TextViewBindingAdapter.setText(this.durationView, videoLengthText);
        }
        // 0x48 matches a new position or a full invalidation, and the value is passed on to the
        // status bar.
        if ((dirtyFlags & 0x48L) != 0) {
            this.statusBarBinding.setPosition(Position);
        }
        // 0x50 matches a new publisher info or a full invalidation.
        if ((dirtyFlags & 0x50L) != 0) {
            this.statusBarBinding.setPublisherInfo(PublisherInfo);
        }
        // Runs on every pass whatever the flags are, so that values just pushed into the status
        // bar appear in the same frame.
        executeBindingsOn(statusBarBinding);
    }
}
