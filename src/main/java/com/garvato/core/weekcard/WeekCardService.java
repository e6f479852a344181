package com.garvato.core.weekcard;

import com.garvato.core.CoreMarker;

public interface WeekCardService extends CoreMarker {

    /**
     * Each call sends one request, and results arrive asynchronously.
     */
    public void queryGetGift();

    public void queryWeekCard();


}
