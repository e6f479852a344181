package com.duowan.mobile.entlive.events;

/**
 * Posted when the noble grade view has been removed.
 */
public class NobleGradeViewRemoveEvent {
}
