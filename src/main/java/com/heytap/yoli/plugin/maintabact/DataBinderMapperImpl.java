/*
 * This module's data binding mapper, which declares no layouts of its own. Both layout tables are
 * empty, so getDataBinder always returns null and getLayoutId always returns 0. The mappers listed
 * by collectDependencies are the ones the data binding library also consults to resolve layouts.
 * convertBrIdToString resolves variable ids through the BrIds table.
 */
package com.heytap.yoli.plugin.maintabact;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, and SparseIntArray.get returns 0 for a missing key, so every layoutId looks up to 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a layout in the lookup table reaches the tag check. With the table empty, the method
    // falls through and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returns early for a null or empty array, before views[0] would be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and any tag absent from LayoutIds both give 0, which means no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.sKeys.get(tag);
    return tmpVal != null ? tmpVal : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id outside the table. For example, 10 gives "name", while 70 or -1 gives
    // null.
    String tmpVal = BrIds.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 19 equals the number of mappers added below. Each call builds a new list
    // holding new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.heytap.browser.video.common.DataBinderMapperImpl());
    result.add(new com.heytap.live.DataBinderMapperImpl());
    result.add(new com.heytap.live.plugin.youthmode.DataBinderMapperImpl());
    result.add(new com.heytap.livecommon.DataBinderMapperImpl());
    result.add(new com.heytap.longvideo.common.DataBinderMapperImpl());
    result.add(new com.heytap.longvideo.core.DataBinderMapperImpl());
    result.add(new com.heytap.playerwrapper.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.network_observer.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.plugin.localvideo.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.plugin.maintab.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.plugin.mine.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.plugin.varietyvideo.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.plugin.youthmode.DataBinderMapperImpl());
    result.add(new com.heytap.yolilivetab.DataBinderMapperImpl());
    result.add(new com.yy.mobile.framework.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  private static class BrIds {
    /**
     * Holds 70 entries keyed 0 through 69 with no gaps. The capacity of 71 leaves room for all of
     * them.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(71);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "isLiving");
      sKeys.put(3, "avatarUrl");
      sKeys.put(4, "tipsData");
      sKeys.put(5, "anchorName");
      sKeys.put(6, "fans");
      sKeys.put(7, "coverUrl");
      sKeys.put(8, "operationLabelUrl");
      sKeys.put(9, "isFromChannel");
      sKeys.put(10, "name");
      sKeys.put(11, "context");
      sKeys.put(12, "position");
      sKeys.put(13, "state");
      sKeys.put(14, "info");
      sKeys.put(15, "replayBean");
      sKeys.put(16, "callback");
      sKeys.put(17, "mode");
      sKeys.put(18, "historyDate");
      sKeys.put(19, "signText");
      sKeys.put(20, "isLast");
      sKeys.put(21, "isVisible");
      sKeys.put(22, "isEnd");
      sKeys.put(23, "isSign");
      sKeys.put(24, "viewCntTextView");
      sKeys.put(25, "item");
      sKeys.put(26, "colorfulTheme");
      sKeys.put(27, "publisherInfo");
      sKeys.put(28, "iconLeftUrl");
      sKeys.put(29, "posterItem");
      sKeys.put(30, "isImmersion");
      sKeys.put(31, "uiStatus");
      sKeys.put(32, "textColor");
      sKeys.put(33, "annountInfo");
      sKeys.put(34, "isShow");
      sKeys.put(35, "loadingViewType");
      sKeys.put(36, "slideTopicItem");
      sKeys.put(37, "channelDoodle");
      sKeys.put(38, "posterGroup");
      sKeys.put(39, "iconUrl");
      sKeys.put(40, "relationInfo");
      sKeys.put(41, "groupName");
      sKeys.put(42, "adapter");
      sKeys.put(43, "groupPosition");
      sKeys.put(44, "viewModel");
      sKeys.put(45, "spanSizeLookup");
      sKeys.put(46, "childObservableList");
      sKeys.put(47, "model");
      sKeys.put(48, "indicatorLength");
      sKeys.put(49, "errorCodeNum");
      sKeys.put(50, "typeLabelSelect");
      sKeys.put(51, "titleId");
      sKeys.put(52, "timeLabelSelect");
      sKeys.put(53, "errorCode");
      sKeys.put(54, "title");
      sKeys.put(55, "titleResId");
      sKeys.put(56, "timeLabels");
      sKeys.put(57, "pathLabels");
      sKeys.put(58, "bitmapWidth");
      sKeys.put(59, "bitmapHeight");
      sKeys.put(60, "isShowBackIcon");
      sKeys.put(61, "visibility");
      sKeys.put(62, "clientPushModel");
      sKeys.put(63, "pageId");
      sKeys.put(64, "url");
      sKeys.put(65, "isFirst");
      sKeys.put(66, "metaData");
      sKeys.put(67, "size");
      sKeys.put(68, "sizeByte");
      sKeys.put(69, "isChoose");
    }
  }

  private static class LayoutIds {
    /**
     * Empty, so getLayoutId never finds a tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
