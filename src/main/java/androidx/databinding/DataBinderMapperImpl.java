package androidx.databinding;

import com.heytap.mid_kit.common.databinding.YoliDataBinderMapper;

/**
 * The app's data binding mapper, which DataBindingUtil uses. Each module's mapper is loaded by
 * name on the first lookup that the loaded ones miss, with the mappers it depends on; a module
 * that is not in the build is skipped.
 */
public class DataBinderMapperImpl extends YoliDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.heytap.yoli");
    addMapper("androidx.databinding.library.baseAdapters");
    addMapper("com.chad.library");
    addMapper("com.heytap.browser.video.common");
    addMapper("com.heytap.live");
    addMapper("com.heytap.live.plugin.youthmode");
    addMapper("com.heytap.livecommon");
    addMapper("com.heytap.longvideo.common");
    addMapper("com.heytap.longvideo.core");
    addMapper("com.heytap.playerwrapper");
    addMapper("com.heytap.yoli.flutter");
    addMapper("com.heytap.yoli.maintab.ui");
    addMapper("com.heytap.yoli.mine.ui");
    addMapper("com.heytap.yoli.network_observer");
    addMapper("com.heytap.yoli.plugin.localvideo");
    addMapper("com.heytap.yoli.plugin.maintab");
    addMapper("com.heytap.yoli.plugin.maintabact");
    addMapper("com.heytap.yoli.plugin.mine");
    addMapper("com.heytap.yoli.plugin.searchvideo");
    addMapper("com.heytap.yoli.plugin.varietyvideo");
    addMapper("com.heytap.yoli.plugin.youthmode");
    addMapper("com.heytap.yolilivetab");
    addMapper("com.yy.mobile.framework");
    addMapper("me.tatarka.bindingcollectionadapter2");
    addMapper("me.tatarka.bindingcollectionadapter2.recyclerview");
  }
}
