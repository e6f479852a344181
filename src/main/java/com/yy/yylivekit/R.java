package com.yy.yylivekit;

public final class R {
    private R() {
    }

    public final static class raw {
        public final static int per_pixel_fragment_shader = 2131820565;
        public final static int per_pixel_fragment_shader_bitmap = 2131820566;
        public final static int per_pixel_fragment_shader_yuv = 2131820567;
        public final static int per_pixel_vertex_shader = 2131820568;

        private raw() {
        }
    }

    public final static class style {
        public final static int YLK = 2131952878;

        private style() {
        }
    }

    public final static class string {
        public final static int library_name = 2131886602;

        private string() {
        }
    }

    public final static class drawable {
        public final static int ic_watermark_720p = 2131232164;

        private drawable() {
        }
    }

}
