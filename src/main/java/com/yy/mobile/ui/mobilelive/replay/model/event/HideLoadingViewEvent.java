package com.yy.mobile.ui.mobilelive.replay.model.event;

/**
 * Posted on the live plugin bus once the replay video plays, so the replay screen hides its
 * loading view. Carries no fields.
 */
public class HideLoadingViewEvent {
}
