package com.yy.mobile.ui.profile.model;

/**
 * Posted when the profile has items left to fill in, so the "me" tab shows its red dot.
 */
public class HasConfigureRedDotEvent {
}
