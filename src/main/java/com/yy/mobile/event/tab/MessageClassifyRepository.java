/*
 * Repository contract for message classifications: cached and observable lists, per-index
 * fragments, an observable unread count, and cache clearing and refresh.
 */
package com.yy.mobile.event.tab;

import com.yy.mobile.ui.messagecenter.MessageClassifyFragment;
import com.yy.mobile.ui.messagecenter.MessageClassifyInfo;

import io.reactivex.Observable;

import java.util.List;

public interface MessageClassifyRepository {

    void clearCache();

    List<MessageClassifyInfo> getClassifies();

    Observable<List<MessageClassifyInfo>> observeClassifies();

    MessageClassifyFragment getClassifyFragment(int index);

    Observable<Integer> observeUnreadCount();

    void refresh();
}
