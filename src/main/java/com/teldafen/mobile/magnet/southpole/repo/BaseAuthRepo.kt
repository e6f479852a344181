/*
 * Gives auth repositories shared access to the signal manager's login service. Requests are
 * marshalled into a byte-props request and sent through it, and watchers stay registered with it
 * until the returned Disposable is disposed.
 */
package com.teldafen.mobile.magnet.southpole.repo

import com.yy.udbauth.AuthRequest
import com.bratevik.base.EventListener3
import com.bratevik.base.ProtoRequest
import com.bratevik.message.LoginService as ILogin
import com.bratevik.message.SignalManager as IProtoMgr
import com.bratevik.message.SignalProtocol as LoginRequest

import io.reactivex.android.MainThreadDisposable
import io.reactivex.disposables.Disposable

abstract class BaseAuthRepo {
    companion object {
        @JvmStatic
        protected val TAG = "Repo"
    }

    /**
     * Resolved once on first use and then reused by every method here.
     */
    private val loginMgr: ILogin by lazy {
        IProtoMgr.instance().login
    }

    protected fun sendAuthRequest(req: AuthRequest.AuthBaseReq): Int {
        // Returns the service's int result unchanged.
        return loginMgr.sendRequest(LoginRequest.PropsBytesReq().apply {
            mData = req.marshall()
        } as ProtoRequest)
    }

    /**
     * Registration happens at construction, so the watcher is live as soon as this returns.
     */
    protected fun watch2(watcher: EventListener3) : Disposable = WatcherDisposable(watcher)

    private inner class WatcherDisposable(val watcher: EventListener3) : MainThreadDisposable() {
        init {
            loginMgr.watch(watcher)
        }

        // MainThreadDisposable runs onDispose once and on the main thread, so revoke is not
        // repeated.
        override fun onDispose() {
            loginMgr.revoke(watcher)
        }
    }

    protected fun getLoginMgr2() : ILogin = loginMgr
}
