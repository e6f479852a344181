/*
 * Service contract for multi-fight PK state: team names mapped to sets of uids, a uid-to-team-name
 * lookup, current and previous game status, a started flag and reset.
 */
package com.yy.mobile.liveapi.i;

import com.garvato.core.CoreService;

import java.util.Map;
import java.util.Set;

public interface MultiFightPkApi extends CoreService {
    String findTeamNameByUid(long uid);

    int getCurGameStatus();

    Map<String, Set<Long>> getTeamInfo();

    int getLastGameStatus();

    boolean isGameStarted();

    void setGameStarted(boolean gameStarted);

    void updateTeamInfo(Map<String, Set<Long>> teamInfo);

    void reset();
}
