/*
 * Runs the user tag query over the ent request channel. It builds a QueryUserTagReq from a uid and
 * an optional hdid and sends it. It returns a Flowable that subscribes on the io scheduler and
 * delivers the QueryUserTagResp on the Android main thread.
 */
package com.garvato.core.usertag;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.ent.mobile.user.tag.domain.pb.mobile.nano.UserTagPro;
import com.garvato.core.AbstractBaseCore;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@DartsRegister(dependent = UserTagCore.class)
public class LiveroomUserTagCoreImpl extends AbstractBaseCore implements UserTagCore {

    @Override
    public Flowable<UserTagPro.QueryUserTagResp> queryUserTag(long uid, String hdid) {
        UserTagPro.QueryUserTagReq req = new UserTagPro.QueryUserTagReq();
        req.uid = uid;
        // hdid is only assigned when one is given, so a null leaves the message's own default in
        // place.
        if (hdid != null) {
            req.hdid = hdid;
        }
        return sendEntRequest(UserTagPro.QueryUserTagResp.class, req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
