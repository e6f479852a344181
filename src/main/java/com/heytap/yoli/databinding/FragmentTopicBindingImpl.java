/*
 * Implements FragmentTopicBinding by mapping the inflated fragment_topic tree into six slots and
 * keeping a 64-bit dirty mask. It pushes changed values down into the fullscreen_view and
 * header_black_bg bindings. Each tracked setter stores a value, sets its bit under the instance
 * lock, fires notifyPropertyChanged and requests a rebind. executeBindings later takes and clears
 * the mask and forwards only the values whose own bit or the full-invalidate bit 0x400 is set.
 * Changes reported by the two nested bindings arrive through onFieldChange and only mark bits.
 */
package com.heytap.yoli.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.adapter.ShareClickHandler;
import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentTopicBindingImpl extends FragmentTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots. Slot 0 is the root RelativeLayout, slots 1 and 2 are the
        // header_black_bg and fullscreen_view includes, and slots 3 to 5 are the views listed in
        // sViewsWithIds. The constructor's casts depend on these indices.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"header_black_bg", "fullscreen_view"},
            new int[] {1, 2},
            new int[] {R.layout.header_black_bg,
                R.layout.fullscreen_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshlayout, 3);
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.masking, 5);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the Object array that the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count. Slot 0 is for fullscreenView and slot 1 for headerBlackBg,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (FullscreenViewBinding) bindings[2]
            , (HeaderBlackBgBinding) bindings[1]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[4]
            , (SmartRefreshLayout) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root layout.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on that view can find it.
        setRootTag(root);
        // Must run after every field is assigned, because invalidateAll calls into headerBlackBg
        // and fullscreenView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with just 0x400. Every test in executeBindings includes 0x400,
                // so the next pass forwards all five tracked values.
                mDirtyFlags = 0x400L;
        }
        headerBlackBg.invalidateAll();
        fullscreenView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending if any bit of this mask is set or either nested binding still has
        // work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBlackBg.hasPendingBindings()) {
            return true;
        }
        if (fullscreenView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Compares against numeric variable ids. An unknown id returns false, and a value of the
        // wrong type throws ClassCastException at the cast.
        if (92 == variableId) {
            setContent((String) variable);
        }
        else if (14 == variableId) {
            setInfo((FeedsVideoInterestInfo) variable);
        }
        else if (84 == variableId) {
            setUrl((String) variable);
        }
        else if (99 == variableId) {
            setTitle1((String) variable);
        }
        else if (74 == variableId) {
            setTitle((String) variable);
        }
        else if (16 == variableId) {
            setCallback((ShareClickHandler) variable);
        }
        else if (1 == variableId) {
            setActivity((Activity) variable);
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
    public void setContent(@Nullable String Content) {
        // Only stores the value. It sets no dirty bit, sends no notification and requests no
        // rebind, and setUrl and setTitle below behave the same way.
        this.mContent = Content;
    }
    @Override
    public void setInfo(@Nullable FeedsVideoInterestInfo Info) {
        this.info = Info;
        // The bit is set under the same lock executeBindings uses to read and clear the mask, so a
        // setter racing with a pass keeps its bit for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        // Schedules a binding pass rather than binding at once, so several setters called in a row
        // are bound together.
        super.requestRebind();
    }
    @Override
    public void setUrl(@Nullable String Url) {
        this.mUrl = Url;
    }
    @Override
    public void setTitle1(@Nullable String Title1) {
        // Bit 0x20 is read only by the header test in executeBindings, which passes titleText to
        // headerBlackBg.setTitleResId.
        this.titleText = Title1;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
    }
    @Override
    public void setCallback(@Nullable ShareClickHandler Callback) {
        this.callback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPageId(@Nullable String PageId) {
        this.mPageId = PageId;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to both nested bindings so they observe with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        headerBlackBg.setLifecycleOwner(lifecycleOwner);
        fullscreenView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given at construction: 0 is fullscreenView and 1 is
        // headerBlackBg. Any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFullscreen((FullscreenViewBinding) object, fieldId);
            case 1 :
                return onChangeHeader((HeaderBlackBgBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFullscreen(FullscreenViewBinding FullscreenView, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 is handled. It sets bit 0x1 and returns true, which asks for a
            // rebind, while for example fieldId 5 returns false and leaves the mask alone.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHeader(HeaderBlackBgBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask in one locked step means any bits set by setters during this
        // pass survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedsVideoInterestInfo info = this.info;
        String titleText = this.titleText;
        ShareClickHandler callback = this.callback;
        Activity activity = this.mActivity;
        String pageId = this.mPageId;

        // 0x500 is the activity bit 0x100 plus 0x400. For example, after only setCallback the mask
        // is 0x80, so this test and the other three give zero and only the 0x480 test forwards the
        // callback.
        if ((dirtyFlags & 0x500L) != 0) {
            this.fullscreenView.setActivity(activity);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.fullscreenView.setCallback(callback);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            this.fullscreenView.setPageId(pageId);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            this.fullscreenView.setInfo(info);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            this.headerBlackBg.setTitleResId(titleText);
        }
        // Runs after the values are pushed, so each nested binding binds its new values in this
        // same pass.
        executeBindingsOn(headerBlackBg);
        executeBindingsOn(fullscreenView);
    }
    // bit mask of values whose bindings still need to be executed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
