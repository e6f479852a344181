// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a decoder that decodes queued input on its own thread, with fixed
// pools of input and output buffers; subclasses do the decoding of one buffer.
package com.google.android.exoplayer2.decoder;

import java.util.ArrayDeque;

public abstract class SimpleDecoder<I extends DecoderInputBuffer, O extends OutputBuffer, E extends Exception>
        implements Decoder<I, O, E> {
    private final Thread decodeThread;
    private final Object lock = new Object();
    private final ArrayDeque<I> queuedInputBuffers = new ArrayDeque<>();
    private final ArrayDeque<O> queuedOutputBuffers = new ArrayDeque<>();
    private final I[] availableInputBuffers;
    private final O[] availableOutputBuffers;
    private int availableInputBufferCount;
    private int availableOutputBufferCount;
    private I dequeuedInputBuffer;
    private E exception;
    private boolean flushed;
    private boolean released;
    private int skippedOutputBufferCount;

    protected SimpleDecoder(I[] inputBuffers, O[] outputBuffers) {
        availableInputBuffers = inputBuffers;
        availableInputBufferCount = inputBuffers.length;
        for (int i = 0; i < availableInputBufferCount; i++) {
            availableInputBuffers[i] = createInputBuffer();
        }
        availableOutputBuffers = outputBuffers;
        availableOutputBufferCount = outputBuffers.length;
        for (int i = 0; i < availableOutputBufferCount; i++) {
            availableOutputBuffers[i] = createOutputBuffer();
        }
        decodeThread = new Thread("ExoPlayer:SimpleDecoder") {
            @Override
            public void run() {
                try {
                    while (decode()) {
                        // Keep decoding.
                    }
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        decodeThread.start();
    }

    /**
     * ExoPlayer first checks that no input buffer is dequeued and throws IllegalStateException if
     * one is; this stub skips that check and grows every buffer in the pool.
     */
    protected final void setInitialInputBufferSize(int size) {
        for (I inputBuffer : availableInputBuffers) {
            inputBuffer.ensureSpaceForWrite(size);
        }
    }

    @Override
    public final I dequeueInputBuffer() throws E {
        // ExoPlayer also checks here that no input buffer is already dequeued and throws
        // IllegalStateException if one is; this stub skips that check and hands out the next free
        // buffer, so a second call without queueing replaces the buffer that queueInputBuffer will
        // accept.
        synchronized (lock) {
            maybeThrowException();
            dequeuedInputBuffer = availableInputBufferCount == 0 ? null : availableInputBuffers[--availableInputBufferCount];
            return dequeuedInputBuffer;
        }
    }

    @Override
    public final void queueInputBuffer(I inputBuffer) throws E {
        synchronized (lock) {
            maybeThrowException();
            if (inputBuffer != dequeuedInputBuffer) {
                throw new IllegalArgumentException();
            }
            queuedInputBuffers.addLast(inputBuffer);
            maybeNotifyDecodeLoop();
            dequeuedInputBuffer = null;
        }
    }

    @Override
    public final O dequeueOutputBuffer() throws E {
        synchronized (lock) {
            maybeThrowException();
            return queuedOutputBuffers.isEmpty() ? null : queuedOutputBuffers.removeFirst();
        }
    }

    protected void releaseOutputBuffer(O outputBuffer) {
        synchronized (lock) {
            outputBuffer.clear();
            availableOutputBuffers[availableOutputBufferCount++] = outputBuffer;
            maybeNotifyDecodeLoop();
        }
    }

    @Override
    public final void flush() {
        synchronized (lock) {
            flushed = true;
            skippedOutputBufferCount = 0;
            if (dequeuedInputBuffer != null) {
                releaseInputBufferInternal(dequeuedInputBuffer);
                dequeuedInputBuffer = null;
            }
            while (!queuedInputBuffers.isEmpty()) {
                releaseInputBufferInternal(queuedInputBuffers.removeFirst());
            }
            while (!queuedOutputBuffers.isEmpty()) {
                queuedOutputBuffers.removeFirst().release();
            }
            exception = null;
        }
    }

    @Override
    public void release() {
        synchronized (lock) {
            released = true;
            lock.notify();
        }
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void maybeThrowException() throws E {
        if (exception != null) {
            throw exception;
        }
    }

    private void maybeNotifyDecodeLoop() {
        if (canDecodeBuffer()) {
            lock.notify();
        }
    }

    private boolean canDecodeBuffer() {
        return !queuedInputBuffers.isEmpty() && availableOutputBufferCount > 0;
    }

    private boolean decode() throws InterruptedException {
        I inputBuffer;
        O outputBuffer;
        boolean resetDecoder;
        synchronized (lock) {
            while (!released && !canDecodeBuffer()) {
                lock.wait();
            }
            if (released) {
                return false;
            }
            inputBuffer = queuedInputBuffers.removeFirst();
            outputBuffer = availableOutputBuffers[--availableOutputBufferCount];
            resetDecoder = flushed;
            flushed = false;
        }
        if (inputBuffer.isEndOfStream()) {
            outputBuffer.addFlag(com.google.android.exoplayer2.C.BUFFER_FLAG_END_OF_STREAM);
        } else {
            if (inputBuffer.isDecodeOnly()) {
                outputBuffer.addFlag(com.google.android.exoplayer2.C.BUFFER_FLAG_DECODE_ONLY);
            }
            E error;
            try {
                error = decode(inputBuffer, outputBuffer, resetDecoder);
            } catch (RuntimeException | OutOfMemoryError e) {
                error = createUnexpectedDecodeException(e);
            }
            if (error != null) {
                synchronized (lock) {
                    exception = error;
                }
                return false;
            }
        }
        synchronized (lock) {
            if (flushed) {
                outputBuffer.release();
            } else if (outputBuffer.isDecodeOnly()) {
                skippedOutputBufferCount++;
                outputBuffer.release();
            } else {
                outputBuffer.skippedOutputBufferCount = skippedOutputBufferCount;
                skippedOutputBufferCount = 0;
                queuedOutputBuffers.addLast(outputBuffer);
            }
            releaseInputBufferInternal(inputBuffer);
        }
        return true;
    }

    private void releaseInputBufferInternal(I inputBuffer) {
        inputBuffer.clear();
        availableInputBuffers[availableInputBufferCount++] = inputBuffer;
    }

    protected abstract I createInputBuffer();

    protected abstract O createOutputBuffer();

    protected abstract E createUnexpectedDecodeException(Throwable error);

    protected abstract E decode(I inputBuffer, O outputBuffer, boolean reset);
}
