package com.garvato.core.flowmanagement.compatiblecore;

/**
 * Base of the media-flow delegates; a delegate that holds state clears it in destroy().
 */
public abstract class BaseDelegate {

    public void destroy() {
    }
}
