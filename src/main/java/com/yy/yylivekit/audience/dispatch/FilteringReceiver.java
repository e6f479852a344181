/*
 * Forwards each accepted message to its dispatcher, but only when the dispatcher's matches()
 * returns true for that message.
 */
package com.yy.yylivekit.audience.dispatch;

public class FilteringReceiver implements Receiver {
    private MessageDispatcher dispatcher;

    public FilteringReceiver(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void accept(Object m) {
        if (dispatcher.matches(m)) {
            dispatcher.dispatch(m);
        }
    }
}
