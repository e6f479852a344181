/*
 * Contract for fetching one ad entity for a position, returning a NetResult and recording timings
 * into requestTimes.
 */
package com.ixtavio.acs.base.core.onlinead;

import com.ixtavio.acs.base.core.api.params.LoadAdEntityParams;
import com.ixtavio.acs.base.core.model.NetResult;
import com.ixtavio.acs.base.core.model.RequestTimes;

public abstract interface AdEntityNetTask
{
  public abstract NetResult requestAdEntity(String posId, LoadAdEntityParams params, RequestTimes requestTimes, long timeout);
}
