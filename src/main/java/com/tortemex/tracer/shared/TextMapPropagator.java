/*
 * Passes TextMap carriers straight through to dKG for both injection and extraction, adding no
 * logic of its own.
 */
package com.tortemex.tracer.shared;

import io.opentracing.propagation.TextMap;

class TextMapPropagator implements Propagator<TextMap> {

    @Override
    public void inject(SpanContext spanContext, TextMap carrier) {
        dKG.inject(spanContext, carrier);
    }

    @Override
    public SpanContext extract(TextMap carrier) {
        return dKG.extract(carrier);
    }

}
