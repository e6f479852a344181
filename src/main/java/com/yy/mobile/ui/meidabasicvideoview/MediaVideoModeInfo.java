package com.yy.mobile.ui.meidabasicvideoview;

/**
 * View mode of the live video that the media video host holds: the stream's original screen
 * orientation (0 portrait), its landscape fill style and whether the chat area needs the special
 * layout.
 */
public class MediaVideoModeInfo {
    public int originalScreen;
    public int verticalStyle;
    public boolean mNeedSpecialDeal;

    @Override
    public String toString() {
        return "MediaVideoModeInfo{originalScreen=" + originalScreen + ", verticalStyle=" + verticalStyle
                + ", mNeedSpecialDeal=" + mNeedSpecialDeal + '}';
    }
}
