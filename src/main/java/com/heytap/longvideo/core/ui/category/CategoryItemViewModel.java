/*
 * Represents one search-result album as a cell in the category grid and handles a tap on it. The
 * data field holds the album entry. A tap runs onItemClick, which gathers report parameters from
 * this class's own ReportDataProvider methods and getCommonData. It sends a content-click report
 * and then opens the target page for the album's sid and title. The position given at construction
 * is zero-based; reports receive it one-based.
 */
package com.heytap.longvideo.core.ui.category;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.entity.CategorySearchEntity;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.report.ReportDataProvider;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.core.app.PageNavigationUtils;

import java.util.HashMap;

public class CategoryItemViewModel
    extends BaseViewModel2<CategoryViewModel> implements ReportDataProvider {
  public ObservableField<CategorySearchEntity.ResultsBean.AlbumBean.DataBean> data = new ObservableField<>();
  /**
   * Data binding runs this command on a tap; the method reference sends it to onItemClick.
   */
  public BindingCommand<Object> clickCommand = new BindingCommand<>(this::onItemClick);
  /**
   * Zero-based index in the parent list. CategoryViewModel passes the number of items already
   * present before this one.
   */
  private int position;

  public CategoryItemViewModel(@NonNull CategoryViewModel viewModel,
                               CategorySearchEntity.ResultsBean.AlbumBean.DataBean data, int position) {
    super(viewModel);
    this.position = position;
    this.data.set(data);
  }

  private void onItemClick() {
    CategorySearchEntity.ResultsBean.AlbumBean.DataBean item = this.data.get();
    // With no data bound, a tap does nothing: no report and no navigation.
    if (item != null) {
      ArrayMap<String,String> map=new ArrayMap<>();
      ArrayMap<String, String> paramsMap = new ArrayMap<>();
      // Reporting runs before navigation inside the same try block, so an exception while
      // reporting also skips opening the page; it is only logged.
      try {
        paramsMap.put("linkType", "0");
        paramsMap.put("modulePos", String.valueOf(getModulePos()));
        paramsMap.put("moduleType", String.valueOf(getModuleType()));
        paramsMap.put("moduleID", getModuleId());
        paramsMap.put("position", String.valueOf(getPosition()));
        // Adds videoID, name, classID, partVideoID and pageID after the module keys; none of these
        // names clash with the keys above.
        paramsMap.putAll(getCommonData());
        DataReportUtils.getInstance(viewModel.getApplication()).reportContentClick(paramsMap);
        PageNavigationUtils.startTargetPageByType(viewModel.getApplication(), 1, item.getSid(), item.getTitle(), map , paramsMap);
      } catch (Exception e) {
        LogUtils.e("CategoryItemViewModel",e.getMessage());
      }
    }
  }

  @Override
  public HashMap getCommonData() {
    // pageID is added even when data is null, so the map always holds at least that key.
    HashMap cMap = new HashMap<>();
    CategorySearchEntity.ResultsBean.AlbumBean.DataBean item = this.data.get();
    if (item != null) {
      cMap.put("videoID", item.getSid());
      cMap.put("name", item.getTitle());
      cMap.put("classID", item.getContentType());
      cMap.put("partVideoID", item.getSid());
    }
    cMap.put("pageID",viewModel.pageId);
    return cMap;
  }

  @Override
  public int getModulePos() {
    return 1;
  }

  @Override
  public int getPosition() {
    // Converts to one-based for reports, e.g. the first cell (position 0) reports 1.
    return position + 1;
  }

  @Override
  public String getModuleType() {
    return "select-list";
  }

  @Override
  public String getModuleId() {
    return "";
  }

}
