/*
 * Forwards every ExtractorInput call to an inner input that can be set or replaced through a
 * package-private setter. Until one is set, each method makes up a result of its own instead of
 * throwing. Reads return 0, boolean forms return false, positions and length read 0, and void
 * forms do nothing. Read, skip and peek positions therefore come from whichever inner input was
 * current at the time of each call.
 */
package com.heytap.heytapplayer.ext.ffmpeg;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public class ExtractorInputWrapper implements ExtractorInput {
    /**
     * Null until setExtractorInput is called, and every method checks it before delegating.
     */
    private ExtractorInput extractorInput;

    /**
     * Takes any value without checking, so passing null puts the wrapper back into its do-nothing
     * mode.
     */
    void setExtractorInput(ExtractorInput extractorInput) {
        this.extractorInput = extractorInput;
    }

    @Override
    public int read(byte[] buffer, int offset, int length)
            throws IOException, InterruptedException {
        // Returning 0 tells the caller that zero bytes were read, not that the input has ended.
        if (extractorInput == null) {
            return 0;
        }
        return extractorInput.read(buffer, offset, length);
    }

    @Override
    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException {
        // A false result here looks the same as reaching the end of input when allowEndOfInput is
        // true.
        if (extractorInput == null) {
            return false;
        }
        return extractorInput.readFully(target, offset, length, allowEndOfInput);
    }

    @Override
    public void readFully(byte[] target, int offset, int length)
            throws IOException, InterruptedException {
        // The void forms return silently, so the target buffer is left as it was and nothing
        // signals that no bytes were read.
        if (extractorInput == null) {
            return;
        }
        extractorInput.readFully(target, offset, length);
    }

    @Override
    public int skip(int length) throws IOException, InterruptedException {
        if (extractorInput == null) {
            return 0;
        }
        return extractorInput.skip(length);
    }

    @Override
    public boolean skipFully(int length, boolean allowEndOfInput)
            throws IOException, InterruptedException {
        if (extractorInput == null) {
            return false;
        }
        return extractorInput.skipFully(length, allowEndOfInput);
    }

    @Override
    public void skipFully(int length) throws IOException, InterruptedException {
        if (extractorInput == null) {
            return;
        }
        extractorInput.skipFully(length);
    }

    @Override
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException {
        if (extractorInput == null) {
            return false;
        }
        return extractorInput.peekFully(target, offset, length, allowEndOfInput);
    }

    @Override
    public void peekFully(byte[] target, int offset, int length)
            throws IOException, InterruptedException {
        if (extractorInput == null) {
            return;
        }
        extractorInput.peekFully(target, offset, length);
    }

    @Override
    public boolean advancePeekPosition(int length, boolean allowEndOfInput)
            throws IOException, InterruptedException {
        if (extractorInput == null) {
            return false;
        }
        return extractorInput.advancePeekPosition(length, allowEndOfInput);
    }

    @Override
    public void advancePeekPosition(int length) throws IOException, InterruptedException {
        if (extractorInput == null) {
            return;
        }
        extractorInput.advancePeekPosition(length);
    }

    @Override
    public void resetPeekPosition() {
        if (extractorInput == null) {
            return;
        }
        extractorInput.resetPeekPosition();
    }

    @Override
    public long getPeekPosition() {
        if (extractorInput == null) {
            return 0;
        }
        return extractorInput.getPeekPosition();
    }

    @Override
    public long getPosition() {
        if (extractorInput == null) {
            return 0;
        }
        return extractorInput.getPosition();
    }

    @Override
    public long getLength() {
        // With no input, a length of 0 is reported, so a caller sees an empty input rather than
        // one of unknown length.
        if (extractorInput == null) {
            return 0;
        }
        return extractorInput.getLength();
    }

    @Override
    public <E extends Throwable> void setRetryPosition(long position, E e) throws E {
        // With no input, e is neither thrown nor recorded, so the caller carries on as if the
        // retry position had been set.
        if (extractorInput == null) {
            return;
        }
        extractorInput.setRetryPosition(position, e);
    }
}
