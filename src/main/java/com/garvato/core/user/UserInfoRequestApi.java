package com.garvato.core.user;

import io.reactivex.Single;

/**
 * 频道内、介个页面统一用这个接口
 */
public interface UserInfoRequestApi {
    /**
     *
     * @param uid 需要查看的用户id
     */
    void requestUserBaseInfo(long uid);

    /**
     *
     * @param uid 需要查看的用户id
     */
    void requestUserCertificateInfo(long uid);


    /**
     * 获取用户的实名认证状态
     *
     * @param uid 需要查看的用户id
     */
    Single<Integer> requestUserVerifyStatus(long uid);

    /**
     * 获取用户的认证状态
     * -1 表示未请求或未准确获取到数据
     *
     * @param uid 需要查看的用户id
     */
    int getCertificateStatus(long uid);

    /**
     * 有缓存的认证状态时直接通知，否则发起请求
     *
     * @param uid  需要查看的用户id
     * @param lazy 是否优先使用缓存
     */
    void loadUserInfo(final long uid, boolean lazy);


    /**
     * In the shown implementation these request methods only send. Their results arrive later as
     * events posted through EventCenter.
     */
    void requestSingerStarStatus(long uid);

    void requestQupaiInfo(long uid);

    void requestTieziInfo(long uid);

    void requestLiveTieziInfo(long uid);

    void requestShenquInfo(long uid);

    void requestGalleryInfo(long uid);

    void requestTinyVideoInfo(long uid);

}
