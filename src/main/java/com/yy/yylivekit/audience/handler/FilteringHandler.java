/*
 * Runs the wrapped Processor's process only on objects that its preCheck accepts, and silently
 * drops every other object.
 */
package com.yy.yylivekit.audience.handler;

public class FilteringHandler implements Handler2 {

    private Processor processor;

    public FilteringHandler(Processor processor) {
        this.processor = processor;
    }

    @Override
    public void handle(Object object) {
        if (processor.preCheck(object)) {
            processor.process(object);
        }
    }
}
