package com.garvato.core.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvato.core.CoreService;

import java.util.List;
import java.util.Map;

/**
 * User profiles are requested at two levels: basic info for a list of uids and detail info for one
 * uid. Both take forceUpdate to skip the local cache. Edits go through either a whole UserInfo
 * (deprecated) or a map from Integer keys to byte[] values.
 */
public interface UserInfoCore extends CoreService {
    /**
     * 请求基本用户信息(昵称,头像地址等简要信息)
     *
     * @param uidList     用户id List
     * @param forceUpdate 是否忽略本地缓存, 强制请求
     */
    @Nullable
    String requestBasicUserInfo(List<Long> uidList, boolean forceUpdate);

    /**
     * 请求一个用户的详细资料
     *
     * @param uid         用户id
     * @param forceUpdate 是否忽略本地缓存, 强制请求
     */
    void requestDetailUserInfo(long uid, boolean forceUpdate);

    /**
     * 修改用户信息
     *
     * @param userInfo UserInfo
     */
    @Deprecated
    void requestEditUser(UserInfo userInfo);

    /**
     * 修改用户信息
     */
    void requestEditUser(@NonNull Map<Integer, byte[]> fieldInfoMap);

    /**
     * 获取本地缓存的用户信息
     *
     * @param uid 用户id
     * @return UserInfo
     */
    UserInfo getCacheUserInfoByUid(long uid);

    /**
     * 获取本地缓存的登录用户信息
     *
     * @return UserInfo
     */
    UserInfo getCacheLoginUserInfo();

    /**
     * 刷新用户缓存
     *
     * @param uid      用户id
     * @param userInfo 最新用户信息
     */
    void modifyUserInfoCache(long uid, UserInfo userInfo);

    /**
     * 上传照片到服务器
     *
     * @param savePath   本地图片路径
     * @param updateInfo UserInfo
     */
    void reqUploadPortrait(String savePath, UserInfo updateInfo);

    /**
     * 上传照片到服务器
     *
     * @param byteData   图片二进制数据
     * @param updateInfo UserInfo
     */
    void reqUploadPortrait(byte[] byteData, UserInfo updateInfo);

    /**
     * 获取是否需要上传头像
     *
     * @return boolean
     */
    boolean isUploadPortrait();
}
