/*
 * Extends CoreService with two argument-free void calls, for gift and week-card queries.
 */
package com.garvato.core.weekcard;

import com.garvato.core.CoreService;

public interface WeekCardService extends CoreService {

    public void queryGetGift();

    public void queryWeekCard();


}
