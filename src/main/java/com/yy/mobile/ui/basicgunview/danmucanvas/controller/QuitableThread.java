/*
 * A named thread with a volatile quit flag, which quit() sets and isQuited() reads across threads.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.controller;

public class QuitableThread extends Thread {

    public QuitableThread(String name) {
        super(name);
    }

    volatile boolean quited;

    public void quit() {
        quited = true;
    }

    public boolean isQuited() {
        return quited;
    }

    @Override
    public void run() {
        if (quited) {

        }
    }
}
