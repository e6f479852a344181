/*
 * Turns experience into a level and draws that level as a row of tier icons in one bitmap. Six
 * tiers, each worth a power of four from 1 to 1024, sit in a static doubly linked list built by
 * the first constructor call and shared by all instances. A level is broken down greedily into
 * icons per tier, highest first. getGradeBitmap sizes the row with getBitmapSize before drawGrade
 * paints it, and caches the result per instance until the level changes.
 */
package com.yy.mobile.ui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.yy.mobile.ApplicationHolder;
import com.yy.mobile.plugin.pluginunionmain.R;

import java.util.ArrayList;
import java.util.List;

public class UserLevelIconUtil {

	public UserLevelIconUtil() {
		/** lazy build LevelNode list **/
		if ( rootNode == null ) {
			// rootNode is static, so only the first instance decodes the icon resources and later
			// constructors reuse the list; the top node is reachable only through bigcrown's
			// higherNode link.
			LevelNode leaf = new LevelNode(1, 3, null, R.drawable.icon_leaf);
			LevelNode diamond = new LevelNode(4, 15, leaf, R.drawable.mn_icon_diamond);
			LevelNode shield = new LevelNode(16, 63, diamond, R.drawable.icon_shield);
			LevelNode crown = new LevelNode(64, 255, shield, R.drawable.mn_icon_crown);
			LevelNode bigcrown = new LevelNode(256, 1023, crown, R.drawable.icon_big_crown);
			new LevelNode(1024, Integer.MAX_VALUE, bigcrown, R.drawable.icon_lantern);

			rootNode = leaf;
		}
	}
	
	/**
	 * "最小"的icon高度,宽度按照比例调整
	 */
	private static final int minIconHeight = 18;
	
	/**
	 * 链表维护每个等级所需icon
	 */
	private static LevelNode rootNode;
	
    /**
     * 由 总经验值 转换为 等级
     */
	public static int convertExpToLevel(int exp) {
		// Inverse of exp = level * (level - 1) / 4, truncated: exp 0 gives level 1, exp 2 gives
		// (sqrt(33) + 1) / 2 = 3.37, so 3, and exp 3 gives exactly 4.
		float level = ((float)Math.sqrt(exp * 16 + 1) + 1) / 2;		//(1 + sqrt(1+16*exp))/2
		return (int) level;
	}

	/**
	 * 由 level 转换成 icon图标列表
	 * @param level  用户等级
	 * @param needFullIcons   true - 需要的资源Bitmap完全fullSize版的列表   false - 只需要多张不同等级icon
	 * 
	 */
	private List<Bitmap> getIconListByLevel(int level, boolean needFullIcons) {
		List<Bitmap> mIconList = new ArrayList<Bitmap>();
		int curLevel = level;		//我们这里对等级意义的理解可以直接用等级做计算
		// With full icons, level 21 takes one shield (21 / 16), leaves 21 % 16 = 5, then one
		// diamond, leaves 1, then one leaf, giving [shield, diamond, leaf]; level 50 gives three
		// shields and two leaves. Without full icons the loop stops after the highest tier.
		while(curLevel > 0) {
			//get current level in which node
			LevelNode currentNode = rootNode.getNode(curLevel);
			int iconCount = currentNode.getIconCount(curLevel);
			for(int iconIndex=0; iconIndex<iconCount; ++iconIndex) {
				mIconList.add(currentNode.mIcon);
			}
			if ( needFullIcons ) {    //for other functions to give FullSize Icons List
				curLevel = currentNode.getLeftValue(curLevel);
			} else {
				curLevel = 0;
			}
		}
		return mIconList;
	}
	
	public Bitmap getFirstGradeIcon(int exp){
		List<Bitmap> iconList = getIconListByLevel( convertExpToLevel(exp) ,false);
		// Only the highest tier is collected, and its first icon is returned as is, without
		// composing a new bitmap.
		return iconList.get(0);
	}
	
	/** 
	 * 获取当前用户经验值相对应的icon的Bitmap对象，第一参数为exp
	 * 输入参数singleGrade true  ---  返回包含各级别图标的完整等级图标
	 * 输入参数singleGrade false ---  只返回当前最高级别的等级图标
	 */
	public Bitmap getGradeBitmap(int exp, boolean singleGrade) {
	    
		int curLevel = convertExpToLevel(exp);	// 先计算总的level等级
		
		Bitmap resultBitmap = (singleGrade? cachedGradeBitmap : cachedGradeBitmapAlt);
		// Rebuilds when the level changed or the requested variant is not cached yet; a level
		// change drops both cached variants because they were drawn for the old level.
		if ( mLevel != curLevel || resultBitmap == null) {
			if ( mLevel != curLevel ) {
				cachedGradeBitmap = null;
				cachedGradeBitmapAlt = null;
			}
			List<Bitmap> iconList = getIconListByLevel(curLevel, singleGrade);
			if ( iconList.size() > 0 ) {
				int[] widthHeightArray = getBitmapSize(iconList);
				// ARGB_4444 uses two bytes per pixel, half of ARGB_8888, while keeping an alpha
				// channel.
				resultBitmap = Bitmap.createBitmap(widthHeightArray[0], widthHeightArray[1], Bitmap.Config.ARGB_4444);
				
				drawGrade(resultBitmap, iconList, widthHeightArray);
			}
			
			mLevel = curLevel;
			
			if(singleGrade){
                cachedGradeBitmap = resultBitmap;
            }else{
                cachedGradeBitmapAlt = resultBitmap;
            }
		}
		
		return resultBitmap;
	}
	
