/*
 * Fills three extension slots of a vacancy view with configs chosen from a remote config list, a
 * set of locally added configs and the viewer's subscription state for the current anchor. A
 * channel join, whether seen in onCreate or signalled by ChannelInfoLoadEvent, requests the remote
 * configs and the subscription status and pushes each into a BehaviorSubject. A zipped pipeline
 * pairs those two values, filters the merged configs by viewer type, groups them by position and
 * fills each slot, skipping slots whose sorted list is unchanged. PK start and stop events switch
 * the slot layout between two modes.
 */
package com.yy.mobile.ui.vacancy.presenter

import android.util.SparseArray
import com.duowan.mobile.entlive.events.PkStartEvent
import com.duowan.mobile.entlive.events.PkStopEvent
import com.teldafen.mobile.flavor.ServiceLocator
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.pk.PkLiveController
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.ui.vacancy.SpdtExtensibleConfig
import com.yy.mobile.ui.vacancy.event.ExtensibleActionEvent
import com.yy.mobile.ui.vacancy.event.LocalExtensibleAction
import com.yy.mobile.ui.vacancy.model.ExtensibleConfig
import com.yy.mobile.ui.vacancy.model.ExtensibleShowTimeConfig
import com.yy.mobile.ui.vacancy.model.ExtensibleViewConfig
import com.yy.mobile.ui.vacancy.ui.VacancyLayoutCallback
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelState
import com.garvato.core.subscribe.SubscribeApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * [ExtensibleVacancyPresenter]负责[ExtensibleConfig]的读取
 * 以及根据读取到的[ExtensibleConfig]给扩展位填充视图
 *
 *   时机:
 *           [com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent]触发相关[ExtensibleConfig]读取.
 *           [subscribedSubject]数据读取完成后触发相关[ExtensibleConfig]读取.
 *           [VacancyPresenter.onCreate]读取相关[ExtensibleConfig].
 *           [ExtensibleActionEvent]添加或移除本地配置后重新读取.
 */

