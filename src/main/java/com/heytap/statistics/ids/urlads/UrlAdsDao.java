package com.heytap.statistics.ids.urlads;

import android.content.Context;

/**
 * URL提供者接口，主要定义方法
 *
 */
public interface UrlAdsDao {

    /**
     * 获取URL信息
     *
     * @param context Context
     * @param id      id
     * @param type    类型（上报/配置）
     * @param url     作为logtag参数拼接到URL中，为空时使用"0"
     */
    String getUrl(Context context, String id, int type, String url);


    /**
     * Builds an ID-service URL. The statusLists value is used as the type code that selects the
     * path.
     */
    String getOidUrl(Context context, int statusLists, int identifier);
}
