package com.duowan.mobile.entlive.events;

/**
 * Posted when the shop icon is shown.
 */
public class ShopIconShowEvent {
}
