/*
 * Opens a local file as a RandomAccessFile at the requested position and serves reads from it
 * until the requested byte count is used up, reporting transfer events through BaseDataSource.
 * open must come before read. close releases the file and sends transferEnded only if open got as
 * far as transferStarted. Failures in open, read and close are rethrown wrapped in
 * FileDataSource.FileDataSourceException.
 */
package com.heytap.heytapplayer.datasource;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads local files; a file URI is decoded if needed and re-encoded before its path is resolved.
 */
public final class LocalFileDataSource extends BaseDataSource {

    @Nullable
    private RandomAccessFile file;
    @Nullable
    private Uri uri;

    private long bytesRemaining;
    private boolean opened;

    public LocalFileDataSource() {
        super(/* isNetwork= */ false);
    }

    @Deprecated
    public LocalFileDataSource(@Nullable TransferListener listener) {
        this();
        if (listener != null) {
            addTransferListener(listener);
        }
    }

    @Override
    public long open(DataSpec dataSpec) throws FileDataSource.FileDataSourceException {
        try {
            // Set before the file is opened, so getUri returns it even after a failed open, until
            // close clears it.
            uri = dataSpec.uri;
            transferInitializing(dataSpec);
            String path = dataSpec.uri.getPath();
            if (Util.isLocalFileUri(dataSpec.uri)) {
                String uriStr = dataSpec.uri.toString();
                if (hasEncodedChars(uriStr)) {
                    uriStr = Uri.decode(uriStr);
                }
                if (uriStr.startsWith("file://")) {
                    uriStr = uriStr.substring(7);
                }
                path = Uri.parse(Uri.encode(uriStr)).getPath();
            }
            file = new RandomAccessFile(path, "r");
            file.seek(dataSpec.position);
            // With no length given, the rest of the file is served. A 1000-byte file opened at
            // position 200 gives 800; opened at 1200 it gives -200, which becomes an EOFException
            // below.
            bytesRemaining = dataSpec.length == C.LENGTH_UNSET ? file.length() - dataSpec.position
                    : dataSpec.length;
            if (bytesRemaining < 0) {
                throw new EOFException();
            }
        } catch (IOException e) {
            throw new FileDataSource.FileDataSourceException(e);
        }

        opened = true;
        transferStarted(dataSpec);

        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength)
            throws FileDataSource.FileDataSourceException {
        // A zero-length request returns 0 before the end check, so it never reports end of input.
        if (readLength == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }

        int bytesRead;
        try {
            // The cap keeps reads inside the requested range and makes the int cast safe, since
            // the result is at most readLength. At end of file RandomAccessFile returns -1, the
            // value of C.RESULT_END_OF_INPUT, and that is passed through unchanged.
            bytesRead = file.read(buffer, offset, (int) Math.min(bytesRemaining, readLength));
        } catch (IOException e) {
            throw new FileDataSource.FileDataSourceException(e);
        }

        if (bytesRead > 0) {
            bytesRemaining -= bytesRead;
            bytesTransferred(bytesRead);
        }

        return bytesRead;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws FileDataSource.FileDataSourceException {
        uri = null;
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException e) {
            throw new FileDataSource.FileDataSourceException(e);
        } finally {
            file = null;
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }

    /**
     * Decoding changes the string only when it holds percent escapes, so any difference means the
     * input was encoded.
     */
    private static boolean hasEncodedChars(String path) {
        String decodedPath = Uri.decode(path);
        return decodedPath.compareTo(path) != 0;
    }

}
