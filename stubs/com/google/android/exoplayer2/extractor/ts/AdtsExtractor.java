// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the ADTS (AAC) extractor. The
// stand-in player parses no ADTS streams, so this is only the type that callers check for.
package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.extractor.Extractor;

public abstract class AdtsExtractor implements Extractor {
}
