/*
 * Shows one LayerEntity as a single row: its layer name in a title view and a NiceSpinner whose
 * first entry is a fixed label, followed by one entry per group. Binding fills the spinner,
 * restores the saved index from SettingStorage by layer id, then installs a listener. Each
 * selection is stored in SettingStorage twice: as the spinner index under the layer id, and as the
 * chosen test id under a key built from the layer id and name. It is also written to the database
 * through AbTestDbManager.updateLayer. Choosing the fixed first entry records -1 instead of a
 * group's test id.
 */
package com.duowan.kindsActivity.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper
import com.duowan.kindsActivity.R
import com.duowan.kindsActivity.util.SettingStorage
import com.duowan.kindsActivity.bean.LayerEntity
import com.duowan.kindsActivity.sqlite.AbTestDbManager
import com.duowan.mobile.main.kinds.Logger
import com.yy.mobile.multivlayout.MultiAdapter
import org.angmarch.views.NiceSpinner

class LayerEntityAdapter : MultiAdapter<LayerEntity, RecyclerView.ViewHolder>() {
    companion object {
        private const val TAG = "LayerEntityAdapter"
    }

    /**
     * A column layout with 2 units of margin above and below the row and none at the sides.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        val columnLayoutHelper = ColumnLayoutHelper()
        columnLayoutHelper.setMargin(0, 2, 0, 2)
        return columnLayoutHelper
    }

    /**
     * Only one view type exists, which matches the single row reported by getItemCount.
     */
    override fun setItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with no root, so the root layout parameters in the layout file are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.kinds_layer_entity_item, null)
        return LayerEntityVH(
            view
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LayerEntityVH -> {
                val layerName = holder.itemView.findViewById<TextView>(R.id.layer_title)
                layerName.text = data.layerName

                val layerGroupSpinner = holder.itemView.findViewById<NiceSpinner>(R.id.layer_group)
                Logger.i(TAG, data.groups.toString())
                val groups = arrayListOf<String>()
                // The fixed entry at index 0 shifts every group by one, so group k appears at
                // spinner index k + 1.
                groups.add("获取服务器配置")
                data.groups.forEach {
                    groups.add(it.name)
                }
                layerGroupSpinner.attachDataSource(
                    groups
                )
                // Restores the index that the listener below saved under this layer id.
                layerGroupSpinner.setSelectedIndex(SettingStorage.getSelectIndex(data.layerId))
                layerGroupSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }

                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
                        Logger.i(TAG, "[setSelectWithKey] key = ${data.layerId}, index = $index")
                        SettingStorage.setSelectWithKey(data.layerId, index)
                        // Stays -1 in the log when neither branch runs, which happens for a
                        // negative index.
                        var updateLayer = -1
                        // A spinner index maps back to groups[index - 1]; for example, index 2
                        // selects groups[1] and stores and writes its testId.
                        if (index > 0) {
                            SettingStorage.setCurrentGroupWithKey(
                                "${data.layerId}_${data.layerName}",
                                data.groups[index - 1].testId
                            )
                            updateLayer = AbTestDbManager.getInstance(holder.itemView.context.applicationContext)
                                .updateLayer(data.layerId, data.layerName, data.groups[index - 1].testId)
                        } else if (index == 0) {
                            SettingStorage.setCurrentGroupWithKey(
                                "${data.layerId}_${data.layerName}",
                                -1
                            )
                            updateLayer = AbTestDbManager.getInstance(holder.itemView.context.applicationContext)
                                .updateLayer(data.layerId, data.layerName, -1)
                        }
                        Logger.i(TAG, "[setSelectWithKey] updateLayer = $updateLayer")
                    }
                }
            }
        }
    }

    /**
     * ViewHolder of LayerEntity.
     */
    class LayerEntityVH(itemView: View) : RecyclerView.ViewHolder(itemView)
}
