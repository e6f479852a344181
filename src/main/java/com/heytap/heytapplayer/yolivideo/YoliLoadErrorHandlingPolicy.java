/*
 * A retry policy that never retries parse errors or HTTP 403 responses. Other errors wait a little
 * longer after each failure, up to a cap of five seconds.
 */
package com.heytap.heytapplayer.yolivideo;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;

public class YoliLoadErrorHandlingPolicy extends DefaultLoadErrorHandlingPolicy {
    @Override
    public long getRetryDelayMsFor(int dataType, long loadDurationMs, IOException exception,
                                   int errorCount) {
        if (exception instanceof ParserException) {
            // C.TIME_UNSET tells ExoPlayer not to retry and to treat the error as fatal.
            return C.TIME_UNSET;
        }
        if (exception instanceof HttpDataSource.InvalidResponseCodeException
                && ((HttpDataSource.InvalidResponseCodeException) exception).responseCode == 403) {
            return C.TIME_UNSET;
        }
        // errorCount 1 gives 0 ms, 3 gives 2000 ms, and 6 or more gives 5000 ms.
        return Math.min((errorCount - 1) * 1000, 5000);
    }
}
