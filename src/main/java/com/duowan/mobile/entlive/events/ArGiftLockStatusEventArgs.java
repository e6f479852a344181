package com.duowan.mobile.entlive.events;

/**
 * Posted when the AR gift lock state changes.
 */
public class ArGiftLockStatusEventArgs {
}
