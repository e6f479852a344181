/*
 * String keys for a user-info map that carries a fans flag; the first seven match UserInfoKeys
 * exactly, and isfans is added.
 */
package com.garvato.core.ent.constants;

/**
 * 带粉丝标识的用户信息的Key
 */
public interface FansUserInfoKeys {

	/**
	 * Same string as UserInfoKeys.NICK, so both maps share this key.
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

	/** 是否粉丝 */
	public static final String isFans = "isfans";
}
