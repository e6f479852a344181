/*
 * Service contract, extending CoreService, for starting, stopping, clearing and resetting a pull,
 * and for reading its state, answer card and pulled uids.
 */
package com.garvato.core.pullperson;

import com.garvato.core.CoreService;

public interface PullPersonManager extends CoreService {

    void onJsonReceived(String json);

    void startPull();

    AnswerCardEntity getAnswerCard();

    void stopPull();

    void clearPull();

    int getState();

    boolean isUidPulled(long uid);

    void resetState();
}
