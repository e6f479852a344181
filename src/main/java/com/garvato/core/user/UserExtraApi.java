/*
 * Declares extra-info requests for a user, keyed by uid. Most return nothing because their answers
 * arrive later as bus events; requestUserVerifyStatus returns a Single, and responseAuthInfo reads
 * a cached status.
 */
package com.garvato.core.user;

import io.reactivex.Single;

public interface UserExtraApi {


    public void requestQupaiInfo(long uid);
    public void requestTieziInfo(long uid);
    public void requestLiveTieziInfo(long uid);

    public void requestShenquInfo(long uid);

    public void requestTaLikeCount(long uid);

    public void requesetGalleryInfo(long uid);

    public void requestRealNameVerifyStatus(long uid);

    public Single<Integer> requestUserVerifyStatus(long uid);

    public void requesetVerifyStatus(long uid);

    public void requesetVerifyStatus(long uid, boolean isLogin);

    public int responseAuthInfo(long uid);

    public void requestAgentPersonal(long uid);

}
