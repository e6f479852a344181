/*
 * Generated data binding for the subscribed-living state layout: it maps the root and six views
 * with ids, then turns one LivetabState into the visibility of the progress, icon, texts, retry
 * button and root. setState stores the state, sets bit 0x1 under the lock and asks for a rebind.
 * executeBindings takes and clears the bits, and when 0x1 or the invalidate-all bit 0x2 is set it
 * recomputes each visibility it handles from the current state.
 */
package com.heytap.yolilivetab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.heytap.yolilivetab.BR;
import com.heytap.yolilivetab.R;
import com.heytap.yolilivetab.view.LivetabState;

public class LivetabSubscribeLivingStateBindingImpl extends LivetabSubscribeLivingStateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root LinearLayout, the views with ids follow.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_retry, 1);
    sViewsWithIds.put(R.id.stateIcon, 2);
    sViewsWithIds.put(R.id.loadingProgress, 3);
    sViewsWithIds.put(R.id.titleText, 4);
    sViewsWithIds.put(R.id.descriptionText, 5);
    sViewsWithIds.put(R.id.extraText, 6);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public LivetabSubscribeLivingStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root plus the six views in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LivetabSubscribeLivingStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // extraText, in slot 6, is handed to the base class but executeBindings sets no visibility on
    // it.
    super(bindingComponent, root, 0
        , (NearButton) bindings[1]
        , (ImageView) bindings[2]
        , (NearCircleProgressBar) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets 0x2, which the 0x3 test in executeBindings treats just like a changed state, so the
        // first pass lays out the views even before setState.
        mDirtyFlags = 0x2L;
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
    if (BR.state == variableId) {
      setState((LivetabState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setState(@Nullable LivetabState State) {
    // The state is kept by reference and none of its fields are observed, so changing them later
    // shows nothing until setState or invalidateAll runs again.
    this.mState = State;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.state);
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
      // Taking and clearing the bits under the lock means a setState during this pass marks the
      // binding dirty again for a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LivetabState state = mState;
    // Example: with only isLoadingFail set, retry and message are true, so the icon, texts, button
    // and root show and the progress hides. With only isLoading set, only the progress and the
    // root show. A null state hides the root entirely.
    if ((dirtyFlags & 0x3L) != 0) {
      // Loading shows the progress alone; no network, empty or a failed load show the icon and
      // texts, with the button to try again where a retry can help.
      boolean loading = state != null && state.isLoading();
      boolean retry = state != null && (state.isNoNetWork() || state.isLoadingFail());
      boolean message = retry || (state != null && state.isEmpty());
      this.loadingProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
      this.stateIcon.setVisibility(message ? View.VISIBLE : View.GONE);
      this.titleText.setVisibility(message ? View.VISIBLE : View.GONE);
      this.descriptionText.setVisibility(message ? View.VISIBLE : View.GONE);
      this.actionButton.setVisibility(retry ? View.VISIBLE : View.GONE);
      this.mboundView0.setVisibility(loading || message ? View.VISIBLE : View.GONE);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): state
      flag 1 (0x2L): null
    flag mapping end*/
}
