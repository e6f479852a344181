// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): receives a track's format and samples.
package com.google.android.exoplayer2.extractor;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

public interface TrackOutput {
    final class CryptoData {
        public final int cryptoMode;
        public final byte[] encryptionKey;

        /**
         * Unlike ExoPlayer's CryptoData, holds no encrypted or clear block counts.
         */
        public CryptoData(int cryptoMode, byte[] encryptionKey) {
            this.cryptoMode = cryptoMode;
            this.encryptionKey = encryptionKey;
        }
    }

    void format(Format format);

    int sampleData(ExtractorInput input, int length, boolean allowEndOfInput) throws IOException, InterruptedException;

    void sampleData(ParsableByteArray data, int length);

    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);
}
