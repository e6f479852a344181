/*
 * Parses a JSON array of layers into LayerEntity objects, each holding GroupEntity lists, which in
 * turn hold ParamEntity lists. While parsing, it restores each layer's selected group from
 * SettingStorage, so SettingStorage.init must have run first. Malformed top-level JSON gives an
 * empty result, and a missing groups or val array gives an empty list at that level.
 * addCustomGroup is a separate pass over the parsed list that mutates it in place, appending one
 * extra group to each layer.
 */
package com.duowan.kindsActivity.util

import com.duowan.kindsActivity.bean.GroupEntity
import com.duowan.kindsActivity.bean.LayerEntity
import com.duowan.kindsActivity.bean.ParamEntity
import com.duowan.mobile.main.kinds.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object DataParser2 {
    private const val TAG = "DataParse"

    fun parseJson(json: String): ArrayList<LayerEntity> {

        var rootobj: JSONArray
        val layerEntityList: ArrayList<LayerEntity> = ArrayList<LayerEntity>()


        try {
            rootobj = JSONArray(json)
        } catch (e: JSONException) {
            // A parse failure is logged and replaced by an empty array, so the method returns an
            // empty list instead of throwing.
            Logger.e(TAG, e)
            rootobj = JSONArray()
        }


        val len: Int = rootobj.length()
        for (i in 0 until len) {
            val layerEntity = LayerEntity()
            // Only the top-level parse is guarded, so an element that is not an object makes this
            // cast throw out of the method.
            val layer: JSONObject = rootobj.get(i) as JSONObject
            // optString gives an empty string for an absent key, so layerName and layerId may be
            // empty, and the storage key then becomes just the underscore.
            layerEntity.layerName = layer.optString("layerName")
            layerEntity.layerId = layer.optString("layerId")


            var jsonArray_groups: JSONArray
            try {
                // getJSONArray throws when the key is missing or is not an array, so the layer is
                // still added, just with no groups.
                jsonArray_groups = layer.getJSONArray("groups")
            } catch (e: java.lang.Exception) {
                Logger.e(TAG, e)
                jsonArray_groups = JSONArray()
            }


            val groupList: MutableList<GroupEntity> = ArrayList<GroupEntity>()
            val len_groups: Int = jsonArray_groups.length()

            for (x in 0 until len_groups) {
                val groupEntity = GroupEntity()
                val group: JSONObject = jsonArray_groups.getJSONObject(x)
                groupEntity.name = group.optString("name")
                // optInt gives 0 when testId is absent or not numeric.
                groupEntity.testId = group.optInt("testId")

                var jsonArray_params: JSONArray
                try {
                    jsonArray_params = group.getJSONArray("val")
                } catch (e: java.lang.Exception) {
                    // Unlike the groups case, a missing val array is swallowed without logging.
                    jsonArray_params = JSONArray()
                }
                val paramList: MutableList<ParamEntity> = ArrayList<ParamEntity>()
                val len_params: Int = jsonArray_params.length()
                for (y in 0 until len_params) {
                    val paramEntity = ParamEntity()
                    val param: JSONObject = jsonArray_params.getJSONObject(y)
                    paramEntity.value = param.optString("val")
                    paramEntity.code = param.optString("code")
                    paramEntity.experimentId = param.optInt("experimentId")
                    paramList.add(paramEntity)
                }
                groupEntity.params = paramList
                groupList.add(groupEntity)
            }
            layerEntity.groups = groupList
            // a stored selection for this layer overrides the default
            if (SettingStorage.isCustomValueWithKey(layerEntity.layerId + "_" + layerEntity.layerName)) {
                // The key is layerId, an underscore, then layerName, e.g. "12_home".
                // isCustomValueWithKey is true only for a stored int above 0, so a stored 0 or
                // negative value also falls through to indexNone (-1).
                layerEntity.currentGroup = SettingStorage.getCurrentGroupWithKey(
                    layerEntity.layerId + "_" + layerEntity.layerName
                )
            } else {
                layerEntity.currentGroup = AppConstants.indexNone
            }
            layerEntityList.add(layerEntity)
        }
        return layerEntityList
    }


    // Appends to every layer a "custom parameters" group holding each param code of that layer with an empty value
    public fun addCustomGroup(data: ArrayList<LayerEntity>) {
        // Each layer's custom group gets a distinct testId counting down from Int.MAX_VALUE: the
        // first layer gets 2147483647, the second 2147483646.
        var id = Int.MAX_VALUE;
        for (layerEntity in data) {
            val groupEntity = GroupEntity()
            // The set removes codes repeated across groups, and HashSet iteration order is
            // unspecified, so the params do not follow the source order.
            val codeSet = HashSet<String>()
            groupEntity.name = "自定义参数"
            groupEntity.testId = id
            for (gy in layerEntity.groups) {
                for (paramEntity in gy.params) {
                    codeSet.add(paramEntity.code)
                }
            }
            val paramList: MutableList<ParamEntity> = ArrayList<ParamEntity>()
            for (code in codeSet) {
                val paramEntity = ParamEntity()
                paramEntity.experimentId = 0
                paramEntity.code = code
                paramEntity.value = ""
                paramList.add(paramEntity)
            }
            groupEntity.params = paramList
            id--

            layerEntity.groups.add(groupEntity)
        }
    }

}
