/*
 * Offers two ways to load an ad for a position: a blocking call that returns the entity, or an
 * asynchronous call that reports to a listener.
 */
package com.ixtavio.acs.base.core.loader;

import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.base.core.api.listener.IAdEntityLoaderListener;
import com.ixtavio.acs.base.core.api.params.LoadAdEntityParams;

public interface AdEntityLoaderApi {

    public AdEntity loadAdEntity(String adposId, LoadAdEntityParams params);

    public void loadAdEntity(String adposId, LoadAdEntityParams params, IAdEntityLoaderListener listener);
}
