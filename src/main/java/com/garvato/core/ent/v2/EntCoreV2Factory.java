/*
 * Builds a new EntCoreV2Impl for each service app passed in.
 */
package com.garvato.core.ent.v2;

public class EntCoreV2Factory implements EntCoreFactory {

    @Override
    public EntCore createInstance(ServiceApp serviceApp) {
        return new EntCoreV2Impl(serviceApp);
    }
}
