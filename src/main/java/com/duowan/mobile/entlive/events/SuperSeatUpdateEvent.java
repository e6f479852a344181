package com.duowan.mobile.entlive.events;

import com.yy.live.module.noblemall.NobleMall;
import java.util.List;

/**
 * Posted with the merged noble seat users.
 */
public class SuperSeatUpdateEvent {
    public final List<NobleMall.NobleSeatUser> seats;

    public SuperSeatUpdateEvent(List<NobleMall.NobleSeatUser> seats) {
        this.seats = seats;
    }
}
