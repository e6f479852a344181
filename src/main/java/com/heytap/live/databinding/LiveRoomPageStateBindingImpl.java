/*
 * Turns a LoadingState into the page's visual state: spinner, empty-state text, error image, retry
 * button, hint text, and the backgrounds of the root and end layouts. setViewState stores the
 * state, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings later snapshots and clears the bits under the object lock and derives each
 * visibility, color, drawable and string from the four state flags. It applies them all whenever
 * bit 0x1 or 0x2 was set.
 */
package com.heytap.live.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.heytap.live.LiveKeyValues;
import com.heytap.live.R;
import com.heytap.live.view.LoadingState;

public class LiveRoomPageStateBindingImpl extends LiveRoomPageStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_close_room has no binding tag, so mapBindings finds it by id and stores it in slot 7;
        // the other slots hold the tagged views.
        sViewsWithIds.put(R.id.iv_close_room, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout endLayout;

    public LiveRoomPageStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 views from the root's tree before the private
        // constructor casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LiveRoomPageStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags once mapping is done; closeIcon is skipped because it was found
        // by id.
        this.retryView.setTag(null);
        this.errorImage.setTag(null);
        this.loadingProgress.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.endLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.endLayout.setTag(null);
        this.noContent.setTag(null);
        this.noContentHint.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll queues the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so branch bits from a prior pass are dropped; 0x2 alone
                // forces every view to be rewritten.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a state change not yet bound, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the LiveKeyValues.state id is accepted; a value of another type throws
        // ClassCastException at the cast, and any other id returns false so the caller can tell it
        // was not applied.
        if (LiveKeyValues.state == variableId) {
            setViewState((LoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewState(@Nullable LoadingState ViewState) {
        this.viewState = ViewState;
        synchronized(this) {
            // The lock guards dirtyFlags against executeBindings, which reads and clears it.
            dirtyFlags |= 0x1L;
        }
        // Observers of the bindable property are told before the rebind that applies the new state
        // is scheduled.
        notifyPropertyChanged(LiveKeyValues.state);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a state set during this pass
        // leaves a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoadingState viewState = this.viewState;
        boolean viewStateIsEmpty = false;
        boolean viewStateHasError = false;
        boolean viewStateHasNetwork = false;
        boolean viewStateIsLoading = false;
        int errorViewsVisibility = 0;
        int emptyTextVisibility = 0;
        int loadingProgressVisibility = 0;
        int endLayoutVisibility = 0;
        int rootLayoutBackgroundColor = 0;
        Drawable endLayoutBackground = null;
        String errorTextFallback = null;
        String errorTextValue = null;

        // bits above 0x2L record which branches were taken in this pass
        if ((dirtyFlags & 0x3L) != 0) {
                // A null state leaves all four flags false: everything below resolves to GONE, the
                // root gets live_trans, the end layout has no background, and the hint text falls
                // back to live_no_network.
                if (viewState != null) {
                    viewStateIsEmpty = viewState.isEmpty();
                    viewStateHasError = viewState.getHasError();
                    viewStateHasNetwork = viewState.getHasNetwork();
                    viewStateIsLoading = viewState.isLoading();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewStateIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x1000L) != 0) {
                if(viewStateHasError) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewStateHasNetwork) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewStateIsLoading) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                emptyTextVisibility = ((viewStateIsEmpty) ? (View.VISIBLE) : (View.GONE));
                loadingProgressVisibility = ((viewStateIsLoading) ? (View.VISIBLE) : (View.GONE));
                // A loading state with no other flag makes this true: the root gets
                // live_half_trans, the end layout gets live_room_end_background, the spinner shows
                // and the error views stay GONE.
                boolean showEndBackground = viewStateHasNetwork || viewStateIsLoading || viewStateHasError;
            if((dirtyFlags & 0x3L) != 0) {
                if(showEndBackground) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40000L;
                }
            }
                // An empty state alone shows the end layout and noContent, but since
                // showEndBackground is false it keeps the transparent root and no end background.
                boolean showEndLayout = viewStateIsLoading || viewStateHasNetwork || viewStateIsEmpty || viewStateHasError;
                rootLayoutBackgroundColor = ((showEndBackground) ? (getColorFromResource(rootLayout, R.color.live_half_trans)) : (getColorFromResource(rootLayout, R.color.live_trans)));
                endLayoutBackground = ((showEndBackground) ? (getDrawableFromResource(endLayout, R.drawable.live_room_end_background)) : (null));
            if((dirtyFlags & 0x3L) != 0) {
                if(showEndLayout) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                endLayoutVisibility = ((showEndLayout) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // The retry button, error image and hint share this one visibility, which is
                // VISIBLE when either hasNetwork or hasError is true.
                boolean showErrorViews = ((viewStateHasNetwork) ? (true) : (viewStateHasError));
            if((dirtyFlags & 0x3L) != 0) {
                if(showErrorViews) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                errorViewsVisibility = ((showErrorViews) ? (View.VISIBLE) : (View.GONE));
        }
        // Bit 0x1000 is set above only when hasNetwork is false; the fallback is then
        // live_loading_error if hasError, else live_no_network.
        if ((dirtyFlags & 0x1000L) != 0) {
                errorTextFallback = ((viewStateHasError) ? (noContentHint.getResources().getString(R.string.live_loading_error)) : (noContentHint.getResources().getString(R.string.live_no_network)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // With hasNetwork true the hint is live_no_network; otherwise the fallback is
                // used, so hasNetwork false with hasError true gives live_loading_error.
                errorTextValue = ((viewStateHasNetwork) ? (noContentHint.getResources().getString(R.string.live_no_network)) : (errorTextFallback));
        }
        // All views are written together, and only when a state change or full invalidation was
        // recorded.
        if ((dirtyFlags & 0x3L) != 0) {
            this.retryView.setVisibility(errorViewsVisibility);
            this.errorImage.setVisibility(errorViewsVisibility);
            this.loadingProgress.setVisibility(loadingProgressVisibility);
            // The color int is wrapped in a ColorDrawable because setBackground takes a drawable.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(rootLayoutBackgroundColor));
            ViewBindingAdapter.setBackground(this.endLayout, endLayoutBackground);
            this.endLayout.setVisibility(endLayoutVisibility);
            this.noContent.setVisibility(emptyTextVisibility);
            TextViewBindingAdapter.setText(this.noContentHint, errorTextValue);
            this.noContentHint.setVisibility(errorViewsVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never request a rebind.
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
