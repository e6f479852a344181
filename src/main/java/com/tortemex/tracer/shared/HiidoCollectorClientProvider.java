/*
 * Supplies HiidoCollectorClient instances through a single shared provider. Its factory method a
 * builds a client from the tracer and its info, and the provider reports a fixed priority of 3.
 */
package com.tortemex.tracer.shared;

/*
* Hiido collector client provider
*/
public class HiidoCollectorClientProvider extends CollectorClientProvider {
    private static HiidoCollectorClientProvider INSTANCE = new HiidoCollectorClientProvider();

    public static HiidoCollectorClientProvider provider() {
        return INSTANCE;
    }

    @Override
    CollectorClient a(AbstractTracer tracer, h_2 info) {
        return new HiidoCollectorClient(tracer, info);
    }

    @Override
    protected int priority() {
        return 3;
    }
}
