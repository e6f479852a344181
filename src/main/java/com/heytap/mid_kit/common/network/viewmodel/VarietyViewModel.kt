/*
 * Thin view model that forwards variety feature-list and video-info requests to VarietyRepository,
 * adding only page translation and the current featureId; results reach the caller through its
 * callback.
 */
package com.heytap.mid_kit.common.network.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.heytap.mid_kit.common.bean.VarietyEntity
import com.heytap.mid_kit.common.network.repo.VarietyRepository
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo

class VarietyViewModel(application: Application) : AndroidViewModel(application) {

    var featureId: String? = null

    fun loadData(isFirst: Boolean = false, currentPage: Int = 0, callback: (VarietyEntity?, Boolean, Boolean) -> Unit) {
        // The page sent is currentPage + 1, so the default 0 requests page 1, and a null featureId
        // is sent as an empty string.
        VarietyRepository.getFeaturedList(isFirst, currentPage + 1, featureId ?: "", callback)
    }

    fun loadVideoInfo(docId: String, source: String, callback: (FeedsVideoInterestInfo?, Boolean) -> Unit) {
        VarietyRepository.getVideoInfo(docId, source, callback)
    }
}
