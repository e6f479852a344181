package com.yy.mobile.ui.basicfunction.action;

/**
 * Kind of a bottom-bar action (ActionItem.actionType). No caller sets or reads a kind yet, so it
 * names none.
 */
public enum ActionType {
}
