/*
 * Keeps one screen's list of bead items and decides which of them are on show. register makes
 * beads at once from local configs and starts the single config request; when configs arrive,
 * every registered id is rebuilt on the main thread. Each bead talks back through its own
 * ItemNecklace, whose show and hide requests, together with any interceptor, go through refresh.
 * refresh sets the item's expectedVisible and adds the item to curNecklace or removes it. When a
 * registration's lifecycle reaches ON_DESTROY, that id's beads are dropped.
 */
package com.yy.mobile.liveapi.necklace

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.reflect.TypeToken
import com.teldafen.mobile.flavor.ServiceLocator
import com.yy.mobile.http.ErrorListener
import com.yy.mobile.http.HttpManager
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.liveapi.necklace.scene.NecklaceInterceptor
import com.yy.mobile.util.log.MLog
import com.garvato.core.live.basedata.BaseNetData
import com.garvato.core.live.basedata.mGson

/**
 * The beads of one screen's necklace. Each BeadsId has one registered factory; the factory makes a
 * bead for each config of that id (configs load once from SpdtBeadsConfig's URL, and ids the
 * server does not list get one local config). observableCurNecklace holds the beads on show,
 * visible ones first, then by priority.
 */
class NecklaceViewModule : ViewModel() {

    /**
     * One bead on one config; realBead is set right after the factory returns, and showRequested
     * and interceptor are the two inputs to refresh.
     */
    class NecklaceItem(val beadsId: BeadsId, val beadsConfig: BeadsConfig) {
        var realBead: Bead? = null

        /**
         * True while the bead is on show.
         */
        val expectedVisible = MutableLiveData<Boolean>()

        /**
         * Set when the bead turns visible, so the view tells the bead once where it was put.
         */
        var isChangeToVisible = false

        internal var showRequested = false
        internal var interceptor: NecklaceInterceptor? = null

        override fun toString(): String {
            return "NecklaceItem(${beadsId.name}, visible=${expectedVisible.value})"
        }
    }

    /**
     * Compared by identity in the destroy observer, so the older lifecycle of a re-registered id
     * cannot remove the newer registration.
     */
    private class Registration(val factory: BeadFactory, val lifecycle: Lifecycle)

    val observableCurNecklace = MutableLiveData<List<NecklaceItem>>()
    private val curNecklace = IOBackUpList(observableCurNecklace)
    private val items = ArrayList<NecklaceItem>()
    private val registrations = LinkedHashMap<BeadsId, Registration>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var serverConfigs: List<BeadsConfig>? = null
    /**
     * Set on the first register and never reset, so a failed load is not requested again and the
     * beads keep their local configs.
     */
    private var configRequested = false
    /**
     * Remembered so that beads created later, after a config load, also start in landscape.
     */
    private var isLandscape = false

