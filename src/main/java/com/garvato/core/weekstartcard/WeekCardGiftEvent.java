/*
 * Event payload carrying the gift count taken from a week-star gift response.
 */
package com.garvato.core.weekstartcard;

public class WeekCardGiftEvent {
    private int weekCardGift;
    public WeekCardGiftEvent(int weekCardGift){
        this.weekCardGift = weekCardGift;
    }

    public int hasWeekCardGift(){
        return weekCardGift;
    }
}
