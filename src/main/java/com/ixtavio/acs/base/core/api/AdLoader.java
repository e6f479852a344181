/*
 * Public facade for loading an ad entity for a position, either synchronously or through a
 * listener. The constructor only requires a non-null context and builds an AdEntityLoaderImpl over
 * its application context. SDK initialization and the arguments are checked on each call, and any
 * failed check throws a NullPointerException before the implementation is reached.
 */
package com.ixtavio.acs.base.core.api;

import android.content.Context;
import android.text.TextUtils;

import com.ixtavio.acs.base.ad.api.InitParamsTools;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.base.core.api.listener.IAdEntityLoaderListener;
import com.ixtavio.acs.base.core.api.params.LoadAdEntityParams;
import com.ixtavio.acs.base.core.loader.AdEntityLoaderApi;
import com.ixtavio.acs.base.core.loader.AdEntityLoaderImpl;
import com.ixtavio.acs.base.core.loader.AdLoaderApi;

public class AdLoader implements AdLoaderApi
{
  public Context mContext;
  protected AdEntityLoaderApi mIAdEntityLoader;

  public AdLoader(Context ctx)
  {
    if (ctx == null) {
      throw new NullPointerException("AdLoader context is null.");
    }
    this.mContext = ctx.getApplicationContext();
    this.mIAdEntityLoader = new AdEntityLoaderImpl(this.mContext);
  }

  @Override
  public AdEntity loadAdEntity(String posId, LoadAdEntityParams params)
  {
    // Unlike AdListLoader, init is checked on each call, so an AdLoader may be constructed before
    // the SDK is initialized.
    if (InitParamsTools.getInitParams() == null) {
      throw new NullPointerException("acs sdk is not init, please init first.");
    }
    // An empty posId is rejected the same way as a null one, so passing "" throws too.
    if ((TextUtils.isEmpty(posId)) || (params == null)) {
      throw new NullPointerException("posId or loadAdEntityParams is null.");
    }
    return this.mIAdEntityLoader.loadAdEntity(posId, params);
  }

  @Override
  public void loadAdEntity(String posId, LoadAdEntityParams params, IAdEntityLoaderListener listener)
  {
    if (InitParamsTools.getInitParams() == null) {
      throw new NullPointerException("acs sdk is not init, please init first.");
    }
    if ((TextUtils.isEmpty(posId)) || (params == null) || (listener == null)) {
      throw new NullPointerException("posId or loadAdEntityParams or iAdEntityListener is null.");
    }
    this.mIAdEntityLoader.loadAdEntity(posId, params, listener);
  }
}
