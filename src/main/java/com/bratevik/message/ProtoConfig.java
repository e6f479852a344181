package com.bratevik.message;

/**
 * Settings that requests read when they are created.
 */
public class ProtoConfig {
    public static class QualityConfig {
        /** The quality level a BlobRequest asks for. */
        public static int quality = 0;
    }
}
