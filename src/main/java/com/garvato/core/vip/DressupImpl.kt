/*
 * Keeps per-user dress-up decorations (head, bubble, enter show, info card) and resolves each
 * server dress-up id to a string through a config map whose keys are "<type>_<id>" and whose inner
 * keys are TypeKey values. The config is read from CommonPref when the object is built, replaced
 * by onDressUpMgrLoadReq, and written back as JSON. Single queries wrap one sendEntRequest in a
 * Single and store the result in the matching map. Batch queries first emit the cached subset,
 * then one batched request for the rest. Bubble-change broadcasts patch cached entries, and logout
 * or kick-off clears all four caches.
 */
package com.garvato.core.vip

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.plugin.main.events.LogoutEvent
import com.yy.mobile.plugin.main.events.ReasonInfo
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.AbstractBaseCore
import com.garvato.core.CoreManagerBase
import com.garvato.core.vip.dressup.DressUpProtocols
import com.garvato.core.vip.dressup.DressUpProtocols.BatchDressUpReq
import com.garvato.core.vip.dressup.DressUpProtocols.BatchQueryDressUpRsp
import com.garvato.core.vip.dressup.DressUpProtocols.DressUpConfigRsp
import com.garvato.core.vip.dressup.DressUpProtocols.DressUpInfoReq
import com.garvato.core.vip.dressup.DressUpProtocols.DressUpTypeRsp
import com.garvato.core.vip.dressup.DressUpProtocols.SetDressUpReq
import com.garvato.core.vip.dressup.DressupInfo
import com.garvato.core.vip.dressup.DressupMapHolder
import com.garvato.core.vip.dressup.DressupService
import com.garvato.core.vip.dressup.DressupType
import com.garvato.core.vip.dressup.TypeKey
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type

/**
 * Exposed as the DressupService implementation; everything in init runs once, when the instance is
 * created.
 */
@SuppressLint("CheckResult")
@DartsRegister(dependent = DressupService::class)

class DressupImpl : AbstractBaseCore(), DressupService {




    companion object {

        const val TAG = "DressupImpl"
        /**
         * Preference key for the config version last returned by the server; that version is sent
         * with the next config request.
         */
        const val DRESSUP_VERSION_KEY = "dressup_versoin"
        const val DRESSUP_CONFIG_KEY = "dressup_config"
        /**
         * 5 * 60 * 1000 = 300000 ms, the minimum gap between config reloads triggered from head
         * and enter-show queries.
         */
        const val UPDATE_INTERVAL_MS = 5 * 60 * 1000 //五分钟
    }
    /**
     * "0" is sent as the version when nothing has been stored yet.
     */
    private var mVersion = "0"

    //最后一次更新的时间，更新间隔为五分钟
    private var lastUpdateTime = System.currentTimeMillis()

    //包含所有装扮类型的映射表
    private var dressupConfig: Map<String, Map<String, String>> = mutableMapOf()
    //包含了各个装扮的信息
    private var dressupEntries = mutableMapOf<Uint32, DressupMapHolder>()
    //包含所有头饰缓存
    private var headMap = mutableMapOf<Long, DressupInfo>()
    //包含所有泡泡缓存
    private var bubbleMap = mutableMapOf<Long, DressupInfo>()
    //包含所有出场特效缓存
    private var enterShowMap = mutableMapOf<Long, DressupInfo>()
    //包含所有信息卡缓存
    private var infoCardMap = mutableMapOf<Long, DressupInfo>()

    /**
     * Kept so that onEventBind reuses the same binder and onEventUnBind can release it.
     */
    private var eventBinder: EventBinder<DressupImpl>? = null

