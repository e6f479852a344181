/*
 * Wires the landscape playback-end screen. Three share TextViews receive click listeners once, and
 * every click reads the current info, activity, callback and page id, then calls the matching
 * ShareClickHandler method. The four setters only store their value, set a dirty bit from 0x4 to
 * 0x20 and request a rebind; executeBindings acts only on bit 0x40 from invalidateAll, then runs
 * both included detail_back bindings. Changes reported by those included bindings come in through
 * onFieldChange as bits 0x1 and 0x2.
 */
package com.heytap.yoli.databinding;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.adapter.ShareClickHandler;
import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class RelativeVideoPlaybackEndLandBindingImpl extends RelativeVideoPlaybackEndLandBinding implements com.heytap.yoli.generated.callback.OnClickListener.InternalClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots; the detail_back layout included under the root at slot 0 is placed in
        // slot 6, and the one included under playbackLand at slot 1 is placed in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"detail_back"},
            new int[] {6},
            new int[] {R.layout.detail_back});
        sIncludes.setIncludes(1, 
            new String[] {"detail_back"},
            new int[] {5},
            new int[] {R.layout.detail_back});
        // Plain views found only by id take slots 7 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide, 7);
        sViewsWithIds.put(R.id.guideh, 8);
        sViewsWithIds.put(R.id.detail_playend_share, 9);
        sViewsWithIds.put(R.id.lish, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.playback_detail_restart, 12);
        sViewsWithIds.put(R.id.relative_title_linear, 13);
        sViewsWithIds.put(R.id.playback_detail_land_recycleview, 14);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    private long mDirtyFlags = -1L;
    public RelativeVideoPlaybackEndLandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RelativeVideoPlaybackEndLandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, ids 0 and 1, are observed for the two included bindings; onFieldChange
        // maps them back to detailLandHead and detailPortHead.
        super(bindingComponent, root, 2
            , (com.heytap.browser.video.common.databinding.DetailBackBinding) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.heytap.browser.video.common.databinding.DetailBackBinding) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            );
        this.ivCircle.setTag(null);
        this.ivWechat.setTag(null);
        this.ivWechatMoments.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playbackLand.setTag(null);
        setRootTag(root);
        // Source ids come from these constructions: mCallback1 carries 2, mCallback2 carries 3,
        // mCallback3 carries 1. Combined with executeBindings, ivWechatMoments routes to
        // onWeixinClicked, ivCircle to onSinaClicked and ivWechat to onWeixinFriendsClicked.
        mCallback1 = new com.heytap.yoli.generated.callback.OnClickListener(this, 2);
        mCallback2 = new com.heytap.yoli.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.heytap.yoli.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is the only bit executeBindings tests for its own views; the
                // invalidation also cascades to both included bindings.
                mDirtyFlags = 0x40L;
        }
        detailPortHead.invalidateAll();
        detailLandHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, so the whole tree reports as
        // pending.
        if (detailPortHead.hasPendingBindings()) {
            return true;
        }
        if (detailLandHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 14, 16, 1 and 83 select info, callback, activity and page id; null is accepted, but
        // a value of the wrong type makes the cast throw ClassCastException.
        if (14 == variableId) {
            setInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo) variable);
        }
        else if (16 == variableId) {
            setCallback((com.heytap.mid_kit.common.adapter.ShareClickHandler) variable);
        }
        else if (1 == variableId) {
            setActivity((android.app.Activity) variable);
        }
        else if (83 == variableId) {
            setPageId((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable FeedsVideoInterestInfo Info) {
        // No view depends on info, so the dirty bit only triggers a rebind; the click handler
        // reads mInfo again, so a new value applies to the next click.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setCallback(@Nullable ShareClickHandler Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setPageId(@Nullable String PageId) {
        this.mPageId = PageId;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the included bindings follow the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        detailPortHead.setLifecycleOwner(lifecycleOwner);
        detailLandHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetailLandHead((com.heytap.browser.video.common.databinding.DetailBackBinding) object, fieldId);
            case 1 :
                return onChangeDetailPortHead((com.heytap.browser.video.common.databinding.DetailBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailLandHead(com.heytap.browser.video.common.databinding.DetailBackBinding DetailLandHead, int fieldId) {
        // Only fieldId 0 sets the dirty bit and returns true, which asks for a rebind; any other
        // field id of the included binding is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailPortHead(com.heytap.browser.video.common.databinding.DetailBackBinding DetailPortHead, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo Info = mInfo;
        com.heytap.mid_kit.common.adapter.ShareClickHandler Callback = mCallback;
        android.app.Activity Activity = mActivity;
        java.lang.String PageId = mPageId;
        // Listeners are attached only on a pass after invalidateAll, meaning the first pass after
        // construction or an explicit invalidation; setting variables never reattaches them.
        if ((dirtyFlags & 0x40L) != 0) {

            this.ivCircle.setOnClickListener(mCallback2);
            this.ivWechat.setOnClickListener(mCallback3);
            this.ivWechatMoments.setOnClickListener(mCallback1);
        }
        // The included bindings run after this binding's own work, on every pass, regardless of
        // which dirty bits were set.
        executeBindingsOn(detailPortHead);
        executeBindingsOn(detailLandHead);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Fields are read when the click happens, not when bindings last ran, so the handler
        // always sees the newest values.
        com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo info = mInfo;
        android.app.Activity activity = mActivity;
        com.heytap.mid_kit.common.adapter.ShareClickHandler callback = mCallback;
        java.lang.String pageId = mPageId;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                // With no callback set, the click is ignored; the same check guards every case.
                if (callbackJavaLangObjectNull) {


                    callback.onWeixinFriendsClicked(activity, info, pageId);
                }
                break;
            }
            case 2: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onWeixinClicked(activity, info, pageId);
                }
                break;
            }
            case 3: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onSinaClicked(activity, info, pageId);
                }
                break;
            }
        }
    }
}
