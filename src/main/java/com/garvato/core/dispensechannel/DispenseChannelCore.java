package com.garvato.core.dispensechannel;

import com.garvato.core.CoreService;

import java.util.Map;

/**
 * In DispenseChannelCoreImpl, the reply arrives as a ShareDetailEvent on PluginBus.
 */
public interface DispenseChannelCore extends CoreService {

    /**
     * 获取频道类别
     * @param topCid 主频道id
     * @param subCid 子频道id
     * @param extendInfo 扩展信息
     */
    void requestChannelType(String topCid, String subCid, Map<String, String> extendInfo);

}
