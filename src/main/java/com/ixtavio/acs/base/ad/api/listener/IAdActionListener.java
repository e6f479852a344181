package com.ixtavio.acs.base.ad.api.listener;

import com.ixtavio.acs.base.ad.api.utils.Constants;

/**
 * Base of the ad callbacks; ERROR_CODE is the code reported for a failure with no code of its own.
 */
public interface IAdActionListener {

    int ERROR_CODE = Constants.ERROR_CODE_UNKNOWN_ERROR;
}
