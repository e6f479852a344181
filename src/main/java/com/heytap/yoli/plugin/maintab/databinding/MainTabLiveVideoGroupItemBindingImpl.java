/*
 * With no variables, the binding only maps the list out of its two slots; the rebind hooks have
 * nothing to track or apply.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.heytap.yoli.plugin.maintab.R;

/**
 * The group has no bound variables; it only finds its list by id.
 */
public class MainTabLiveVideoGroupItemBindingImpl extends MainTabLiveVideoGroupItemBinding {

  /**
   * The list's slot; slot 0 is the root.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rv_video_group, 1);
  }

  public MainTabLiveVideoGroupItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root and the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private MainTabLiveVideoGroupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A rebind is still requested, but executeBindings sets nothing.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // No variable exists, so nothing can be pending.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id belongs to this layout, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
