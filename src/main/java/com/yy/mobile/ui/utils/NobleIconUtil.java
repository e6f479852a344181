/*
 * Maps numeric noble types and levels to drawable resource ids: rank badges at three sizes, class
 * badges, and level-up digit images. The badge and class lookups return 0 when no resource
 * matches, and the level-up lookup falls back to the zero digit image.
 */
package com.yy.mobile.ui.utils;

import com.garvato.baseapi.R;

/**
 * 爵位icon工具类
 */
public class NobleIconUtil {
	
	/**
	 * The size constants' values (46, 120, 134) are not the numbers in their names; callers must
	 * pass the constants themselves, since getIconResId switches on these values.
	 */
	public final static int SIZE_25 = 46;
	
	public final static int SIZE_57 = 120;
	
	public final static int SIZE_67 = 134;

	/**
	 * Uses the SIZE_25 badge set.
	 */
	public static int getIconResId(int nobleType){
		return getIconResId(nobleType, SIZE_25);
	}
	
	/**
	 * Only types 1-7 combined with one of the three size values give an icon; any other type or
	 * size ends in the return of 0 below.
	 */
	public static int getIconResId(int nobleType, int size){
		switch(size){
		case SIZE_25:
			if(nobleType == 1){
				return R.drawable.icon_noble_king_25;
			}else if(nobleType == 2){
				return R.drawable.icon_noble_duke_25;
			}else if(nobleType == 3){
				return R.drawable.icon_noble_marquis_25;
			}else if(nobleType == 4){
				return R.drawable.icon_noble_bocount_25;
			}else if(nobleType == 5){
				return R.drawable.icon_noble_viscount_25;
			}else if(nobleType == 6){
				return R.drawable.icon_noble_baron_25;
			}else if(nobleType == 7){
				return R.drawable.icon_noble_lord_25;
			}
			// Each break leaves the switch for the shared return of 0, used when a known size gets
			// a type outside 1-7.
			break;
		case SIZE_57:
			if(nobleType == 1){
				return R.drawable.icon_noble_king_57;
			}else if(nobleType == 2){
				return R.drawable.icon_noble_duke_57;
			}else if(nobleType == 3){
				return R.drawable.icon_noble_marquis_57;
			}else if(nobleType == 4){
				return R.drawable.icon_noble_count_57;
			}else if(nobleType == 5){
				return R.drawable.icon_noble_viscount_57;
			}else if(nobleType == 6){
				return R.drawable.icon_noble_baron_57;
			}else if(nobleType == 7){
				return R.drawable.icon_noble_lord_57;
			}
			break;
		
		case SIZE_67:
			if(nobleType == 1){
				return R.drawable.icon_noble_king_67;
			}else if(nobleType == 2){
				return R.drawable.icon_noble_duke_67;
			}else if(nobleType == 3){
				return R.drawable.icon_noble_marquis_67;
			}else if(nobleType == 4){
				return R.drawable.icon_noble_count_67;
			}else if(nobleType == 5){
				return R.drawable.icon_noble_viscount_67;
			}else if(nobleType == 6){
				return R.drawable.icon_noble_baron_67;
			}else if(nobleType == 7){
				return R.drawable.icon_noble_lord_67;
			}
			break;
		default:
			break;
		}
		return 0;
	}

	/**
	 * Levels 1-7 each map to one class badge, and any other level returns 0, so callers should
	 * treat 0 as no image.
	 */
	public static int getNobleClass(int nobleLev) {
		switch (nobleLev) {
		case 1:
			return R.drawable.noble_class_wang;
		case 2:
			return R.drawable.noble_class_gong;
		case 3:
			return R.drawable.noble_class_hou;
		case 4:
			return R.drawable.noble_class_bo;
		case 5:
			return R.drawable.noble_class_zi;
		case 6:
			return R.drawable.noble_class_nan;
		case 7:
			return R.drawable.noble_class_xun;
		default:
				return 0;
		}
	}
	
	/**
	 * Gaps 1-9 map to their digit image; 0, negatives and values of 10 or more all get the zero
	 * digit image, so unlike the other lookups this one never returns 0.
	 */
	public static int getNobleLevelUpNumber(int gap){
		switch (gap) {
		case 1:
			return R.drawable.noble_level_up_1;
		case 2:
			return R.drawable.noble_level_up_2;
		case 3:
			return R.drawable.noble_level_up_3;
		case 4:
			return R.drawable.noble_level_up_4;
		case 5:
			return R.drawable.noble_level_up_5;
		case 6:
			return R.drawable.noble_level_up_6;
		case 7:
			return R.drawable.noble_level_up_7;
		case 8:
			return R.drawable.noble_level_up_8;
		case 9:
			return R.drawable.noble_level_up_9;
		default:
			return R.drawable.noble_level_up_0;
		}
	}
}
