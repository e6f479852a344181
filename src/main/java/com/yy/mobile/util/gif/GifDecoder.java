package com.yy.mobile.util.gif;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes every frame of a GIF stream at once, so frames and their delays are read by index.
 * The decoding is Glide's StandardGifDecoder; each frame is a bitmap of its own.
 */
public class GifDecoder {

    private final List<Bitmap> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();

    /**
     * Reads the whole stream. A stream that is no readable GIF leaves no frames; the status is
     * Glide's GifDecoder.STATUS_* value.
     */
    public int read(InputStream is) {
        frames.clear();
        delays.clear();
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
        int status = decoder.read(is, 0);
        if (status == com.bumptech.glide.gifdecoder.GifDecoder.STATUS_OK) {
            for (int i = 0; i < decoder.getFrameCount(); i++) {
                decoder.advance();
                Bitmap frame = decoder.getNextFrame();
                if (frame == null) {
                    break;
                }
                frames.add(frame);
                delays.add(decoder.getDelay(i));
            }
        }
        decoder.clear();
        return status;
    }

    public int getFrameCount() {
        return frames.size();
    }

    public Bitmap getFrame(int n) {
        return frames.get(n);
    }

    /** The frame's display time in milliseconds. */
    public int getDelay(int n) {
        return delays.get(n);
    }
}