open class ExtensibleVacancyPresenter(private val vacancyView: VacancyLayoutCallback,
                                 private val isAudience: Boolean
)
    : EventCompat, VacancyPresenter {

    /**
     * Latest remote config list; on request failure the previous list, or an empty one, is
     * re-emitted so the zip still gets a value.
     */
    private val configsSubject: BehaviorSubject<List<ExtensibleConfig>> = BehaviorSubject.create()
    /**
     * Latest subscription status for the top-mic anchor, false whenever it cannot be queried.
     */
    private val subscribedSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Configs added through ExtensibleActionEvent, read at each zip emission; set equality decides
     * duplicates.
     */
    private val localConfigs: HashSet<ExtensibleViewConfig> = HashSet()
    /**
     * Sorted list last shown per position, used to skip refilling an unchanged slot.
     */
    private val configsByPosition: SparseArray<List<ExtensibleConfig>> = SparseArray()
    private val disposables = CompositeDisposable()
    private var zipDisposable: Disposable? = null

    override fun onCreate() {
        onEventBind()
        readConfigToShowExtensibleComponent()

        //已在频道中时直接请求配置.
        val channelLinkCore = CoreManagerBase.getChannelLinkCore()
        if (channelLinkCore.getChannelState() == ChannelState.In_Channel) {
            onJoinChannelSuccess()
        }
    }

    override fun onDestroy() {
        onEventUnBind()
        // clear disposes every request and the zip pipeline but leaves the composite usable for a
        // later onCreate; emptying the cache forces the next emission to refill all slots.
        disposables.clear()
        configsByPosition.clear()
    }


    private var eventBinder: EventBinder<ExtensibleVacancyPresenter>? = null

    override fun onEventBind() {
        // The binder is created once and reused on later binds.
        if (eventBinder == null)
            eventBinder = `ExtensibleVacancyPresenter$$EventBinder`()
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }

    @BusEvent
    fun onJoinChannelSuccess(busEventArgs: ChannelInfoLoadEvent) {
        onJoinChannelSuccess()
    }

    private fun onJoinChannelSuccess() {
        MLog.info(TAG, "onJoinChannelSuccess")
        //request ExtensibleConfig.
        disposables.add(ServiceLocator.of(SpdtExtensibleConfig::class.java)
                .requestConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    configsSubject.onNext(it)
                }, { t ->
                    ConfigErrorPrinter.accept(t)
                    // Re-emitting keeps the zip paired, so the status emission from the same join
                    // still gets a config list to match.
                    configsSubject.onNext(configsSubject.value ?: listOf())
                })
        )
        //requestSubscribeStatus.
        val channelLinkCore = CoreManagerBase.getChannelLinkCore()
        val anchorId = channelLinkCore.getCurrentTopMicId()

        fun subscribeObservable() = Observable.create<Boolean> { emitter ->
            if (anchorId > 0 && LoginUtil.isLogined()) {
                CoreManagerBase.getCore(SubscribeApi::class.java)?.querySubscribeObservable(anchorId)
                        ?.timeout(2, TimeUnit.SECONDS)
                        ?.subscribe(Consumer {
                            MLog.info(TAG, "subscribeObservable: on result $it")
                            emitter.onNext(it)
                        }, Consumer {
                            // Timeouts after 2 seconds and query errors become false, so a failed
                            // query still emits a status.
                            MLog.info(TAG, "subscribeObservable: on error $it")
                            emitter.onNext(false)
                        }) ?: emitter.onNext(false)
            } else {
                emitter.onNext(false)
            }
        }

        disposables.add(subscribeObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    MLog.info(TAG, "subscribeObservable: anchorId = $anchorId, status = $it")
                    subscribedSubject.onNext(it)
                }, StatusErrorPrinter)
        )
    }

    private fun readConfigToShowExtensibleComponent() {

        // Target 3 shows to everyone, 2 only to non-audience, 4 only to audience and 1 only to
        // subscribed viewers; any other value hides the config. For an unsubscribed audience,
        // targets 1, 2, 3, 4 leave 3 and 4.
        fun canShow(showTarget: Int, isSubscribe: Boolean): Boolean {
            return showTarget == 3 ||
                    (showTarget == 2 && !isAudience) ||
                    (showTarget == 4 && isAudience) ||
                    (showTarget == 1 && isSubscribe)
        }

        // zip pairs the subjects' emissions in order, so the view updates only when both have a
        // new value; each rebuild restarts from both subjects' latest values.
        val disposable = Observable.zip(configsSubject, subscribedSubject, BiFunction<List<ExtensibleConfig>, Boolean, List<ExtensibleConfig>>
        { configs, isSubscribe ->
            mutableListOf<ExtensibleConfig>().apply {
                addAll(configs)
                // Local configs are appended after remote ones and filtered by the same rules.
                addAll(localConfigs)
            }.filter {
                val canShow = canShow(it.getShowTarget(), isSubscribe)
                MLog.info(TAG, "showTarget = ${it.getShowTarget()}, isSubscribe = $isSubscribe, canShow = $canShow")
                canShow
            }
        })
                .map(PositionGrouper)
                .observeOn(AndroidSchedulers.mainThread())
                //show
                .subscribe({ vacancyConfigs ->
                    val positions = sortedSetOf(1, 2, 3)
                    // Only positions 1 to 3 are valid; each one handled is removed from the
                    // pending set.
                    for ((position, configs) in vacancyConfigs) {

                        if (positions.remove(position).not()) {
                            MLog.error(TAG, "Not a valid position: $position")
                            continue
                        }

                        val originExtensibleConfig = configsByPosition.get(position)

                        // Configs with show target 2 go last and the stable sort keeps the rest in
                        // order, so targets 2, 3, 1 become 3, 1, 2.
                        val sortedConfig = configs.orEmpty().sortedWith(ConfigComparator)

                        // Skips the view call when the slot already shows an equal list.
                        if (originExtensibleConfig != null && originExtensibleConfig == sortedConfig) {
                            continue
                        }

                        MLog.info(TAG, "extensibleConfig($position): $sortedConfig")

                        vacancyView.fillVacancy(position, sortedConfig, getInterval(position, sortedConfig.getOrNull(0)?.getTimeConfig()))
                        configsByPosition.put(position, sortedConfig)
                    }

                    //清理没有展示通知的扩展位.
                    positions.forEach {
                        // Positions absent from this emission are emptied with interval 0 and
                        // cached as empty.
                        MLog.info(TAG, "extensibleConfig($it): []")
                        vacancyView.fillVacancy(it, listOf(), 0)
                        configsByPosition.put(it, listOf())
                    }

                }, RxUtils.errorConsumer(TAG))

        // Removing from the composite disposes the old pipeline, so only one pipeline fills the
        // slots after a rebuild.
        zipDisposable?.let { disposables.remove(it) }
        zipDisposable = disposable
        disposables.add(disposable)
    }

    /**
     * Takes the show time from the first config's time config: position 1 uses left top, 2 right
     * top, anything else right bottom.
     */
    private fun getInterval(position: Int, config: ExtensibleShowTimeConfig?): Long {
        val time = when {
            config == null -> -1
            position == 1 -> config.leftTopShowTime
            position == 2 -> config.rightTopShowTime
            else -> config.rightBottomShowTime
        }

        // A missing config or a non-positive time falls back to 10, so a right-top time of 5
        // returns 5000 and 0 returns 10000.
        val ensureTime = if (time <= 0) 10 else time

        return ensureTime * 1000L
    }


    /**
     * 根据是否正在PK调整vacancyLayout
     */
    override fun adjustVacancyLayoutIfNeeded() {
        // Reads the current PK flag rather than waiting for a PK event.
        val isPkShow = CoreFactory.getCore(PkLiveController::class.java).isPkShow
        MLog.info(TAG, "adjustVacancyLayoutIfNeeded: isPkShow:$isPkShow")

        if (isPkShow) {
            vacancyView.changeVacancyLayoutToLianMai()
        } else {
            vacancyView.changeVacancyLayoutToNormal()
        }
    }

    /**
     * Delivered synchronously; add and remove follow set semantics, so re-adding an equal config
     * has no effect.
     */
    @BusEvent(sync = true)
    fun updateLocalExtensible(event: ExtensibleActionEvent) {

        when (event.action) {
            LocalExtensibleAction.add -> localConfigs.add(event.config)
            LocalExtensibleAction.remove -> localConfigs.remove(event.config)
        }

        // Rebuilding the pipeline applies the new localConfigs at once from both subjects' latest
        // values, provided each has emitted.
        readConfigToShowExtensibleComponent()
    }

    //pk监听
    @BusEvent(mainThread = true)
    fun onPkEventChange(event: PkStartEvent) {
        MLog.info(TAG, "onPKStart")
        vacancyView.changeVacancyLayoutToLianMai()
    }

    //pk监听
    @BusEvent(mainThread = true)
    fun onPkEventChange(event: PkStopEvent) {
        MLog.info(TAG, "onPKStop")
        vacancyView.changeVacancyLayoutToNormal()
    }

    private object ConfigComparator : Comparator<ExtensibleConfig> {
        override fun compare(o1: ExtensibleConfig?, o2: ExtensibleConfig?): Int {
            // false sorts before true, so target 2 compares greater and is placed after other
            // targets.
            return (o1?.getShowTarget() == 2).compareTo(o2?.getShowTarget() == 2)
        }
    }

    private object PositionGrouper : Function<List<ExtensibleConfig>, MutableMap<Int, MutableList<ExtensibleConfig>?>> {
        override fun apply(configs: List<ExtensibleConfig>): MutableMap<Int, MutableList<ExtensibleConfig>?> {
            // LinkedHashMap keeps positions in first-seen order, which sets the order in which
            // slots are filled.
            val linkedHashMap = LinkedHashMap<Int, MutableList<ExtensibleConfig>?>()
            for (it in configs) {
                val showPosition = it.getShowPosition()
                val list = linkedHashMap.getOrPut(showPosition, { mutableListOf() })
                list?.add(it)
            }
            return linkedHashMap
        }
    }

    /**
     * Request errors are printed; the caller then re-emits the last config list to configsSubject.
     */
    private object ConfigErrorPrinter : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }

    private object StatusErrorPrinter : Consumer<Throwable> {
        /**
         * Status stream errors are only printed, and subscribedSubject then gets no value from
         * that join.
         */
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "ExtensibleVacancyPresenter"
    }
}
