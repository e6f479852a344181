package com.teldafen.mobile.magnet.southpole;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int ic_watermark_720p = 0x7f0805a4;
    }

    public static final class raw {
        private raw() {}

        public static final int per_pixel_fragment_shader = 0x7f110015;
        public static final int per_pixel_fragment_shader_bitmap = 0x7f110016;
        public static final int per_pixel_fragment_shader_yuv = 0x7f110017;
        public static final int per_pixel_vertex_shader = 0x7f110018;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f120089;
        public static final int library_name = 0x7f12020a;
    }

    public static final class style {
        private style() {}

        public static final int YLK = 0x7f1304ee;
    }

}
