/*
 * ViewModel holding the audience live screen's background view and current live config type as
 * LiveData; get returns the instance scoped to the given activity.
 */
package com.duowan.mobile.basemedia.watchlive

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.garvato.core.media.LiveConfigType

class AudienceLiveViewModule : ViewModel() {
    companion object {
        @JvmStatic
        operator fun get(activity: FragmentActivity): AudienceLiveViewModule =
            ViewModelProviders.of(activity).get(AudienceLiveViewModule::class.java)
    }

    val backgroundView = MutableLiveData<View>()

    /**
     * Built on first access, then reused for the life of this ViewModel.
     */
    val curBehave by lazy { MutableLiveData<LiveConfigType>() }
}
