/*
 * Class with no fields; unlike its sibling events it is not final, so it can be subclassed.
 */
package com.duowan.mobile.entlive.events;

public class LiveIdleEvent {
}
