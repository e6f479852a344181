/*
 * Maps a state or level number to drawable resource ids for the wall's background, heart icon and
 * flash animation. Each method falls back to its level-1 drawable for any value it does not match.
 */
package com.yy.mobile.ui.comfessionwall;

import com.yy.mobile.plugin.pluginunionlive.R;

public class ConfessionWallDrawables {
	
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    
    public static final int FLASH_1 = 1;
    public static final int FLASH_2 = 2;
    
    /**
     * 2 maps to the level-2 background, 3 to level 3, and every other value, 0 and 1 included, to
     * level 1.
     */
    public static int getBgLevelDrawableId(int state){
    	if(state == LEVEL_2){
    		return R.drawable.bg_comfessionwall_leve_2;
    	}else if(state == STATE_3){
    		return R.drawable.bg_comfessionwall_leve_3;
    	}else{
    		return R.drawable.bg_comfessionwall_leve_1;
    	}
    }
    
    public static int getHeartIconDrawableId(int state){
    	if(state == STATE_3){
    		return R.drawable.icon_liveroom_confession_love3;
    	}else if(state == STATE_2){
    		return R.drawable.icon_liveroom_confession_love2;
    	}else {
    		return R.drawable.icon_liveroom_confession_love1;
    	} 
    }

    /**
     * States 2 and 3 share one flash drawable; 1 and any other value use the level-1 flash.
     */
    public static int getFlashAnimatorDrawableId(int state){
        if(state == STATE_3 || state == STATE_2){
            return R.drawable.confession_flash_2_3;
        }else if(state ==STATE_1){
            return R.drawable.confession_flash_1;
        } else {
            return R.drawable.confession_flash_1;
        } 
    }

}
