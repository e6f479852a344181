/*
 * Base for action processors that take a GameUserInfo action and yield a Flowable<Boolean>.
 * getActionClass fixes the action type for every subclass.
 */
package com.garvato.liveapi.action;

import androidx.annotation.NonNull;

import com.yy.mobile.model.ActionResultProcessor;
import com.garvato.liveapi.session.GameUserInfo;

import io.reactivex.Flowable;

public abstract class BaseActionModel implements ActionResultProcessor<GameUserInfo,Flowable<Boolean>> {
    @NonNull
    @Override
    public Class<GameUserInfo> getActionClass() {
        return GameUserInfo.class;
    }
}
