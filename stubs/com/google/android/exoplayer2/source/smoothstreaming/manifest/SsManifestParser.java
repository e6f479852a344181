// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): parses SmoothStreaming manifests. Only its failure is used here.
package com.google.android.exoplayer2.source.smoothstreaming.manifest;

import com.google.android.exoplayer2.ParserException;

public class SsManifestParser {
    public static final class MissingFieldException extends ParserException {
        public MissingFieldException(String fieldName) {
            super("Missing required field: " + fieldName);
        }
    }
}
