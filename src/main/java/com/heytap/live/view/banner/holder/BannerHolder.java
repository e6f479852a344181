package com.heytap.live.view.banner.holder;

import android.content.Context;
import android.view.View;

/**
 *开发者自定义实现holder的时候,实现此接口和抽象方法就可以了。
 * @param <T> 从bean 中拿出这个和view相应的元素
 */

public interface BannerHolder<T> {

    /**
     * Creates the custom view of a banner item.
     * @param context the context used to create the view
     * @return the created view
     */
    public View createView(Context context);

    /**
     * Binds your custom data to your custom View.
     * @param context the context of the view
     * @param position the position of the item
     * @param data the data bind to your custom View
     */
    public void bindData(Context context, int position, T data);

}
