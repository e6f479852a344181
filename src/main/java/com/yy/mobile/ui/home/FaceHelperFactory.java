/*
 * Picks a face image source from a numeric index and loads it into a RecycleImageView. Friend
 * faces with a positive index other than 999 load a URL formatted from a string resource. Group
 * faces with such an index load a bundled "group_sys_" resource, unless the index is 998. Every
 * other case loads the given url. The fallback drawable depends only on the face type.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.BitmapUtils;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.util.log.MLog;
import com.garvato.baseapi.R;

public class FaceHelperFactory {
    public static void loadFace(String url, int index, FaceType type,
                                RecycleImageView imageView, ImageConfigs configs, int placeDrawable) {
        int defLogo = 0;
        if (type == FaceType.FriendFace) {
            defLogo = R.drawable.default_portrait_140_140;
        } else {
            defLogo = R.drawable.quntouxiang;
        }
        // Example: FriendFace with index 5 formats the friend-head URL with 5, while index 0, a
        // negative index or 999 all fall through to the raw url.
        if (index != 999 && index > 0) {
            switch (type) {
                case FriendFace: {
                    String realUrl = BasicConfig.getInstance().getAppContext().getString(R.string.str_friend_head_index_url_format, index);
                    ImageLoader2.loadImage(imageView, realUrl
                            , placeDrawable, defLogo);
                    break;
                }
                case GroupFace: {
                    // Group index 998 loads the supplied url instead of a local resource.
                    if (index != 998) {
                        BitmapUtils.loadImageResource("group_sys_" + index, imageView, configs, defLogo);
                    } else {
                        if (!MLog.isLogLevelAboveVerbose()) {
                            MLog.verbose("FaceHelper", "FaceHelper load gif");
                        }
                        ImageLoader2.loadImage(imageView, url, placeDrawable, defLogo);
                    }
                    break;
                }
            }
        } else {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("FaceHelper", "FaceHelper load gif");
            }
            ImageLoader2.loadImage(imageView, url, placeDrawable, defLogo);
        }
    }

    /**
     * Returns the same URL loadFace would request for a friend face, without loading anything.
     */
    public static String getFriendHeadUrl(String url, int index) {
        if (index != 999 && index > 0) {
            return BasicConfig.getInstance().getAppContext().getString(R.string.str_friend_head_index_url_format, index);
        }
        return url;
    }


    public static enum FaceType {
        FriendFace,
        GroupFace
    }

}
