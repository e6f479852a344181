/*
 * String keys for common user-info entries; FansUserInfoKeys repeats each one with the same value.
 */
package com.garvato.core.ent.constants;

/** 用户信息共同内容的key */
public interface UserInfoKeys {

	/**
	 * Value must stay equal to FansUserInfoKeys.NICK.
	 */
	public static final String NICK="nick";

	/** 等级 */
	public static final String level= "lv";

	/** 头像url */
	public static final String photoUrl = "photoUrl";

	/** 用户uid */
	public static final String UID="uid";

	/** 用户ID */
	public static final String ID="id";


	/** 亲密度 */
	public static final String intimacy="qinmidu";

	/** 投票 */
	public static final String vote = "vote";
}
