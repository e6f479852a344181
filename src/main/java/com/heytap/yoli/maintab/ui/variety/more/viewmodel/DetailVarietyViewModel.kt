/*
 * Holds the state for a paged classify-content list. parseIntent reads the classify id, group id,
 * title and tab info from the launching Intent. getByClassifyId then requests pages for that id
 * and posts each result to detailListData, wrapped with a first-page flag. parseIntent must run
 * first, since a null classifyId makes getByClassifyId do nothing.
 */
package com.heytap.yoli.maintab.ui.variety.more.viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.heytap.mid_kit.common.bean.ClassifyContent
import com.heytap.mid_kit.common.network.repo.VarietyRepository
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo

class DetailVarietyViewModel(appInstance: Application) : AndroidViewModel(appInstance) {

    companion object {
    }

    internal val detailListData = MutableLiveData<ResultWrap>()

    internal var groupTitle: String? = null
    private var groupId: String? = null
    private var classifyId: String? = null
    internal var tabInfo: TabInfo? = null
    internal var pageCount: Int = 0

    internal fun loadVideoInfo(docId: String, source: String, callback: (FeedsVideoInterestInfo?, Boolean) -> Unit) {
        VarietyRepository.getVideoInfo(docId, source, callback)
    }

    /**
     * The repository receives page + 1, so page 0 here requests page 1 and is the only one flagged
     * as the first page; a null data count is posted as 0.
     */
    internal fun getByClassifyId(page: Int) {
        classifyId?.let { id ->
            VarietyRepository.getByClassifyId(page + 1, id) { success, data ->
                detailListData.postValue(ResultWrap(page == 0, success, ClassifyContent.parseFromSingle(data, ""), data?.count ?: 0))
            }
        }
    }

    internal fun parseIntent(intentData: Intent?) {
        classifyId = intentData?.getStringExtra("classifyId")
        groupId = intentData?.getStringExtra("groupId")
        groupTitle = intentData?.getStringExtra("title")
        tabInfo = intentData?.getSerializableExtra("tabInfoOperator") as? TabInfo
    }

}
