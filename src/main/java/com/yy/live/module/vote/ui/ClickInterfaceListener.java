package com.yy.live.module.vote.ui;

/**
 * Told when the user closes a vote panel.
 */
public interface ClickInterfaceListener {
    void removeTopViewClicked();
}
