package com.garvato.core.ent.v2;

/**
 * Lets callers build an EntCore for a service app without naming the implementation class.
 */
public interface EntCoreFactory {

    /**
     * create instance by service app
     *
     * @param serviceApp which service app instance need be create
     * @return impl instance by service app
     */
    EntCore createInstance(ServiceApp serviceApp);
}
