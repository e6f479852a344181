/*
 * Abstract base for feed card adapters that bind one data type to a view holder and also take part
 * in auto-play through AutoPlayable; it adds no members of its own.
 */
package com.heytap.yoli.plugin.maintab.view;

import com.heytap.mid_kit.common.itemadapter.MultiItemViewAdapter;
import com.heytap.mid_kit.common.itemadapter.a.AutoPlayable;
import com.heytap.mid_kit.common.itemadapter.a.ItemViewAdapter;
import com.heytap.yoli.pluginmanager.plugin_api.bean.BaseDataInfo;

public abstract class BaseFeedsViewItem<T extends BaseDataInfo, H extends MultiItemViewAdapter.ViewHolder>
        extends ItemViewAdapter<T, H> implements AutoPlayable<H> {

}
