/*
 * Clears the logged-in user's live state and queries that user's true-love anchors whenever a
 * login is known. init runs this at once if a user is already logged in, then subscribes to
 * UserIdEvent so that every later event repeats it. Both steps read the uid from LoginUtil at call
 * time.
 */
package com.yy.mobile.plugin.pluginunionlive;

import android.annotation.SuppressLint;

import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveView;
import com.garvato.core.truelove.TrueloveCore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Vector;

public class DelayShowView {
    private static final String TAG = "DelayShowView";
    public DelayShowView(){

    }

    @SuppressLint("CheckResult")
    public void init() {
        // This covers a user who is already logged in when init is called, since later logins
        // arrive only as UserIdEvents.
        if (LoginUtil.isLogined()) {
            onLogin();
        }
        // Callbacks run on the Android main thread, and the event's content is ignored, so each
        // event simply triggers onLogin.
        EventBus.getDefault().register(UserIdEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserIdEvent>() {
                    @Override
                    public void accept(UserIdEvent loginSucceedEvent) throws Exception {
                        onLoginEvent(loginSucceedEvent);
                    }

                    public void onLoginEvent(UserIdEvent event) throws Exception {
                        onLogin();
                    }

                });
    }

    private void onLogin() {
        queryLoginData();
    }

    private void queryLoginData() {
        MLog.info(TAG, "onThisVisible login");
        Vector<Uint32> vector = new Vector<>();
        vector.add(Uint32.toUInt(LoginUtil.getUid()));
        // Clearing state is skipped when no MobileLiveView core is registered, and the anchor
        // query below still runs.
        if (CoreManagerBase.getCore(MobileLiveView.class) != null)
            CoreManagerBase.getCore(MobileLiveView.class).clearUserState(LoginUtil.getUid());
        MLog.info(TAG, "queryNobleOverDue");
        CoreManagerBase.getCore(TrueloveCore.class).queryTrueLoveAnchors(LoginUtil.getUid());
        MLog.info(TAG, "queryAllTloveAnchor");
    }
}
