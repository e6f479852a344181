package com.garvato.core.personalinfocard;

import com.garvato.core.CoreService;

/**
 * @des: 接口入口
 **/

public interface PersonalInfoCardService extends CoreService {
    /**
     * 发送XOXO请求
     */
    void sendXoXoReq(long uid, String nick);

    /**
     * 戳一戳
     */
    void sendPokeReq(long uid, String nick);


}
