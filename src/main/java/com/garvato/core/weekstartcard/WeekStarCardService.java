/*
 * Declares the week-star card calls: a gift query, and a read and a clear for each of two
 * first-shown red points.
 */
package com.garvato.core.weekstartcard;

import com.garvato.core.CoreService;

public interface WeekStarCardService extends CoreService{
    void queryWeekCardGift();
    boolean isFirstShownWeekCardRedPoint();
    void ensureFirstShownWeekCardRedPoint();
    boolean isFirstShownWeekCardMoreRedPoint();
    void ensureFirstShownWeekCardMoreRedPoint();
}
