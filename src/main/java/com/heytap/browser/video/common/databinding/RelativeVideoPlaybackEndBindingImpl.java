/*
 * Binds the playback-end layout and routes its three share buttons to a ShareClickHandler. The
 * constructor locates eleven views, including the included detail_back layout held as a nested
 * DetailBackBinding. It also creates one click listener per share button, each with its own source
 * id. The first full bind installs those listeners. A click comes back through
 * _internalCallbackOnClick, which reads the current callback, activity, info and page id and calls
 * the matching handler method when a callback is set. The setters and executeBindings share
 * dirtyFlags under the object's lock, and invalidateAll and hasPendingBindings also cover the
 * nested header.
 */
package com.heytap.browser.video.common.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.browser.video.common.BR;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.adapter.ShareClickHandler;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class RelativeVideoPlaybackEndBindingImpl extends RelativeVideoPlaybackEndBinding implements com.heytap.browser.video.common.generated.callback.OnClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each listener is built once, with this binding and a source id that _internalCallbackOnClick
     * switches on. The same instances are reused on every bind.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Bits: 0x1 header changed, 0x2 info, 0x4 callback, 0x8 activity, 0x10 page id, 0x20 full
     * rebind. -1 sets them all, so the first pass wires the listeners.
     */
    private long dirtyFlags = -1L;

    static {
        // Eleven slots in total. The detail_back include is declared under the root at index 0,
        // and its binding goes into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"detail_back"}, new int[]{4}, new int[]{R.layout.detail_back});
        sViewsWithIds = new SparseIntArray();
        // The id-located views fill slots 5 through 10. The share buttons in slots 1 to 3 and the
        // root in slot 0 are found by their tags.
        sViewsWithIds.put(R.id.guide, 5);
        sViewsWithIds.put(R.id.guideh, 6);
        sViewsWithIds.put(R.id.detail_playend_share, 7);
        sViewsWithIds.put(R.id.lish, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.playback_detail_restart, 10);
    }

    public RelativeVideoPlaybackEndBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RelativeVideoPlaybackEndBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed field, which matches the localFieldId 0
        // case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (com.heytap.browser.video.common.databinding.DetailBackBinding) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.sinaShare.setTag(null);
        this.weixinFriendsShare.setTag(null);
        this.weixinShare.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.heytap.browser.video.common.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.heytap.browser.video.common.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.heytap.browser.video.common.generated.callback.OnClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set. The header is invalidated as well, so it also
                // rebinds everything on the next pass.
                dirtyFlags = 0x20L;
        }
        detailBack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts too, so this returns true until both bindings are
        // bound.
        if (detailBack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Four variable ids are accepted and any other id returns false. A value of the wrong type
        // makes the cast throw ClassCastException.
        if (BR.info == variableId) {
            setInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.heytap.mid_kit.common.adapter.ShareClickHandler) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((android.app.Activity) variable);
        }
        else if (BR.pageId == variableId) {
            setPageId((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable FeedsVideoInterestInfo Info) {
        this.info = Info;
        synchronized(this) {
            // The new info reaches the handler on the next click, because the click dispatch reads
            // the field at that moment.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    public void setCallback(@Nullable ShareClickHandler Callback) {
        this.callback = Callback;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setPageId(@Nullable String PageId) {
        this.mPageId = PageId;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.pageId);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the header binding uses the same lifecycle owner as this one.
        detailBack.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the nested header binding.
                return onChangeDetailPortHead((com.heytap.browser.video.common.databinding.DetailBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailPortHead(DetailBackBinding DetailPortHead, int fieldId) {
        // Only a BR._all change, meaning the header as a whole changed, sets bit 0x1 and returns
        // true. Any specific property id returns false.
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
        synchronized(this) {
            // Copying and zeroing under the lock lets a setter that runs during this pass schedule
            // a fresh pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // info
        com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo info = this.info;
        // callback
        com.heytap.mid_kit.common.adapter.ShareClickHandler callback = this.callback;
        // activity
        android.app.Activity activity = this.mActivity;
        // pageId
        java.lang.String pageId = this.mPageId;

        // Listeners are attached only when bit 0x20 is set, which happens on the first pass and
        // after invalidateAll. Setting a variable does not reattach them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.sinaShare.setOnClickListener(mCallback1);
            this.weixinFriendsShare.setOnClickListener(mCallback3);
            this.weixinShare.setOnClickListener(mCallback2);
        }
        // Runs the header's pending bindings in this same pass.
        executeBindingsOn(detailBack);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping weixinFriendsShare fires mCallback3, which carries id 1, and ends in
        // onWeixinFriendsClicked.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // info
                com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo info = this.info;
                // activity
                android.app.Activity activity = this.mActivity;
                // callback
                com.heytap.mid_kit.common.adapter.ShareClickHandler callback = this.callback;
                // pageId
                java.lang.String pageId = this.mPageId;
                // callback != null
                boolean callbackJavaLangObjectNull = false;



                callbackJavaLangObjectNull = (callback) != (null);
                // With no callback set, the click is ignored.
                if (callbackJavaLangObjectNull) {
                    callback.onWeixinFriendsClicked(activity, info, pageId);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // info
                com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo info = this.info;
                // activity
                android.app.Activity activity = this.mActivity;
                // callback
                com.heytap.mid_kit.common.adapter.ShareClickHandler callback = this.callback;
                // pageId
                java.lang.String pageId = this.mPageId;
                // callback != null
                boolean callbackJavaLangObjectNull = false;



                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onWeixinClicked(activity, info, pageId);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // info
                com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo info = this.info;
                // activity
                android.app.Activity activity = this.mActivity;
                // callback
                com.heytap.mid_kit.common.adapter.ShareClickHandler callback = this.callback;
                // pageId
                java.lang.String pageId = this.mPageId;
                // callback != null
                boolean callbackJavaLangObjectNull = false;



                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onSinaClicked(activity, info, pageId);
                }
                break;
            }
        }
    }
}
