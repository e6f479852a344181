package com.yy.yylivekit;

public final class R {
    private R() { }

    public static final class style {
        public static final int YLK = 0x7f110391;

        private style() { }
    }

    public static final class string {
        public static final int library_name = 0x7f100193;

        private string() { }
    }

    public static final class raw {
        public static final int per_pixel_fragment_shader = 0x7f0f0010;
        public static final int per_pixel_fragment_shader_bitmap = 0x7f0f0011;
        public static final int per_pixel_fragment_shader_yuv = 0x7f0f0012;
        public static final int per_pixel_vertex_shader = 0x7f0f0013;

        private raw() { }
    }

    public static final class drawable {
        public static final int ic_watermark_720p = 0x7f0805f0;

        private drawable() { }
    }
}
