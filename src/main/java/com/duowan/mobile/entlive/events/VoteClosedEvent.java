package com.duowan.mobile.entlive.events;

/**
 * Posted when a vote has closed.
 */
public class VoteClosedEvent {
}
