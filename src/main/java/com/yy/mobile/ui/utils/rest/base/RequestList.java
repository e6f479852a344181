package com.yy.mobile.ui.utils.rest.base;

import java.util.List;

/**
 * A set of navigation routes that is registered with NavRestCore.
 */
public interface RequestList {
    List<RestRequest> getList();
}
