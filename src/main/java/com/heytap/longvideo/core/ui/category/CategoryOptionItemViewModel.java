/*
 * Represents one selectable option inside one filter group of the category page. A tap makes it
 * the only checked option in its group and notifies every sibling so bound views redraw. When the
 * option was not already checked, it asks CategoryViewModel.research to rebuild the filter and
 * reload results, and reports the filter choice. The item finds itself through
 * viewModel.optionLists using its group and item indices. Those indices must therefore match where
 * handleOptionsResult placed it.
 */
package com.heytap.longvideo.core.ui.category;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.heytap.longvideo.common.base.ChildItem;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.core.entity.CategoryOptionEntity;

public class CategoryOptionItemViewModel
    extends ChildItem<CategoryViewModel> {
  /**
   * groupIndex selects the list in viewModel.optionLists and itemIndex the entry inside it; both
   * come from the loops in handleOptionsResult.
   */
  private int groupIndex;
  private int itemIndex;
  public ObservableField<CategoryOptionEntity.MutisearchNodeDetailBean.ChildrenBeanX.ChildrenBean> data = new ObservableField<>();

  public CategoryOptionItemViewModel(@NonNull CategoryViewModel viewModel, int groupIndex,
      int itemIndex, CategoryOptionEntity.MutisearchNodeDetailBean.ChildrenBeanX.ChildrenBean data) {
    super(viewModel);
    this.groupIndex = groupIndex;
    this.itemIndex = itemIndex;
    // The page id is built once from the content type known when the item is created.
    this.setPageId(String.format("100003#%s", viewModel.getContentType()+""));
    this.data.set(data);
  }

  public View.OnClickListener clickListener = (v)->{
    // Resolves the clicked item by index in the shared list rather than using this. Both normally
    // refer to the same object because the list was filled at those indices.
    ObservableList<ChildItem> children = viewModel.optionLists.get(this.groupIndex);
    ChildItem item=children.get(itemIndex);
    if(!(item instanceof CategoryOptionItemViewModel)){
      return ;
    }
    CategoryOptionItemViewModel curitem=(CategoryOptionItemViewModel)item;
    CategoryOptionEntity.MutisearchNodeDetailBean.ChildrenBeanX.ChildrenBean innerVideoEntity = curitem.data.get();
    if(innerVideoEntity==null){
      return;
    }
    // Captured before the group is cleared below; otherwise the check would always read false and
    // every tap would trigger a new search.
    boolean isCheckedBfore=innerVideoEntity.isChecked();
      // Unchecks every option in the group and fires notifyChange on each, so the group behaves as
      // single-select.
      for (ChildItem child : children) {
        if (child instanceof CategoryOptionItemViewModel) {
          CategoryOptionItemViewModel itemVM = (CategoryOptionItemViewModel) child;
          CategoryOptionEntity.MutisearchNodeDetailBean.ChildrenBeanX.ChildrenBean data =itemVM.data.get();
          if(data != null){
            data.setChecked(false);
          }
          itemVM.data.notifyChange();
        }
      }
    innerVideoEntity.setChecked(true);
    curitem.data.notifyChange();
    // Only logs each option's checked state; it changes nothing.
    for (ChildItem child2 : children) {
      if (child2 instanceof CategoryOptionItemViewModel) {
        CategoryOptionItemViewModel itemVM = (CategoryOptionItemViewModel) child2;
        CategoryOptionEntity.MutisearchNodeDetailBean.ChildrenBeanX.ChildrenBean data =itemVM.data.get();
        if(data != null){
          LogUtils.i("CategoryOptionItemViewModel","commonLog - call: "+data.isChecked());
        }
      }
    }
    // Skips the reload when the tapped option was already checked, e.g. tapping the selected
    // option a second time.
    if(!isCheckedBfore){
      // research reads the checked flag of every group's options, so it must run after
      // setChecked(true) above.
      viewModel.research();
      CategoryOptionEntity.MutisearchNodeDetailBean.ChildrenBeanX.ChildrenBean data =this.data.get();
      if(data != null){
        DataReportUtils.getInstance(viewModel.getApplication()).reportStartFilterData(data.getCode(), "2702011", getPageId());
      }
    }
  };

}
