// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a data source failure with a reason.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public final class DataSourceException extends IOException {
    public static final int POSITION_OUT_OF_RANGE = 0;

    public final int reason;

    public DataSourceException(int reason) {
        this.reason = reason;
    }
}
