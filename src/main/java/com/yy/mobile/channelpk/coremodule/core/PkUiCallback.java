/*
 * Listener for PK UI events. It has three reporting hooks that pass numeric or text values plus a
 * string map of extras. It also has show/hide pairs for the notice, MVP and rank views, end-show,
 * round start and end, orientation changes, and updates to the rank list and time left.
 */
package com.yy.mobile.channelpk.coremodule.core;

import com.yy.mobile.channelpk.coremodule.data.model.MvpRankItem;

import java.util.List;
import java.util.Map;

public interface PkUiCallback {
    void onPkStatsReport(int first, int second, int third, long value, Map<String, String> extras);

    void onPkReport(int first, int second, int third, Map<String, String> extras);

    void onPkTextReport(int first, int second, String text, Map<String, String> extras);

    void onPkNoticeShow();

    void onPkNoticeHide();

    void onMvpShow();

    void onMvpHide();

    void onPkEndShow();

    void onRankShow();

    void onRankHide();

    void onPkRoundStart();

    void onPkRoundEnd();

    void onOrientationChanged(boolean isLandScape);

    void updateRankList(List<MvpRankItem> items, int count);

    void updateTimeLeft(int timeLeft);
}
