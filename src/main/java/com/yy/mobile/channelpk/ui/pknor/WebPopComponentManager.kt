/*
 * Opens the PK web popups (notice, help, record, rank level and a generic web page) on one
 * FragmentManager, and keeps the components it opened so they can be hidden together. Each show
 * method builds a new component, shows it, then records it through addPopComponent.
 * removeWebPopDialog hides every recorded component and empties the list. PkPageInfo bus events
 * reach showDialog through the binder, which is bound in the constructor and unbound only by
 * clear().
 */
package com.yy.mobile.channelpk.ui.pknor

import androidx.fragment.app.FragmentManager

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.channelpk.coremodule.event.PkPageInfo
import com.yy.mobile.channelpk.ui.pknor.popup.HelpPopComponent
import com.yy.mobile.channelpk.ui.pknor.popup.NoticePopComponent
import com.yy.mobile.channelpk.ui.pknor.popup.PkPopComponent
import com.yy.mobile.channelpk.ui.pknor.popup.PkRankLevelController
import com.yy.mobile.channelpk.ui.pknor.popup.PkRecordController
import com.yy.mobile.channelpk.ui.pknor.popup.common.PkCommonWebController

class WebPopComponentManager(private val fragmentManager: FragmentManager) : EventCompat {

    /**
     * Holds the components opened since the last removeWebPopDialog; every show call appends a new
     * instance, so opening help twice leaves two entries.
     */
    private var popComponents: MutableList<PkPopComponent> = mutableListOf<PkPopComponent>()
    private var eventBinder: EventBinder<WebPopComponentManager>? = null

    /**
     * Binding here means events start arriving as soon as the manager is built.
     */
    init {
        onEventBind()
    }

    @JvmOverloads
    fun showNoticeDialog(url: String, from: Int = 0) {//公告
        val popComponent = NoticePopComponent.factory.newInstance(from)
        popComponent.url(url)
        popComponent.show(fragmentManager)

        addPopComponent(popComponent)
    }

    @JvmOverloads
    fun showHelpDialog(from: Int = 0) {//帮助
        val popComponent = HelpPopComponent.factory.newInstance(from)
        popComponent.show(fragmentManager)

        addPopComponent(popComponent)
    }

    @JvmOverloads
    fun showRecordDialog(from: Int = 0) {//战绩
        val popComponent = PkRecordController.newInstance(from)
        popComponent.show(fragmentManager)

        addPopComponent(popComponent)
    }

    @JvmOverloads
    fun showRankLevelDialog(url: String, from: Int = 0, isLandScape: Boolean = false) {//等级
        val popComponent = PkRankLevelController.newInstance(from, isLandScape)
        popComponent.url(url)
        popComponent.show(fragmentManager)

        addPopComponent(popComponent)
    }

    @JvmOverloads
    fun showCommonWebDialog(url: String, title: String, from: Int = 0, isLandScape: Boolean = false) {
        val popComponent = PkCommonWebController.newInstance(url, title, from, isLandScape)
        popComponent.show(fragmentManager)

        addPopComponent(popComponent)
    }

    fun removeWebPopDialog() {
        for (popComponent in popComponents) {
            popComponent.hide()
        }

        popComponents.clear()
    }

    /**
     * Only stops event delivery; popups that are open stay open unless removeWebPopDialog is also
     * called.
     */
    fun clear() {
        onEventUnBind()
    }

    fun addPopComponent(popComponent: PkPopComponent) {
        // Duplicates are judged by equals, so the same instance passed twice is stored once.
        if (!popComponents.contains(popComponent)) {
            popComponents.add(popComponent)
        }
    }

    // type: 1 notice, 2 help, 3 rank level, 4 record, 5 common web page
    @BusEvent
    fun showDialog(busEvent: PkPageInfo) {
        // Any other type value is ignored and nothing is shown.
        if (busEvent.type == 2) {
            showHelpDialog(busEvent.from)
        } else if (busEvent.type == 1) {
            showNoticeDialog(busEvent.url, busEvent.from)
        } else if (busEvent.type == 3) {
            showRankLevelDialog(busEvent.url, busEvent.from, busEvent.isLandScape)
        } else if (busEvent.type == 4) {
            showRecordDialog(busEvent.from)
        } else if (busEvent.type == 5) {
            showCommonWebDialog(busEvent.url, busEvent.title, busEvent.from, busEvent.isLandScape)
        }
    }

    override fun onEventBind() {
        // The binder is created lazily and then reused, so a second bind call does not create a
        // second proxy.
        if (eventBinder == null) {
            eventBinder = WebPopComponentManagerEventBinder()
        }
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        if (eventBinder != null) {
            eventBinder!!.unBindEvent()
        }
    }
}
