/*
 * Concrete binding for the category option group layout that turns its five bindable variables
 * into view updates. Each setter, and each change event from the two observed objects (the child
 * list and the per-group scroll position field), sets a bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose masks intersect them. The RecyclerView gets its adapter from the view model's option item
 * binding plus the child list, and its scroll position from viewModel.optionPositions at
 * groupPosition, while the title text shows the group name.
 */
package com.heytap.longvideo.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.longvideo.common.base.ChildItem;
import com.heytap.longvideo.common.binding.viewadapter.recyclerview.LayoutManagers;
import com.heytap.longvideo.common.binding.viewadapter.recyclerview.ViewAdapter;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.BindingVariables;
import com.heytap.longvideo.core.ui.category.CategoryViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class AppCategoryOptionGroupBindingImpl extends AppCategoryOptionGroupBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;

  /**
   * Maps the ids of views that carry no bound expressions to their slots, so mapBindings places
   * them at indexes 3 to 5.
   */
  @Nullable
  private static final SparseIntArray viewIdIndexes = new SparseIntArray();

  /*
   * Dirty flags: 0x1 childObservableList, 0x2 viewModel.optionPositions[groupPosition],
   * 0x4 groupPosition, 0x8 groupName, 0x10 adapter, 0x20 viewModel, 0x40 invalidate all.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    viewIdIndexes.put(R.id.layout_name, 3);
    viewIdIndexes.put(R.id.view_right, 4);
    viewIdIndexes.put(R.id.view_left, 5);
  }

  public AppCategoryOptionGroupBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots are collected: 0 root layout, 1 title text, 2 recycler view, and 3 to 5 the views
    // listed in viewIdIndexes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdIndexes));
  }

  private AppCategoryOptionGroupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local observable slots: 0 for the child list and 1 for the option position field.
    super(bindingComponent, root, 2,(FrameLayout) bindings[3]
        ,(RecyclerView) bindings[2]
        ,(TextView) bindings[1]
        ,(View) bindings[5]
        ,(View) bindings[4]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tags mapBindings used to locate these views.
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 flags with the full-invalidation bit, so the first pass binds every
    // view, including the one-time layout manager.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 64 is 0x40, a bit contained in every mask in executeBindings, so every view is refreshed.
      dirtyFlags = 64L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
      return onChangeChildObservableList((ObservableList) object, fieldId);
      case 1:
      return onChangeViewModelOptionListScrollPositionGroupPosition((ObservableField) object, fieldId);
    }
    return false;
  }

  private boolean onChangeChildObservableList(ObservableList object, int fieldId) {
    // Only whole-object notifications (BindingVariables.all) mark the list dirty; returning true
    // makes the base class schedule a rebind, and false ignores the event.
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelOptionListScrollPositionGroupPosition(
      ObservableField<Integer> object, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setAdapter(
      @Nullable BindingRecyclerViewAdapter Adapter) {
    this.adapter = Adapter;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BindingVariables.adapter);
    super.requestRebind();
  }

  @Override
  public void setChildObservableList(
      @Nullable ObservableList<ChildItem> ChildObservableList) {
    // Moves the change listener to the new list before storing it, so events from the previous
    // list no longer mark slot 0 dirty.
    updateRegistration(0, ChildObservableList);
    this.childObservableList = ChildObservableList;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.childObservableList);
    super.requestRebind();
  }

  @Override
  public void setGroupName(@Nullable String GroupName) {
    this.groupName = GroupName;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingVariables.groupName);
    super.requestRebind();
  }

  @Override
  public void setGroupPosition(@Nullable Integer GroupPosition) {
    this.groupPosition = GroupPosition;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingVariables.groupPosition);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Dispatches a variable id to its typed setter; returns false for ids this layout does not
    // declare, and a value of the wrong type throws ClassCastException.
    if (BindingVariables.childObservableList == variableId) {
      setChildObservableList((ObservableList) variable);
    }
    else if (BindingVariables.groupPosition == variableId) {
      setGroupPosition((Integer) variable);
    }
    else if (BindingVariables.groupName == variableId) {
      setGroupName((String) variable);
    }
    else if (BindingVariables.adapter == variableId) {
      setAdapter((BindingRecyclerViewAdapter) variable);
    }
    else if (BindingVariables.viewModel == variableId) {
      setViewModel((CategoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CategoryViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Flags are copied and cleared under the lock, so a setter running during this pass sets
      // fresh bits and causes another pass instead of being lost.
      this.dirtyFlags = 0;
    }
    ObservableList<ChildItem> pchildObservableList = this.childObservableList;
    Integer pgroupPosition = this.groupPosition;
    String pgroupName = this.groupName;
    BindingRecyclerViewAdapter padapter = this.adapter;
    CategoryViewModel pviewModel = this.viewModel;

    // 0x71 combines full invalidation, viewModel, adapter and child list; a groupPosition change
    // alone does not rebuild the adapter.
    long adapterDirtyFlags = dirtyFlags & 0x71L;
    // 0x66 combines full invalidation, viewModel, groupPosition and the observed position field; a
    // null groupPosition unboxes to 0.
    long scrollDirtyFlags = dirtyFlags & 0x66L;
    int groupPositionUnboxed = scrollDirtyFlags != 0 ? ViewDataBinding.safeUnbox(pgroupPosition) : 0;
    ItemBinding viewModelOptionItemBinding = null;
    long groupNameDirtyFlags = dirtyFlags & 0x48L;
    int scrollPosition;
    // Example: setGroupPosition(2) alone gives flags 0x4, so the scroll mask is 0x4 and the
    // adapter and name masks are 0; only optionPositions[2] is read and scrolled to.
    if ((dirtyFlags & 0x77L) != 0) {
      if (scrollDirtyFlags != 0) {
        List<ObservableField<Integer>> viewModelOptionPositions = null;
        if (pviewModel != null) {
          // read viewModel.optionPositions
          viewModelOptionPositions = pviewModel.optionPositions;
        }
        ObservableField<Integer> viewModelOptionPositionsGroupPosition = null;
        if (viewModelOptionPositions != null) {
          // read viewModel.optionPositions[groupPosition]
          viewModelOptionPositionsGroupPosition = ViewDataBinding.getFromList(viewModelOptionPositions, groupPositionUnboxed);
        }
        // Re-registers slot 1 on whichever field the current index yields, so changes to that
        // group's position trigger a rebind; an index past the list end makes getFromList return
        // null and drops the listener.
        updateRegistration(1, viewModelOptionPositionsGroupPosition);
        // A null field or a null value scrolls to position 0.
        scrollPosition = ViewDataBinding.safeUnbox(viewModelOptionPositionsGroupPosition != null ? viewModelOptionPositionsGroupPosition.get() : null);
      } else {
        scrollPosition = 0;
      }
      if (adapterDirtyFlags != 0 && pviewModel != null) {
        // read viewModel.optionItemBinding
        viewModelOptionItemBinding = pviewModel.optionItemBinding;
      }
    } else {
      scrollPosition = 0;
    }
    if (scrollDirtyFlags != 0) {
      ViewAdapter.scrollToPosition(this.recyclerView, scrollPosition);
    }
    if ((dirtyFlags & 0x40L) != 0) {
      // The layout manager is built only on full invalidation, never on later variable changes.
      ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear(0, ViewDataBinding.safeUnbox(Boolean.FALSE)));
    }
    if (adapterDirtyFlags != 0) {
      // The item binding is null when viewModel is null; the three trailing nulls pass no item
      // ids, view holder factory or diff config.
      BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelOptionItemBinding, pchildObservableList, padapter, null, null, null);
    }
    if (groupNameDirtyFlags != 0) {
      TextViewBindingAdapter.setText(this.titleText, pgroupName);
    }
  }
}
