/*
 * An empty final class with no members; it cannot be subclassed and offers nothing to call.
 */
package com.garvato.core.mobilelive.result;

public final class ResultHelper {
}
