/*
 * Copies protobuf feed image entries into the app's ImageObj beans, field by field.
 */
package com.heytap.mid_kit.common.utils;

import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.yoli.pluginmanager.plugin_api.bean.ImageObj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ImageObjOperator implements Serializable {

    /**
     * PbFeedList.ImageObj 到 ImageObj 的转换
     */
    public static List<ImageObj> toList(List<PbFeedList.ImageObj> list) {

        // The list is created before the null check, so callers get a new list that is empty for
        // null or empty input and never null.
        List<ImageObj> imageObjs = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return imageObjs;
        }
        // Produces one bean per input entry, in the same order.
        for (PbFeedList.ImageObj imageObj : list) {
            ImageObj iImageBean = new ImageObj();
            iImageBean.setUrl(imageObj.getUrl());
            iImageBean.setImage(imageObj.getImage());
            iImageBean.setWidth(imageObj.getWidth());
            iImageBean.setHeight(imageObj.getHeight());
            iImageBean.setName(imageObj.getName());
            iImageBean.setThirdpartyExposeUrl(imageObj.getThirdpartyExposeUrl());
            imageObjs.add(iImageBean);
        }
        return imageObjs;
    }
}
