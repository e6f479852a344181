/*
 * Declares page callbacks: shown and hidden notices, tips and input toggles, disposal and pause.
 */
package com.yy.mobile.ui.startask;

public interface StartTaskListener {
    void onPageShown();

    void onPageHidden();

    void setTipsVisible(boolean visible);

    void setInputEnabled(boolean enable);

    void onDisponse();

    void onPause();
}
