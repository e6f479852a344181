package com.yy.mobile.ui.utils.rest.base;

import java.util.List;

/**
 * The core that the navigation routes are registered with at start-up.
 */
public interface NavRestCore {
    void addMatchList(List<RestRequest> list);
}