    /**
     * Order matters: protocols are registered before any request, the stored version is loaded
     * before a config request can send it, and readConfig fills dressupConfig before the broadcast
     * handler looks values up.
     */
    init {
        DressUpProtocols.registerProtocols()
        mVersion = CommonPref.getInstance().getString(DRESSUP_VERSION_KEY, "0")
        onEventBind()
        readConfig()
        CoreManagerBase.getEntCore().registerBroadcast(VipProtocol.VipBubbleChangeNotify::class.java)
            .subscribe( Consumer {
                MLog.info(TAG, "rsp:$it")

        // Only one change is applied per notification, and the head change wins. Only uids already
        // cached are updated, and the new value is written into the existing entry's infoMap, so
        // holders of that DressupInfo see the change.
        if (it.priChange.containsKey(VipProtocol.priTypeThree)) {
            if (headMap.containsKey(it.uid.toLong())) {
                val key =
                    DressupType.HEAD.type + "_" + it.priChange.get(VipProtocol.priTypeThree)
                val info = headMap.get(it.uid.toLong())
                // The head value always uses TypeKey.REAL, and the bubble branch below always uses
                // TypeKey.OUTGOING, whatever key the entry was first built with.
                info?.infoMap?.put(it.uid.toLong(), getConfigOnType(key, TypeKey.REAL.type))
            }
        } else if (it.priChange.containsKey(VipProtocol.priTypeTwo)) {
            if (bubbleMap.containsKey(it.uid.toLong())) {
                val key =
                    DressupType.BUBBLE.type + "_" + it.priChange.get(VipProtocol.priTypeTwo)
                val info = bubbleMap.get(it.uid.toLong())
                info?.infoMap?.put(
                    it.uid.toLong(),
                    getConfigOnType(key, TypeKey.OUTGOING.type)
                )
            }
        }
    }, Consumer {
        MLog.info(TAG, "throwable:$it")
    })

    }

    /**
     * 通过type查找配置中的对应值
     */
    private fun getConfigOnType(key: String, typeKey: String): String {
        // Returns "" when the config is empty, the "<type>_<id>" key is absent, or the inner map
        // has no typeKey entry. For example, with a config holding only "x_5" -> {REAL -> "u"}, a
        // lookup of ("x_5", REAL) gives "u", and a lookup of ("x_6", REAL) gives "".
        if (!dressupConfig.isEmpty() && dressupConfig.containsKey(key)) {
            dressupConfig.get(key)?.also {
                if (it.containsKey(typeKey)) {
                    return it.get(typeKey) ?: ""
                }
            }
        }
        return ""
    }

    /**
     * When the five-minute interval has passed, the cache is bypassed, and subscribing also starts
     * a config reload. The head response is resolved against whatever config is present when it
     * arrives. Otherwise a cached entry is returned, or else a request is sent.
     */
    override fun onQueryHeadReq(uid: Long): Single<DressupInfo> {
        if (needUpdateDressup()) {
            MLog.info(TAG, "needUpdateDressup")
            return internalQueryHeadReq(uid)
                .doOnSubscribe {
                    onDressUpMgrLoadReq(uid)
                }

        } else {
            if (headMap.containsKey(uid)) {
                MLog.info(TAG, "onQueryHeadReq in cache")
                return Single.just(headMap.get(uid))
            } else {
                return internalQueryHeadReq(uid)
            }
        }
    }

    /**
     * There is no reload check here. The cache is keyed by uid only, so an entry built with one
     * TypeKey is returned unchanged for a later call with a different one. A placeholder stored by
     * a running batch also counts as a hit.
     */
    override fun onQueryBubbleReq(uid: Long, typekey: TypeKey): Single<DressupInfo> {
        if (bubbleMap.containsKey(uid)) {
            return Single.just(bubbleMap.get(uid))
        } else {
            return Single.create<Pair<Uint32, Map<String, String>>> { emitter ->
                sendEntRequest(
                    DressUpTypeRsp::class.java,
                    SetDressUpReq().apply {
                        this.uid = Uint32(uid)
                        this.dressType = Uint32(DressupType.BUBBLE.type)
                    }
                ).subscribe(
                    {
                        emitter.onSuccess(Pair(it.typeId, it.extend))
                        MLog.info(TAG, "onQueryBubbleRsp:$it")
                    },
                    {
                        emitter.onError(it)
                        MLog.info(TAG, "onQueryBubbleRsp:$it")
                    }
                )

            }
                .map { pair ->
                    val tempMap = mutableMapOf<Long, String>()
                    // Looks up the returned type id under the bubble prefix and stores a fresh
                    // one-entry map for this uid.
                    val key = DressupType.BUBBLE.type + "_" + pair.first
                    tempMap.put(uid, getConfigOnType(key, typekey.type))
                    val dressupInfo = DressupInfo(tempMap, pair.second)
                    bubbleMap.put(uid, dressupInfo)
                    dressupInfo
                }
        }
    }

