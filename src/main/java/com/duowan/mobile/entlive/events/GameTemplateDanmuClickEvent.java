package com.duowan.mobile.entlive.events;

/**
 * Posted when the danmaku button of the game template is clicked.
 */
public class GameTemplateDanmuClickEvent {
}
