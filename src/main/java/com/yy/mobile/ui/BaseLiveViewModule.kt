/*
 * Lets a view model attach callbacks to channel-join and channel-switch events from the
 * responsive-request stream. It keeps one disposable for each kind so that onCleared can release
 * both. registerJoinChannelSuc runs its callback at once if the core already reports In_Channel.
 * It then runs it again on the main thread for each later ChannelInfoLoadEvent.
 * registerSlideChannel runs its callback for each ThumbnailEvent.
 */
package com.yy.mobile.ui

import androidx.lifecycle.ViewModel

import com.duowan.mobile.entlive.events.ThumbnailEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.util.ResponsiveRequests
import com.yy.mobile.util.RxUtils
import com.garvato.core.CoreManagerBase
import com.garvato.core.basechannel.BaseChannelCore
import com.garvato.core.channel.ChannelInfo
import com.garvato.core.channel.ChannelState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

abstract class BaseLiveViewModule : ViewModel() {

	private var joinChannelDisposable: Disposable? = null
	private var slideChannelDisposable: Disposable? = null

	/**
	 * Taken from CoreManagerBase when the view model is built. Both the join check and the current
	 * channel info come from it.
	 */
	protected var mChannelCore: BaseChannelCore = CoreManagerBase.getChannelLinkCore()

	override fun onCleared() {
		if (joinChannelDisposable != null) {
			joinChannelDisposable!!.dispose()
		}
		if (slideChannelDisposable != null) {
			slideChannelDisposable!!.dispose()
		}

		super.onCleared()
	}

	abstract val TAG: String

	/**
	 * 注册加入频道事件
	 * @param onJoinChannelSuc 加入频道成功回调
	 */
	fun registerJoinChannelSuc(onJoinChannelSuc: (ChannelInfo) -> Unit) {
		// This covers a caller who registers after the join has already happened. If a
		// ChannelInfoLoadEvent arrives afterwards, the callback runs a second time.
		if (mChannelCore.channelState == ChannelState.In_Channel) {
			val info = mChannelCore.currentChannelInfo
			onJoinChannelSuc.invoke(info)
		}
		joinChannelDisposable = ResponsiveRequests.makeResponsiveRequest({ }, ChannelInfoLoadEvent::class.java)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(JoinChannelConsumer(onJoinChannelSuc), RxUtils.errorConsumer(TAG))
	}

	/**
	 * 注册切换频道事件
	 * @param onSlideChannel 切换事件回调
	 */
	fun registerSlideChannel(onSlideChannel: () -> Unit) {
		// There is no observeOn here, so onSlideChannel runs on whatever thread emits the
		// ThumbnailEvent. Callers that touch views must switch threads themselves.
		slideChannelDisposable = ResponsiveRequests.makeResponsiveRequest({ }, ThumbnailEvent::class.java)
			.subscribe(SlideChannelConsumer(onSlideChannel), RxUtils.errorConsumer(TAG))
	}

	/**
	 * 频道信息变化事件
	 */
	private class JoinChannelConsumer(private val onJoinChannelSuc: (ChannelInfo) -> Unit) : Consumer<ChannelInfoLoadEvent> {
		override fun accept(channelEntInfoResEvent: ChannelInfoLoadEvent?) {
			var info = channelEntInfoResEvent!!.info
			onJoinChannelSuc.invoke(info)
		}
	}

	/**
	 * 频道切换事件
	 */
	private class SlideChannelConsumer(private val onSlideChannel: () -> Unit) : Consumer<ThumbnailEvent> {
		override fun accept(thumbnailEvent: ThumbnailEvent?) {
			onSlideChannel.invoke()
		}
	}
}