    /**
     * Follows the same reload-or-cache rule as onQueryHeadReq, with enterShowMap as the cache.
     */
    override fun onQueryEnterShowReq(uid: Long): Single<DressupInfo> {
        if (needUpdateDressup()) {
            return internalQueryEnterShowReq(uid)
                .doOnSubscribe {
                    onDressUpMgrLoadReq(uid)
                }
        } else {
            if (enterShowMap.containsKey(uid)) {
                return Single.just(enterShowMap.get(uid))
            } else {

                return internalQueryEnterShowReq(uid)
            }
        }
    }

    /**
     * The cache is never read here, so every call sends a request, though internalQueryInfoCardReq
     * still fills infoCardMap.
     */
    override fun onQueryInfoCardReq(uid: Long): Single<DressupInfo> {
        MLog.info(TAG, "onQueryInfoCardReq")
        return internalQueryInfoCardReq(uid)
    }

    override fun onBatchQueryHeadReq(uids: List<Long>): Flowable<MutableMap<Long, DressupInfo>> {
        // An empty input completes without emitting anything, unlike the all-cached case, which
        // emits one map.
        if (uids.isEmpty()) {
            return Flowable.empty()
        }
        val dressupMap = mutableMapOf<Long, DressupInfo>()
        // Duplicate uids collapse here, so each uid is looked up or requested once.
        val uidSet = uids.toHashSet()
        val requestSet = hashSetOf<Uint32>()
        uidSet.forEach{
            if (headMap.containsKey(it)) {
                dressupMap.put(it, headMap.get(it)!!)
            }
            else {
                requestSet.add(Uint32(it))
            }
        }
        // With uids [1, 2, 2, 3] and only 1 cached, the set is {1, 2, 3}. The first emission is
        // {1}, then one request for {2, 3} emits their entries. When every uid is cached, a single
        // map is emitted.
        if (requestSet.isEmpty()) {
            return Flowable.just(dressupMap)
        }else{
            // Flowable.just emits the cached map as soon as it is subscribed, so that map comes
            // before the network result.
            return Flowable.merge(Flowable.just(dressupMap),internalBatchQueryHeadReq(requestSet))
        }
    }

    override fun onBatchQueryBubbleReq(
        uids: List<Long>,
        typekey: TypeKey
    ): Flowable<MutableMap<Long, DressupInfo>> {
        if (uids.isEmpty()) {
            return Flowable.empty()
        }
        val dressupMap = mutableMapOf<Long, DressupInfo>()
        val uidSet = uids.toHashSet()
        val requestSet = hashSetOf<Uint32>()
        uidSet.forEach{
            if (bubbleMap.containsKey(it)) {
                dressupMap.put(it, bubbleMap.get(it)!!)
            }
            else {
                requestSet.add(Uint32(it))
                // An empty DressupInfo is stored on subscribe so that uids already being fetched
                // count as cached. Until the batch response replaces it or the request fails,
                // onQueryBubbleReq and later batch calls return this empty entry instead of sending a request.
            }
        }
        if (requestSet.isEmpty()) {
            return Flowable.just(dressupMap)
        }else{
            return Flowable.merge(Flowable.just(dressupMap),internalBatchQueryBubbleReq(requestSet,typekey)
                .doOnSubscribe { requestSet.forEach { bubbleMap.put(it.toLong(), DressupInfo()) } }
                .doOnError { requestSet.forEach { bubbleMap.remove(it.toLong()) } })
        }
    }

