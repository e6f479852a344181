/*
 * Activity-scoped ViewModel that passes view layout results to listeners grouped by source.
 * postSelfLayout queues a LayoutInfo into an AutoDataProcessor. The processor's consumer stream,
 * subscribed at construction, forwards each result whose view still exists to the BehaviorSubject
 * for its source, so late subscribers still get the latest layout. onCleared disposes that
 * subscription and stops the processor.
 */
package com.yy.mobile.ui.autoui

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.ui.ylink.LiveTemplateActivity
import com.yy.mobile.util.log.MLog
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap

class AutoUiModel : ViewModel() {
    companion object {
        const val TAG = "AutoUiModel"
        @JvmStatic
        fun getAutoUiServiceForLiveActivity(): AutoUiModel? {
            // Only a LiveTemplateActivity, or a FragmentActivity whose simple class name contains
            // AnchorLiveActivity, gets a model; any other activity, or none, returns null.
            GlobalActivityManager.getCurrentActivity()?.let {
                if (it is LiveTemplateActivity) {
                    return ViewModelProviders.of(it as FragmentActivity).get(AutoUiModel::class.java)
                }
                if (it::class.simpleName?.contains("AnchorLiveActivity") == true && it is FragmentActivity) {
                    return ViewModelProviders.of(it).get(AutoUiModel::class.java)
                }
            }
            return null
        }
    }

    private val LOCK = Any()
    //注意顺序的问题 先初始化
    private val layoutManager = AutoDataProcessor()
    private val sourceSubjects = ConcurrentHashMap<AutoUIObservableSources, BehaviorSubject<LayoutInfo>>()
    private var disposable: Disposable? = null

    /**
     * This depends on layoutManager being set above, because Kotlin runs property initializers and
     * init blocks in declaration order.
     */
    init {
        //开启父容器布局结果的监听
        disposable = layoutManager.registerConsumerObserver()?.subscribe({
            // Results whose view has already been garbage-collected are dropped here.
            if (it.targetView.get() != null)
                getObservableSourcesOfObservable(it.sources).onNext(it)
        }, {
            MLog.error(TAG, it)
        })
        layoutManager.start()
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        layoutManager.stop()
    }

    /**
     * Creates at most one subject per source, whether registration or the first result comes
     * first. A miss on the unlocked read is checked again under LOCK, so threads racing on one
     * source share the same subject.
     */
    private fun getObservableSourcesOfObservable(source: AutoUIObservableSources): BehaviorSubject<LayoutInfo> {
        var subject = sourceSubjects[source]
        if (subject == null) {
            MLog.info(TAG, "getObservableSourcesOfObservable: source:${source.name} is does not exist，need create")
            synchronized(LOCK) {
                subject = sourceSubjects[source]
                if (subject == null) {
                    subject = BehaviorSubject.create()
                    sourceSubjects[source] = subject!!
                } else {
                    MLog.info(TAG, "getObservableSourcesOfObservable: source:${source.name} is be created by the previous")
                }
            }
        }
        return subject!!
    }

    /**
     * 先初始化 register，layout信息才能被其他View感受到
     */
    fun registerObservableSources(source: AutoUIObservableSources): BehaviorSubject<LayoutInfo> {
        return getObservableSourcesOfObservable(source)
    }

    /**
     * [AutoUIObservableSources] 顺序
     */
    @JvmOverloads
    fun postSelfLayout(source: AutoUIObservableSources, targetView: View, priority: Int? = null) {
        // Priority defaults to null, which LayoutInfo turns into 100.
        layoutManager.send(LayoutInfo(targetView, source, priority))
    }
}
