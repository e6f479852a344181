/*
 * Sets the enable and state contract shared by audio effects, together with integer status codes
 * where 0 is success and negatives are errors. Result turns a returned code into an exception, so
 * callers can pass the value from setEnabled or a similar call straight to it.
 */
package com.heytap.heytapplayer.processor.audiofx;

public interface IAudioEffect {
    public static final int SUCCESS = 0;
    public static final int ERROR = -1;
    public static final int ALREADY_EXISTS = -2;
    public static final int ERROR_NO_INIT = -3;
    public static final int ERROR_BAD_VALUE = -4;
    public static final int ERROR_INVALID_OPERATION = -5;
    public static final int ERROR_NO_MEMORY = -6;
    public static final int ERROR_DEAD_OBJECT = -7;

    public static final int ERROR_NOT_FOUND = -20;

    /**
     * Controls the effect engine.
     * @param enabled
     * @throws IllegalStateException
     */
    int setEnabled(boolean enabled) throws IllegalStateException;

    boolean getEnabled() throws IllegalStateException;

    boolean isActive();

    public class Result {
        /**
         * SUCCESS returns normally. NOT_FOUND and BAD_VALUE throw IllegalArgumentException, while
         * NO_INIT, INVALID_OPERATION and NO_MEMORY throw IllegalStateException. Any other value,
         * including ERROR, ALREADY_EXISTS, DEAD_OBJECT or a positive number, reaches the generic
         * IllegalStateException with the code in hex, so -1 appears as 0xffffffff.
         */
        public static void parseResultAndThrowException(int result) throws IllegalStateException, IllegalArgumentException {
            // No error
            if (result == IAudioEffect.SUCCESS) {
                return;
            }
            if (result == IAudioEffect.ERROR_NOT_FOUND) {
                throw new IllegalArgumentException("Failed to Not found matched item");
            }

            // Generic errors
            if (result == IAudioEffect.ERROR_NO_INIT) {
                throw new IllegalStateException("Invalid native Handler");
            }
            if (result == IAudioEffect.ERROR_BAD_VALUE) {
                throw new IllegalArgumentException("Illegal argument error occurred in native layer");
            }
            if (result == IAudioEffect.ERROR_INVALID_OPERATION) {
                throw new IllegalStateException("Method is called in unexpected state");
            }
            if (result == IAudioEffect.ERROR_NO_MEMORY) {
                throw new IllegalStateException("Failed to allocate memory in native layer");
            }
            throw new IllegalStateException("Unexpected error (0x" + Integer.toHexString(result) + ")");
        }
    }
}
