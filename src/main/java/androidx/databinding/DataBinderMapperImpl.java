package androidx.databinding;

import com.heytap.mid_kit.common.databinding.YoliDataBinderMapper;

/**
 * The app's data binding mapper, which DataBindingUtil uses. The host module's mapper, and with it
 * the mappers of all the modules it depends on, is loaded by name on the first lookup.
 */
public class DataBinderMapperImpl extends YoliDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.heytap.yoli");
  }
}