    /**
     * 1.更新dressupConfig
     * 2.dressupConfig缓存，以方便下次使用
     */
    @SuppressLint("CheckResult")
    override fun onDressUpMgrLoadReq(uid: Long) {
        // A non-empty response replaces the whole config and persists it. An empty response leaves
        // the previous config in place, and errors are only logged.
        internalDressUpMgrLoadReq(uid)
            .subscribe(
                {
                    if (!it.isEmpty()) {
                        dressupConfig = it
                        writeConfig()
                    }
                }, {
                    MLog.info(TAG, "onDressUpMgrLoadReq:${it.message}")
                }
            )
    }


    /**
     *获取头饰并在解析完成后将数据缓存到headMap中
     */
    private fun internalQueryHeadReq(uid: Long): Single<DressupInfo> {
        MLog.info(TAG, "internalQueryHeadReq")
        // The Single emits once per response. The map step builds the DressupInfo and caches it in
        // headMap on the thread where the response is delivered.
        return Single.create<Pair<Uint32, Map<String, String>>> { emitter ->
            sendEntRequest(
                DressUpTypeRsp::class.java,
                    SetDressUpReq().apply {
                        this.uid = Uint32(uid)
                        this.dressType = Uint32(DressupType.HEAD.type)
                    }
            ).subscribe(
                {
                    emitter.onSuccess(Pair(it.typeId, it.extend))
                    MLog.info(TAG, "onQueryHeadRsp:$it")
                },
                {
                    emitter.tryOnError(it)
                    MLog.info(TAG, "onQueryHeadRsp:$it")
                }
            )
        }
            .map {

            val map = mutableMapOf<Long, String>()
            val key = DressupType.HEAD.type + "_" + it.first
            // Head entries always resolve with TypeKey.REAL.
            map.put(uid, getConfigOnType(key, TypeKey.REAL.type))
            val dressupInfo = DressupInfo(map, it.second)
            headMap.put(uid, dressupInfo)
            dressupInfo

        }


    }

    /**
     *获取出场特效并在解析完成后将数据缓存到enterShowMap中
     * @param uid 用户uid
     */
    private fun internalQueryEnterShowReq(uid: Long): Single<DressupInfo> {
        // Same request shape as the head query, with the ENTERSHOW dress type; results go into
        // enterShowMap.
        return Single.create<Pair<Uint32, Map<String, String>>> { emitter ->

            sendEntRequest(
                DressUpTypeRsp::class.java,
                SetDressUpReq().apply {
                    this.uid = Uint32(uid)
                    this.dressType = Uint32(DressupType.ENTERSHOW.type)
                }
            ).subscribe(
                {
                    emitter.onSuccess(Pair(it.typeId, it.extend))
                    MLog.info(TAG, "onQueryHeadRsp:$it")
                },
                {
                    emitter.onError(it)
                    MLog.info(TAG, "onQueryHeadRsp:$it")
                }
            )

        }.map {
            val map = mutableMapOf<Long, String>()
            val key = DressupType.ENTERSHOW.type + "_" + it.first
            map.put(uid, getConfigOnType(key, TypeKey.REAL.type))
            val dressupInfo = DressupInfo(map, it.second)
            enterShowMap.put(uid, dressupInfo)
            dressupInfo
        }

    }

    /**
     * 信息卡查询
     */
    private fun internalQueryInfoCardReq(uid: Long): Single<DressupInfo> {
        MLog.info(TAG, "internalQueryInfoCardReq")
        return Single.create<Pair<Uint32, Map<String, String>>> { emitter ->

            sendEntRequest(
                DressUpTypeRsp::class.java,
                SetDressUpReq().apply {
                    this.uid = Uint32(uid)
                    this.dressType = Uint32(DressupType.INFOCARD.type)
                }
            ).subscribe(
                {
                    // A response that arrives after the subscriber disposed is dropped, so map
                    // does not run and infoCardMap is not updated for it.
                    if(!emitter.isDisposed())
                    {
                        MLog.info(TAG, "onQueryHeadRspSuccess:${it.result}")
                        emitter.onSuccess(Pair(it.typeId, it.extend))
                    }

                },
                {
                    if(!emitter.isDisposed)
                    {
                        MLog.info(TAG, "onQueryHeadRspError:${it.message}")
                        emitter.onError(it)
                    }

                }
            )
        }.map {
            val map = mutableMapOf<Long, String>()
            val key = DressupType.INFOCARD.type + "_" + it.first
            map.put(uid, getConfigOnType(key, TypeKey.REAL.type))
            val dressupInfo = DressupInfo(map, it.second)
            infoCardMap.put(uid, dressupInfo)
            dressupInfo
        }
    }