	/**
	 * cached icon width 
	 */
	private int scaledWidth = 0;
	
	/**
	 * cached user level for optimize
	 */
	private int mLevel = 0;
	
    /**
     * cached bitmap.
     */
    private Bitmap cachedGradeBitmap = null;
    private Bitmap cachedGradeBitmapAlt = null;
	
	/**
	 * get combined Bitmap width & height
	 * @return int[] such as {width,height}
	 */
	private int[] getBitmapSize(List<Bitmap> iconList) {
		// Height starts at minIconHeight and grows to the tallest icon seen so far, and each
		// icon's width is scaled to that running height and summed. The last scaled width stays in
		// the scaledWidth field, is added once more to the total, and is reused by drawGrade as
		// the width of every slot, so this must run before drawGrade.
		int[] widthHeightArray = {0, minIconHeight};
		for(Bitmap iconBmp : iconList) {
			widthHeightArray[1] = Math.max(widthHeightArray[1], iconBmp.getHeight());
			scaledWidth = (int)((float)iconBmp.getWidth() / iconBmp.getHeight() * widthHeightArray[1]);    //使各个icon高度一样,宽度按比例缩放
			widthHeightArray[0] += scaledWidth;
		}
		widthHeightArray[0] += scaledWidth;
		return widthHeightArray;
	}

	/**
	 * 画image 
	 */
	private void drawGrade(Bitmap output, List<Bitmap> iconList, int[] widthHeightArray) {
		Canvas canvas = new Canvas(output);
		// Icons are placed left to right, each stretched into a slot scaledWidth wide and the full
		// bitmap height.
		Rect rectDest = new Rect(0, 0, 0, widthHeightArray[1]);    //第一个Rect,左,上,右,下
		for(Bitmap iconBmp : iconList) {
			Rect rectSrc = new Rect(0, 0, iconBmp.getWidth(), iconBmp.getHeight());

			rectDest.right += scaledWidth;
			canvas.drawBitmap(iconBmp, rectSrc, rectDest, null);
			
			rectDest.left += scaledWidth;
		}
	}
	
	/**
	 * 链表中的每个节点代表着比上一个节点高一个级别 
	 * 双向链表: lowerNode 指向低一级的节点, higherNode 指向高一级的节点
	 */
	private static class LevelNode {		
		public int minValue;    //指定level 的区间最小值
		public int mMax;       //指定level 的区间最大值，并与minValue结合返回所需icon的数量
		public Bitmap mIcon;    //指定level区间中所需要的icon
		
		public LevelNode higherNode = null;
		public LevelNode lowerNode = null;
		
		LevelNode(int minValue, int mMaxValue, LevelNode child, int iconId) {
			this.minValue = minValue;
			this.mMax = mMaxValue;
			
			lowerNode = child;
			if ( child != null) {
				child.higherNode = this;
			}
			
			mIcon = BitmapFactory.decodeResource(ApplicationHolder.application.getResources(), iconId);
		}
		
		/**
		 * 根据指定value 从当前链表中返回对应节点
		 * 
		 * @param value    Will match LevelNode by value
		 */
		public LevelNode getNode(int value) {
			// Walks down or up the list from the node it is called on until value falls inside
			// [minValue, mMax]; a value beyond either end settles on the end node.
			if ( value < minValue && lowerNode != null) {
				return lowerNode.getNode(value);
			} 
			if ( value > mMax && higherNode != null ) {     
				return higherNode.getNode(value);
			}
			return this;
		}
		
		/**
		 * 根据minValue 及 level 对应的返回指定区间级别需要的icon数量
		 */
		public int getIconCount(int level) {
			// Each tier gives at most 3 icons except the top one, which is uncapped: level 3000
			// gives two top icons before the remainder 952 moves down a tier.
			return Math.min(level / minValue,( mMax == Integer.MAX_VALUE ? Integer.MAX_VALUE : 3 ));	
		}
		
		public int getLeftValue(int level) {
			return level % minValue;
		}
		
	}
	
}
