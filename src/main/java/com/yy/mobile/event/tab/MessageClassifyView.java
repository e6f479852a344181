package com.yy.mobile.event.tab;

import com.yy.mobile.ui.messagecenter.MessageClassifyInfo;
import com.yy.mobile.ui.messagecenter.MessageCenterView;

import io.reactivex.Observable;

import java.util.List;

/**
 * The returned Observables deliver results only to subscribers; callers must subscribe to receive
 * the count or list.
 */
public interface MessageClassifyView {

    /**
     * get the presenter at the given index
     */
    MessageCenterView getPresenter(int index);

    Observable<Integer> queryUnReadMsgNumber();

    Observable<List<MessageClassifyInfo>> loadData();

    void updateAllMessageReadStatus();

    void refresh();

    /**
     * Get the current tab infos
     */
    List<MessageClassifyInfo> getClassifyInfos();
}
