// Stand-in for the Glide WebP decoder's library module (com.zlc.glide:webpdecoder, not served):
// registers a decoder so that Glide.with(..).as(WebpDrawable.class) loads WebP data through the
// platform's ImageDecoder. An app's Glide module calls registerComponents to add it.
package com.bumptech.glide.integration.webp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.module.LibraryGlideModule;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class WebpGlideLibraryModule extends LibraryGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        ResourceDecoder<ByteBuffer, WebpDrawable> bufferDecoder = new ResourceDecoder<ByteBuffer, WebpDrawable>() {
            // handles accepts any byte buffer with the RIFF/WEBP header, still or animated. The
            // library's decoder checks the header for an animated WebP.
            @Override
            public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) {
                return isWebp(source);
            }

            @Override
            public Resource<WebpDrawable> decode(@NonNull ByteBuffer source, int width, int height, @NonNull Options options) throws IOException {
                return new WebpResource(WebpDrawable.decode(source));
            }
        };
        // This stream decoder accepts every stream, and a stream without the RIFF/WEBP header gets
        // a null resource from decode. The library's stream decoder checks the header in handles.
        ResourceDecoder<InputStream, WebpDrawable> streamDecoder = new ResourceDecoder<InputStream, WebpDrawable>() {
            @Override
            public boolean handles(@NonNull InputStream source, @NonNull Options options) {
                return true;
            }

            @Override
            public Resource<WebpDrawable> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
                ByteBuffer data = ByteBufferUtil.fromStream(source);
                return isWebp(data) ? new WebpResource(WebpDrawable.decode(data)) : null;
            }
        };
        registry.append(ByteBuffer.class, WebpDrawable.class, bufferDecoder);
        registry.append(InputStream.class, WebpDrawable.class, streamDecoder);
    }

    /** RIFF....WEBP header. */
    static boolean isWebp(ByteBuffer data) {
        if (data.remaining() < 12) {
            return false;
        }
        int p = data.position();
        return data.get(p) == 'R' && data.get(p + 1) == 'I' && data.get(p + 2) == 'F' && data.get(p + 3) == 'F'
                && data.get(p + 8) == 'W' && data.get(p + 9) == 'E' && data.get(p + 10) == 'B' && data.get(p + 11) == 'P';
    }

    private static final class WebpResource implements Resource<WebpDrawable> {
        private final WebpDrawable drawable;

        WebpResource(WebpDrawable drawable) {
            this.drawable = drawable;
        }

        @NonNull
        @Override
        public Class<WebpDrawable> getResourceClass() {
            return WebpDrawable.class;
        }

        @NonNull
        @Override
        public WebpDrawable get() {
            return drawable;
        }

        @Override
        public int getSize() {
            return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
        }

        @Override
        public void recycle() {
            drawable.stop();
        }
    }
}
