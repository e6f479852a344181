/*
 * Declares a core service that queries a user's tags by uid and optional hdid, returning a
 * Flowable response.
 */
package com.garvato.core.usertag;

import com.yy.ent.mobile.user.tag.domain.pb.mobile.nano.UserTagPro;
import com.garvato.core.CoreService;

import io.reactivex.Flowable;

public interface UserTagCore extends CoreService {


    /**
     * 查询用户标签
     */
    Flowable<UserTagPro.QueryUserTagResp> queryUserTag(long uid, String hdid);
}
