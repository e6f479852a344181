/*
 * Concrete binding that the Data Binding runtime builds for activity_pocket_boy. Two static tables
 * describe the layout. sIncludes places the two included layouts in binding slots 3 and 4, and
 * sViewsWithIds maps view ids to slots 5 through 22. mapBindings walks the view tree once and
 * fills a 23-slot array, and the private constructor casts each slot into its typed field. The
 * binding has no variables of its own, so each rebind only clears its dirty flags and runs the
 * pending bindings of the two included layouts. mDirtyFlags is shared between the change
 * callbacks, invalidateAll and executeBindings, and every access to it holds the object's lock.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;

public class ActivityPocketBoyBindingImpl extends ActivityPocketBoyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 23 slots, indices 0 to 22: 0 is the root ConstraintLayout, 1 is contentFrame, 2 is
        // rightTouchView, 3 and 4 are the includes, and 5 to 22 are the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // The include named comment_send_view sits inside the view in slot 1, and its binding is
        // stored in slot 3; the next call places pocket_comment_view, inside slot 2, into slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"comment_send_view"},
            new int[] {3},
            new int[] {R.layout.comment_send_view});
        sIncludes.setIncludes(2, 
            new String[] {"pocket_comment_view"},
            new int[] {4},
            new int[] {R.layout.pocket_comment_view});
        // Each id here is found during mapping and stored at the given slot; for example R.id.back
        // goes to slot 16, which becomes backImage.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mytouch, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.viewpagerItem, 8);
        sViewsWithIds.put(R.id.comment_container, 9);
        sViewsWithIds.put(R.id.webview_container, 10);
        sViewsWithIds.put(R.id.default_cover, 11);
        sViewsWithIds.put(R.id.info_loading, 12);
        sViewsWithIds.put(R.id.network_content, 13);
        sViewsWithIds.put(R.id.network_tip, 14);
        sViewsWithIds.put(R.id.network_tip_retry, 15);
        sViewsWithIds.put(R.id.back, 16);
        sViewsWithIds.put(R.id.web_content, 17);
        sViewsWithIds.put(R.id.pre_view, 18);
        sViewsWithIds.put(R.id.progressBar, 19);
        sViewsWithIds.put(R.id.loading, 20);
        sViewsWithIds.put(R.id.no_network_webview, 21);
        sViewsWithIds.put(R.id.no_network_webview_retry, 22);
    }
    // 0x1: pocket comment include changed, 0x2: comment send include changed, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public ActivityPocketBoyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 23 must equal the slot count used in sIncludes, or the highest indices cast
        // below would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ActivityPocketBoyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, matching the two cases in onFieldChange. Each index
        // must agree with the tables above; a mismatch gives a ClassCastException or the wrong
        // view in a field.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (com.heytap.mid_kit.common.view.MaterialHeader) bindings[7]
            , (com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar) bindings[12]
            , (com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar) bindings[20]
            , (com.heytap.yoli.pocket.view.MyTouchView) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (com.heytap.nearx.uikit.widget.NearButton) bindings[22]
            , (com.heytap.yoli.pocket.view.MyTouchViewRight) bindings[2]
            , (com.heytap.yoli.databinding.CommentSendViewBinding) bindings[3]
            , (com.heytap.yoli.databinding.PocketCommentViewBinding) bindings[4]
            , (android.view.View) bindings[18]
            , (android.widget.ProgressBar) bindings[19]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            , (android.webkit.WebView) bindings[17]
            , (android.widget.FrameLayout) bindings[10]
            );
        // These three views have no ids in the table and were located by their layout tags;
        // clearing the tags leaves no binding markers on them after mapping.
        this.rootLayout.setTag(null);
        this.contentFrame.setTag(null);
        this.rightTouchView.setTag(null);
        // Stores this binding on the root view so that a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Schedules the first binding pass, for this binding and for both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which the change callbacks and executeBindings also update
        // under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included bindings are invalidated as well, so each of them also runs a full pass on
        // the next rebind.
        commentSendView.invalidateAll();
        pocketCommentView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either included binding has unexecuted changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commentSendView.hasPendingBindings()) {
            return true;
        }
        if (pocketCommentView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both includes, so any lifecycle-aware observation inside them
        // follows this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        commentSendView.setLifecycleOwner(lifecycleOwner);
        pocketCommentView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variable id, since this layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the pocket comment include and 1 is the comment send include; any other
        // id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangePocketboyComment((com.heytap.yoli.databinding.PocketCommentViewBinding) object, fieldId);
            case 1 :
                return onChangePlaybackDetailSend((com.heytap.yoli.databinding.CommentSendViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePocketboyComment(com.heytap.yoli.databinding.PocketCommentViewBinding PocketboyComment, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the data binding id for a change to the whole object. The method marks
            // bit 0x1 and returns true, so the runtime schedules a rebind; changes to any other
            // property are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePlaybackDetailSend(com.heytap.yoli.databinding.CommentSendViewBinding PlaybackDetailSend, int fieldId) {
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
        // Takes the flags and clears them in one locked step, so a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each included binding's pending work as part of this pass; this is the only effect
        // a rebind has here.
        executeBindingsOn(commentSendView);
        executeBindingsOn(pocketCommentView);
    }
}
