/*
 * Implements the html detail binding, whose only dynamic part is the included comment view. The
 * constructor maps twelve slots into view fields and invalidates everything. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to commentView as well as
 * handling this binding's own mDirtyFlags. executeBindings clears the flags under the lock and
 * then only runs the comment view's pending bindings, since no values of this layout are set here.
 */
package com.heytap.yoli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.heytap.yoli.R;
import com.heytap.yoli.info.ui.EnhanceWebView;

public class ActivityHtmlDetailBindingImpl extends ActivityHtmlDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root ConstraintLayout, slot 1 the pocket_comment_view include placed under it,
    // and slots 2 to 11 the views listed by id below.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0, 
        new String[] {"pocket_comment_view"},
        new int[] {1},
        new int[] {R.layout.pocket_comment_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.web_detail, 2);
    sViewsWithIds.put(R.id.pre_view, 3);
    sViewsWithIds.put(R.id.progressBar, 4);
    sViewsWithIds.put(R.id.html_header, 5);
    sViewsWithIds.put(R.id.back, 6);
    sViewsWithIds.put(R.id.back_img_btn, 7);
    sViewsWithIds.put(R.id.title, 8);
    sViewsWithIds.put(R.id.html_share, 9);
    sViewsWithIds.put(R.id.top_line, 10);
    sViewsWithIds.put(R.id.loading, 11);
  }

  public ActivityHtmlDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityHtmlDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, routed by onFieldChange as field 0 to the comment binding; bindings[6], the
    // view with id back, becomes backLayout.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[6]
        , (ImageView) bindings[7]
        , (ConstraintLayout) bindings[0]
        , (LinearLayout) bindings[5]
        , (ImageView) bindings[9]
        , (NearCircleProgressBar) bindings[11]
        , (PocketCommentViewBinding) bindings[1]
        , (View) bindings[3]
        , (ProgressBar) bindings[4]
        , (TextView) bindings[8]
        , (View) bindings[10]
        , (EnhanceWebView) bindings[2]
        );
    // Clears the root's mapping tag; setRootTag then ties the root view to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full rebind and replaces any bits already set.
        mDirtyFlags = 0x2L;
    }
    commentView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (commentView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the comment view observes with the same lifecycle owner as this binding.
    commentView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePocketboyComment((PocketCommentViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePocketboyComment(PocketCommentViewBinding PocketboyComment,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // Bit 0x1 only keeps hasPendingBindings true until the next executeBindings clears it.
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Read and reset together under the lock, so bits set by another thread after this point are
    // kept for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The flag snapshot is not consulted; every pass re-runs the comment view's pending bindings.
    executeBindingsOn(commentView);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): pocketboyComment
      flag 1 (0x2L): null
    flag mapping end*/
}
