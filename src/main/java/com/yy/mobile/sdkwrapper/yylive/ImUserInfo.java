/*
 * Plain holder for one user's profile fields. The three strings start empty, province and city
 * start at -1, and gender starts null. toString prints every field.
 */
package com.yy.mobile.sdkwrapper.yylive;

import com.garvato.core.user.Gender;

public class ImUserInfo {
    // 用户id
    public long userId;
    // 用户昵称
    public String nickName = "";
    // 用户签名
    public String signature = "";
    // 用户性别
    public Gender gender;
    // 用户生日
    public int birthday;
    // 用户地区
    public int area;
    // 用户所在地域的省份
    public int province = -1;
    // 用户所在地域的城市
    public int city = -1;
    // 用户备注信息
    public String description = "";

    @Override
    public String toString() {
        // The three string fields are wrapped in single quotes, so an empty value still shows up
        // as '' in logs.
        return "ImUserInfo{" +
                "userId=" + userId +
                ", nickName='" + nickName + '\'' +
                ", signature='" + signature + '\'' +
                ", gender=" + gender +
                ", birthday=" + birthday +
                ", area=" + area +
                ", province=" + province +
                ", city=" + city +
                ", description='" + description + '\'' +
                '}';
    }
}
