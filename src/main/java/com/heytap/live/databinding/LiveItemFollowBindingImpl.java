/*
 * Fills the eleven view fields of LiveItemFollowBinding from an inflated live_item_follow tree.
 * mapBindings walks the tree once and places each view whose id is in the static table into the
 * array slot given there, with the root at slot 0. The private constructor casts every slot to its
 * field type, stores this binding as the root's tag and calls invalidateAll. That sets mDirtyFlags
 * and asks for a rebind. With no variables and no observed fields, the rebind in executeBindings
 * only clears the flag.
 */
package com.heytap.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.heytap.live.R;
import com.heytap.live.view.AnimaImageView;
import com.heytap.nearx.uikit.widget.NearButton;

public class LiveItemFollowBindingImpl extends LiveItemFollowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 10 pair with the indexes read in the private constructor; adding an id here
        // also means raising the count passed to mapBindings and adding a cast.
        sViewsWithIds.put(R.id.rl_avatar, 1);
        sViewsWithIds.put(R.id.lottie_view, 2);
        sViewsWithIds.put(R.id.anchorAvatar, 3);
        sViewsWithIds.put(R.id.iv_living, 4);
        sViewsWithIds.put(R.id.cl_anchorDesc, 5);
        sViewsWithIds.put(R.id.anchorName, 6);
        sViewsWithIds.put(R.id.anchorSex, 7);
        sViewsWithIds.put(R.id.rl_follow, 8);
        sViewsWithIds.put(R.id.anchorFollow, 9);
        sViewsWithIds.put(R.id.anchorUnFollow, 10);
    }

    private long mDirtyFlags = -1L;

    public LiveItemFollowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten ids in the table; a smaller count would leave slots out of
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LiveItemFollowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor: slot 3 (anchorAvatar) is first, and slot 0 goes
        // seventh, as rootLayout.
        super(bindingComponent, root, 0, (AnimaImageView) bindings[3], (NearButton) bindings[9],
                (TextView) bindings[6], (ImageView) bindings[7]
                , (NearButton) bindings[10], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[0],
                (ImageView) bindings[4], (LottieAnimationView) bindings[2]
                , (RelativeLayout) bindings[1], (RelativeLayout) bindings[8]);
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough to mark a full rebind, since there are no variables to track
            // separately.
            mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings to run later instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock as invalidateAll and executeBindings keeps the answer
        // consistent across threads.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored; every id yields true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