    fun register(beadFactory: BeadFactory, beadsId: BeadsId, lifecycle: Lifecycle) {
        // A destroyed lifecycle delivers no ON_DESTROY to a new observer, so such a registration
        // would never be removed.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        val registration = Registration(beadFactory, lifecycle)
        registrations[beadsId] = registration
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && registrations[beadsId] === registration) {
                registrations.remove(beadsId)
                destroyItems(beadsId)
            }
        })
        createBeads(beadsId, registration)
        requestConfigs()
    }

    fun getBead(beadsId: BeadsId): Bead? {
        return items.firstOrNull { it.beadsId == beadsId }?.realBead
    }

    /**
     * Destroys every bead and forgets the factories.
     */
    fun destroyBead() {
        registrations.clear()
        // Copied because bead.onDestroy leads to removeItem, which changes items during the loop;
        // the clear then drops any item whose bead did not call back.
        ArrayList(items).forEach { destroyItem(it) }
        items.clear()
        curNecklace.clear()
        observableCurNecklace.value = ArrayList()
    }

    fun onOrientationChanged(isLandscape: Boolean) {
        this.isLandscape = isLandscape
        ArrayList(items).forEach { it.realBead?.onOrientationChange(isLandscape) }
    }

    override fun onCleared() {
        super.onCleared()
        destroyBead()
    }

    private fun createBeads(beadsId: BeadsId, registration: Registration) {
        // This id's old beads go first, so a rebuild after the configs load replaces them instead
        // of adding duplicates.
        destroyItems(beadsId)
        configsOf(beadsId).forEach { config ->
            val item = NecklaceItem(beadsId, config)
            // Added before the factory runs, so a show request made during create or onCreate
            // passes refresh's membership check.
            items.add(item)
            val bead = registration.factory.create(ItemNecklace(item), registration.lifecycle, config)
            item.realBead = bead
            bead.onCreate()
            if (isLandscape) {
                bead.onOrientationChange(true)
            }
        }
    }

    /**
     * The server's configs of this id (unknown iconTypes count as DEFAULT_ICON). Without one, every
     * id but DEFAULT_ICON gets a local config, earlier registrations first.
     */
    private fun configsOf(beadsId: BeadsId): List<BeadsConfig> {
        // With server configs for ids 5, 5 and 42, GIFT_ICON gets two beads, and 42, which is no
        // known kind, falls to DEFAULT_ICON.
        val fromServer = serverConfigs?.filter { BeadsId.of(it.beadsId) == beadsId }.orEmpty()
        // DEFAULT_ICON gets no local config, so when the server sends nothing for it, it has no
        // bead.
        if (fromServer.isNotEmpty() || beadsId == BeadsId.DEFAULT_ICON) {
            return fromServer
        }
        // The third id registered has index 2 and gets BeadsConfig(value, null, null, -2, 2).
        val order = registrations.keys.indexOf(beadsId)
        return listOf(BeadsConfig(beadsId.value, null, null, -order, order))
    }

    private fun requestConfigs() {
        if (configRequested) {
            return
        }
        configRequested = true
        val url = (ServiceLocator.ofOrNull(SpdtBeadsConfig::class.java) ?: NecklaceConfigProvider()).getConfigUrl()
        HttpManager.instance().submitStringQueryRequest(url, null,
            ResponseListener<String> { response ->
                val configs = try {
                    // A parse failure or a null data field leaves serverConfigs unset, so no
                    // rebuild happens.
                    mGson.fromJson<BaseNetData<List<BeadsConfig>>>(response, ConfigListToken().type)?.data
                } catch (e: Exception) {
                    MLog.error(TAG, "parse bead configs failed", e)
                    null
                }
                MLog.info(TAG, "bead configs: $configs")
                if (configs != null) {
                    // The rebuild changes items and LiveData, so it runs on the main thread.
                    mainHandler.post { onConfigsLoaded(configs) }
                }
            }, ErrorListener { error ->
                MLog.error(TAG, "load bead configs failed: ${error.message}")
            })
    }

    private fun onConfigsLoaded(configs: List<BeadsConfig>) {
        serverConfigs = configs
        // Rebuilds every registered id, including those whose configs did not change.
        ArrayList(registrations.entries).forEach { (beadsId, registration) ->
            createBeads(beadsId, registration)
        }
    }

    private fun destroyItems(beadsId: BeadsId) {
        items.filter { it.beadsId == beadsId }.forEach { destroyItem(it) }
    }

    private fun destroyItem(item: NecklaceItem) {
        val bead = item.realBead
        if (bead != null) {
            // Bead.onDestroy calls onBeadDestroy, which takes the item off the necklace.
            bead.onDestroy()
        } else {
            removeItem(item)
        }
    }

    private fun removeItem(item: NecklaceItem) {
        // Disposed so that its state changes stop calling refresh for an item that is gone.
        item.interceptor?.clearDisposble()
        item.interceptor = null
        items.remove(item)
        if (curNecklace.contains(item)) {
            curNecklace.remove(item)
        }
    }

    /**
     * Shows the item when it asked to be shown and no interceptor holds it back; hides it otherwise.
     */
    private fun refresh(item: NecklaceItem) {
        // When called off the main thread, it reposts itself, so items and the LiveData are
        // changed only on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { refresh(item) }
            return
        }
        // A reposted refresh for an item that was removed in the meantime does nothing.
        if (!items.contains(item)) {
            return
        }
        // Shown only when requested and not intercepted: with no interceptor the comparison is
        // null != true, which counts as not intercepted.
        val visible = item.showRequested && item.interceptor?.intercept() != true
        val shown = curNecklace.contains(item)
        item.expectedVisible.value = visible
        if (visible && !shown) {
            item.isChangeToVisible = true
            curNecklace.add(item)
        } else if (!visible && shown) {
            curNecklace.remove(item)
            // Only hiding is reported to the bead here, with -1; a change to shown is marked by
            // isChangeToVisible instead.
            item.realBead?.onVisibleChange(false, -1)
        }
    }

    private inner class ItemNecklace(private val item: NecklaceItem) : Necklace {

        override fun isVisible(): Boolean {
            // False until the first refresh, while the value is still null.
            return item.expectedVisible.value == true
        }

        override fun requestShowSelf() {
            item.showRequested = true
            refresh(item)
        }

        override fun requestHideSelf() {
            item.showRequested = false
            refresh(item)
        }

        override fun setVisibleInterceptor(interceptor: NecklaceInterceptor) {
            item.interceptor?.clearDisposble()
            item.interceptor = interceptor
            // The callback is set before the first refresh, so a state change right afterwards is
            // not missed.
            interceptor.setOnStateChange { refresh(item) }
            refresh(item)
        }

        override fun onBeadDestroy() {
            removeItem(item)
        }
    }

    /**
     * A subclass keeps the full generic type at runtime, so Gson can read it.
     */
    private class ConfigListToken : TypeToken<BaseNetData<List<BeadsConfig>>>()

    companion object {
        private const val TAG = "NecklaceViewModule"
    }
}
