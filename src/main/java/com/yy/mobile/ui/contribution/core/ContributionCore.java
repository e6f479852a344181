/*
 * Service contract for requesting the contribution ranking list from the server.
 */
package com.yy.mobile.ui.contribution.core;

import com.garvato.core.CoreService;

public interface ContributionCore extends CoreService {

    void queryContributionList();
}
