/*
 * Asks for noble and true-love data about the logged-in user. init runs one round of queries
 * straight away if a login already exists. It then runs another round on each UserIdEvent,
 * delivered on the main thread. Each round reads the uid from LoginUtil at the moment it runs, so
 * the queries always target whoever is logged in at that time.
 */
package com.yy.mobile.plugin.pluginunionlive;

import android.annotation.SuppressLint;

import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveUiHelper;
import com.garvato.core.truelove.TrueLoveCore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Vector;

public class NobleDataLoader {

    private static final String TAG = "DelayShowView";


    @SuppressLint("CheckResult")
    public void init() {
        if (LoginUtil.isLogined()) {
           loginAlreadySuccess();
        }
        // Each call to init adds another subscriber, and each subscriber starts a full round of
        // queries for every UserIdEvent.
        EventBus.getDefault().register(UserIdEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserIdEvent>() {
                    @Override
                    public void accept(UserIdEvent userIdEvent) throws Exception {
                        loginAlreadySuccess();
                    }
                });
    }

    private void loginAlreadySuccess() {
        //登录后查询贵族相关数据
        queryNobleDatas();
    }

    private void queryNobleDatas() {
        MLog.info(TAG, "onThisVisible login");
        Vector<Uint32> uids = new Vector<>();
        uids.add(Uint32.toUInt(LoginUtil.getUid()));
        // Only the MobileLiveUiHelper lookup is null-checked, so the growup-card query is skipped
        // when that core is absent; the true-love query that follows always runs.
        if (CoreManagerBase.getCore(MobileLiveUiHelper.class) != null) {
            CoreManagerBase.getCore(MobileLiveUiHelper.class).queryNobelGrowupCard(LoginUtil.getUid());
        }
        MLog.info(TAG, "queryNobleOverDue");
        CoreManagerBase.getCore(TrueLoveCore.class).queryAllTloveAnchor(LoginUtil.getUid());
        MLog.info(TAG, "queryAllTloveAnchor");

    }
}
