/*
 * A serializable holder for one gift event, keeping its level, gift id, combo count and gifts per
 * combo as strings, a noble field and the sender's nickname, with toString for readable output.
 */
package com.garvato.core.gift;

import java.io.Serializable;

public class MagicCrystalBallEntity implements Serializable {

	public static final int ID = 1443;

	public static final int DELAY = 5000;

	public int level = 0;//魔法水晶弹的等级
	public int giftId;//礼物ID
	public String comboCnt = "";  //  连击数
	public String numPerCombo = "";	//  单次连击礼物数	
	public String noble = ""; // 贵族字段
	public String fromName = ""; // 送礼人昵称

	/**
	 * Arguments are stored as given, so a null string replaces the "" default and prints as null
	 * in toString.
	 */
	public MagicCrystalBallEntity(int level, int giftId, String comboCnt, String numPerCombo, String noble,
	                              String fromName) {
		this.level = level;
		this.giftId = giftId;
		this.comboCnt = comboCnt;
		this.numPerCombo = numPerCombo;
		this.noble = noble;
		this.fromName = fromName;
	}

	@Override
	public String toString() {
		return "MagicCrystalBallEntity{" +
				"level=" + level +
				", giftId=" + giftId +
				", comboCnt='" + comboCnt + '\'' +
				", numPerCombo='" + numPerCombo + '\'' +
				", noble='" + noble + '\'' +
				", fromName='" + fromName + '\'' +
				'}';
	}
}
