// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): audio attributes of the playback.
package com.google.android.exoplayer2.audio;

public final class AudioAttributes {
    public static final AudioAttributes DEFAULT = new Builder().build();

    public static final class Builder {
        private int contentType;
        private int flags;
        private int usage = 1;

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        public AudioAttributes build() {
            return new AudioAttributes(contentType, flags, usage);
        }
    }

    public final int contentType;
    public final int flags;
    public final int usage;

    private AudioAttributes(int contentType, int flags, int usage) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AudioAttributes)) {
            return false;
        }
        AudioAttributes a = (AudioAttributes) o;
        return contentType == a.contentType && flags == a.flags && usage == a.usage;
    }

    @Override
    public int hashCode() {
        return ((17 * 31 + contentType) * 31 + flags) * 31 + usage;
    }
}
