/*
 * Swaps a placeholder view inside an inflated layout for another view, keeping the placeholder's
 * slot among its siblings and its layout params. It also offers factories for match-parent and
 * wrap-content params. The two replace overloads differ in how they find the parent: one looks it
 * up by id and logs and returns on a miss, the other takes the placeholder's own parent and
 * returns silently if the placeholder is absent.
 */
package com.heytap.browser.player.ui.c;

import android.view.View;
import android.view.ViewGroup;

import com.heytap.browser.player.kit.util.KitLog;
import com.heytap.browser.player.ui.a.PlayerConfig2;

/**
 * View一换一
 */
public class ViewReplacer {

	private static final String TAG = "b";
	
	/**
	 * 替换一个View
	 * @param layout 外层layout
	 * @param parentId  被替换的VIew的parentId
	 * @param replacement   替换的View
	 * @param origInTemplateId  被替换的View
	 */
	public static void replace(ViewGroup layout, int parentId, View replacement, int origInTemplateId){
		
		ViewGroup parent = (ViewGroup) layout.findViewById(parentId);
		if (parent == null){
			KitLog.e(PlayerConfig2.LOG_TAG, TAG, "replace parent view is null");
			return;
		}
		
		View viewInTemplate = layout.findViewById(origInTemplateId);
		if (viewInTemplate == null){
			KitLog.e(PlayerConfig2.LOG_TAG, TAG, "replace placeholder view is null");
			return;
		}
		
		// The index is read before removal so the replacement lands in the same slot. For example,
		// a placeholder at index 2 of 4 children leaves the replacement at index 2. The
		// placeholder must be a direct child of parent, otherwise indexOfChild gives -1 and
		// addView appends at the end.
		int index = parent.indexOfChild(viewInTemplate);
		parent.removeView(viewInTemplate);
		parent.addView(replacement, index, viewInTemplate.getLayoutParams());
	}
	
	public static void replace(ViewGroup layout, View replacement, int origInTemplateId){
		View viewInTemplate = layout.findViewById(origInTemplateId);
		if (viewInTemplate == null){
			return;
		}

		// The parent is taken from the placeholder itself, so no parent id is needed. The cast
		// requires it to be a ViewGroup, and the replacement must not already have a parent, or
		// addView throws.
		ViewGroup parent = (ViewGroup) viewInTemplate.getParent();
		int index = parent.indexOfChild(viewInTemplate);
		parent.removeView(viewInTemplate);
		parent.addView(replacement, index, viewInTemplate.getLayoutParams());
		
	}
	
	public static ViewGroup.LayoutParams createMatchLayoutParams(){
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
				,ViewGroup.LayoutParams.MATCH_PARENT);
	};
	
	public static ViewGroup.LayoutParams createWrapLayoutParams(){
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
				,ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
