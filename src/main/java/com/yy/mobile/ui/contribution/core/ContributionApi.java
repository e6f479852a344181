package com.yy.mobile.ui.contribution.core;

import com.garvato.core.CoreService;

/**
 * 贡献榜接口层
 */
public interface ContributionApi extends CoreService {
    /**
     * 去服务器查询总榜数据
     */
    void queryContributionList();
}
