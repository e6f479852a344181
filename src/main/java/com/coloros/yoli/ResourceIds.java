package com.coloros.yoli;

import com.heytap.browser.video.common.R;

/**
 * The styleable arrays that custom views read their attributes by index from.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class HeaderStyleable {
        public static final int[] PraiseButton = R.styleable.PraiseButton;
        public static final int[] MaterialHeader = R.styleable.MaterialHeader;

        private HeaderStyleable() {
        }
    }
}
