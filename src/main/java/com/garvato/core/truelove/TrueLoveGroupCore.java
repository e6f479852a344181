/*
 * Extends TrueLoveCore with a group-info query by uid and a cache lookup by uid.
 */
package com.garvato.core.truelove;

public interface TrueLoveGroupCore extends TrueLoveCore{

    void queryTrueLoveGroupInfo(long uid);

    TrueLoveGroupInfo getTrueLoveGroupInfoFromCache(long uid);
}
