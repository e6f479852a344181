/*
 * Public entry point for pulling the material list. It checks the context and SDK initialization
 * once, when the loader is built. After that, each pullMaterialList call goes to an
 * AdListLoaderImpl bound to the application context.
 */
package com.ixtavio.acs.base.core.api;

import android.content.Context;

import com.ixtavio.acs.base.ad.api.InitParamsTools;
import com.ixtavio.acs.base.core.loader.AdListLoaderApi;
import com.ixtavio.acs.base.core.loader.AdListLoaderImpl;

public class AdListLoader implements AdListLoaderApi
{
  protected Context mContext;
  protected AdListLoaderApi mIAdListLoader;

  public AdListLoader(Context ctx) {
    if (ctx == null) {
      throw new NullPointerException("AdListLoader context is null.");
    }
    // Initialization is checked only here, so a loader built after init keeps working without
    // checking again.
    if (InitParamsTools.getInitParams() == null) {
      throw new NullPointerException("acs sdk is not init, please init first.");
    }
    this.mContext = ctx.getApplicationContext();
    this.mIAdListLoader = new AdListLoaderImpl(this.mContext);
  }

  @Override
  public void pullMaterialList()
  {
    this.mIAdListLoader.pullMaterialList();
  }
}