    /**
     * 请求装扮配置，并保存返回的配置版本号
     */
    private fun internalDressUpMgrLoadReq(uid: Long): Single<Map<String, Map<String, String>>> {
        MLog.info(TAG, "internalDressUpMgrLoadReq")
        // The returned version is stored in memory and in CommonPref before the config is emitted.
        // It is stored even when the config is empty, and onDressUpMgrLoadReq decides whether to
        // replace the config.
        return Single.create<Map<String, Map<String, String>>> { emitter ->

            sendEntRequest(
                DressUpConfigRsp::class.java,
                DressUpInfoReq().apply {
                    this.uid = Uint32(uid)
                    this.version = mVersion
                }
            ).subscribe(
                {
                    MLog.info(TAG, "onDressUpMgrLoadRspSuccess:${it.result}")
                    mVersion = it.version
                    CommonPref.getInstance().putString(DRESSUP_VERSION_KEY, mVersion)
                    emitter.onSuccess(it.config)
                },
                {
                    MLog.info(TAG, "onDressUpMgrLoadRspError:${it.message}")
                    emitter.onError(it)
                }
            )
        }
    }


    /**
     * Every requested uid gets an entry. A uid missing from the response's uid-to-id map gets "",
     * so it is cached and not requested again until logout.
     */
    private fun internalBatchQueryHeadReq(uids: HashSet<Uint32>): Flowable<MutableMap<Long, DressupInfo>> {
        MLog.info(TAG, "internalBatchQueryHeadReq")
        return createBatchQueryReq(uids)
            .map { pair ->
                val tempMap = mutableMapOf<Long, String>()
                val dressupMap = mutableMapOf<Long, DressupInfo>()
                uids.forEach { uid ->

                    val longUid = uid.toLong()

                    if (pair.first.containsKey(uid)) {
                        val key = DressupType.HEAD.type + "_" + pair.first.get(uid)
                        tempMap.put(longUid, getConfigOnType(key, TypeKey.REAL.type))
                    } else {
                        tempMap.put(longUid, "")
                    }
                    // tempMap is created once per response, so every DressupInfo from one batch
                    // shares the same map holding all uids' values, plus the same extend map.
                    val dressupInfo = DressupInfo(tempMap, pair.second)
                    dressupMap.put(longUid, dressupInfo)
                    headMap.put(longUid, dressupInfo)

                }
                dressupMap
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Same as the head batch, but it uses the BUBBLE dress type and resolves values with the
     * caller's TypeKey.
     */
    private fun internalBatchQueryBubbleReq(uids: HashSet<Uint32>,typekey: TypeKey): Flowable<MutableMap<Long, DressupInfo>> {
        MLog.info(TAG, "internalBatchQueryBubbleReq")
        return createBatchQueryReq(uids, Uint32(DressupType.BUBBLE.type))
            .map { pair ->
                val tempMap = mutableMapOf<Long, String>()
                val dressupMap = mutableMapOf<Long, DressupInfo>()
                uids.forEach { uid ->

                    val longUid = uid.toLong()

                    if (pair.first.containsKey(uid)) {
                        val key = DressupType.BUBBLE.type + "_" + pair.first.get(uid)
                        tempMap.put(longUid, getConfigOnType(key, typekey.type))
                    } else {
                        tempMap.put(longUid, "")
                    }
                    val dressupInfo = DressupInfo(tempMap, pair.second)
                    dressupMap.put(longUid, dressupInfo)
                    bubbleMap.put(longUid, dressupInfo)

                }
                dressupMap
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The overload without a type asks for head decorations.
     */
    private fun createBatchQueryReq(uids: HashSet<Uint32>): Flowable<Pair<Map<Uint32, Uint32>, Map<String, String>>> {
        return createBatchQueryReq(uids, Uint32(DressupType.HEAD.type))
    }

    /**
     * Emits exactly one pair of (uid-to-dress-id map, extend map) and then completes, or emits an
     * error. The BUFFER strategy only holds that single item.
     */
    private fun createBatchQueryReq(uids: HashSet<Uint32>, dressType: Uint32): Flowable<Pair<Map<Uint32, Uint32>, Map<String, String>>> {
        return Flowable.create<Pair<Map<Uint32, Uint32>, Map<String, String>>>({ emitter ->
            sendEntRequest(
                BatchQueryDressUpRsp::class.java,
                BatchDressUpReq().apply {
                    this.uids = uids
                    this.dressType = dressType
                }
            ).subscribe(
                {
                    MLog.info(TAG, "createBatchQueryReqSuccess${it.toData()}")
                    emitter.onNext(Pair(it.uidDressUpId, it.extend))
                    emitter.onComplete()
                },
                {
                    MLog.info(TAG, "createBatchQueryReqError:$it")
                    emitter.onError(it)
                }
            )
        }, BackpressureStrategy.BUFFER)
    }

    /**
     * If nothing is stored, dressupConfig stays the empty map it was initialised with.
     */
    private fun readConfig() {
        CommonPref.getInstance().getString(DRESSUP_CONFIG_KEY).also {
            it?.also {
                val type: Type = object : TypeToken<Map<String, Map<String, String>>>() {}.type
                dressupConfig = Gson().fromJson(it, type)
            }
        }
        MLog.info(TAG, "readConfig${dressupConfig.toString()}")
    }

    private fun writeConfig() {
        CommonPref.getInstance().putString(DRESSUP_CONFIG_KEY, Gson().toJson(dressupConfig))
        MLog.info(TAG, "writeConfig${dressupConfig.toString()}")
    }

    /**
     * 根据装扮类型返回对应的url
     * @param dressupId 装扮id
     * @param dresstype 装扮类型
     */
    override fun dressupUrlByDressId(
        dressupId: String,
        dresstype: DressupType,
        typekey: TypeKey
    ): String {
        // Uses the same "<type>_<id>" lookup as getConfigOnType and returns "" when either level
        // is missing.
        val key = dresstype.type + "_" + dressupId
        dressupConfig.get(key)?.also {
            it.get(typekey.type)?.also {
                 return it
            }

        }
        return ""
    }




    /**
     * Resets the timer whenever it returns true, so it is true at most once per interval.
     * lastUpdateTime starts at construction, so with construction at t=0, a call at t=299999 gets
     * false, a call at t=300001 gets true, and the next true needs more than another 300000 ms.
     */
    private fun needUpdateDressup(): Boolean {

        if (System.currentTimeMillis() - lastUpdateTime > UPDATE_INTERVAL_MS) {
            lastUpdateTime = System.currentTimeMillis()
            return true
        }
        return false
    }

    /**
     * Clears only the per-user caches. The config and its version survive logout.
     */
    @BusEvent(sync = true)
    fun onLogout(busEventArgs: LogoutEvent) {
        headMap.clear()
        bubbleMap.clear()
        enterShowMap.clear()
        infoCardMap.clear()
    }

    /**
     * A kick-off is handled like a logout.
     */
    @BusEvent(sync = true)
    fun onKickOff(busEventArgs: ReasonInfo) {
        headMap.clear()
        bubbleMap.clear()
        enterShowMap.clear()
        infoCardMap.clear()
    }

    override fun onEventBind() {
        super.onEventBind()
        // An existing binder is reused, and its bindEvent ignores a repeated bind, so calling this
        // twice does not register the event subscriptions twice.
        eventBinder = (eventBinder ?: DressupImplEventBinder()).also { it.bindEvent(this) }
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder?.also { it.unBindEvent() }
    }
}
