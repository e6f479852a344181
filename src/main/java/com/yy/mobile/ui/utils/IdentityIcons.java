/*
 * Maps a channel identity level and gender to a drawable resource id, and loads that drawable from
 * the global context; unknown levels yield id 0 and a null drawable.
 */
package com.yy.mobile.ui.utils;

import android.graphics.drawable.Drawable;

import com.duowan.mobile.livecore.R;
import com.garvato.core.CoreManagerBase;

/**
 * 频道成员权限标示的图标
 */
public class IdentityIcons {

	/**
	 * Several levels share icons: 150 and 175, 50 and 20, and 1000 and 400 each return the same
	 * male/female pair.
	 */
	public static int getIconResources(int identityLevel, boolean isMale) {
		switch (identityLevel) {
		case 150:
			return isMale ? R.drawable.cmanager_m : R.drawable.cmanager_w; // 频道二级管理员
		case 100:
			return isMale ? R.drawable.icon_identity_male_r : R.drawable.icon_identity_female_r;// 主播
		case 175:
			return isMale ? R.drawable.cmanager_m : R.drawable.cmanager_w; // 频道三级管理员
		case 200:
			return isMale ? R.drawable.lr_mananger_m : R.drawable.mananger_w;// 房管
		case 300:
			return isMale ? R.drawable.icon_identity_male_kefu : R.drawable.icon_identity_female_kefu;// 客服
		case 255:
			return isMale ? R.drawable.owner_m : R.drawable.owner_w;// 所有者
		case 1000:
			return isMale ? R.drawable.sa_m : R.drawable.sa_w;// sa
		case 50:
			return isMale ? R.drawable.icon_identity_male_gray : R.drawable.icon_identity_female_gray;// 会长位
		case 20:
			return isMale ? R.drawable.icon_identity_male_gray : R.drawable.icon_identity_female_gray;// 游客（临时号码）
		case 25:
			return isMale ? R.drawable.icon_identity_male_u : R.drawable.icon_identity_female_u;
		case 88:
			return isMale ? R.drawable.icon_identity_male_vip : R.drawable.icon_identity_female_vip;// 超级VIP用户
		case 66:
			return isMale ? R.drawable.icon_identity_male_g : R.drawable.icon_identity_female_g;// 普通用户
		case 400:
			return isMale ? R.drawable.sa_m : R.drawable.sa_w;// 系统用户
		case 230:
			return isMale ? R.drawable.vice_owner_m : R.drawable.vice_owner_w;// 副会长
		// 0 is never a valid Android resource id, so it marks "no icon" and getIcon checks for it.
		default:
			return 0;
		}
	}

	public static Drawable getIcon(int identityLevel, boolean isMale) {
		int resId = getIconResources(identityLevel, isMale);
		// Skips loading for unmapped levels, since loading id 0 would throw instead of returning
		// null.
		if (resId != 0) {
			return getResourcesDrawable(resId);
		}
		return null;
	}

	private static Drawable getResourcesDrawable(int id) {
		// Uses the theme-less Resources.getDrawable, so theme attributes inside the drawable are
		// not resolved.
		return CoreManagerBase.getContext().getResources().getDrawable(id);
	}
}
