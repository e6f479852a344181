/*
 * Hosts tag views that the user can tap, drag or long-press with one touch handler. A press on a
 * tag selects it and starts a 1300 ms timer that opens its menu through TagManipulator. A short
 * release on blank area asks for a new tag, unless it ends a long press. A tap on a tag quicker
 * than 800 ms flips its direction, and a move drags it within the view's bounds. The handler
 * shares tagView, the press point and runnableStart between events; newTag creates and places
 * tags, and removeTagView drops them.
 */
package com.duowan.qa.ybug.ui.tag;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.duowan.qa.ybug.R;
import com.duowan.qa.ybug.ui.TagView;

import java.util.ArrayList;
import java.util.List;

public class TagCloudView extends RelativeLayout {

	private static String TAG = "TagCloudView";

	private Runnable clickTagRunnable = new ClickTagRunnable(this);
	/**
	 * Set when the long-press menu opens; the release that ends that press then clears it instead
	 * of adding a tag.
	 */
	private boolean runnableStart;
	private int x;
	private int y;
	/**
	 * The tag's position at press time, the base for drag offsets.
	 */
	private int tagViewLeft;
	private int tagViewTop;
	private long currentTimeMillis;

	private Handler mHandler = new Handler();
	private TagView tagView;
	/**
	 * Tags made by newTag; removeTagView removes them from both this list and the view.
	 */
	private List<TagView> arrayList = new ArrayList<TagView>();

	public interface TagManipulator {
		void addNewTag(int x, int y);

		void popTagViewMenu(TagView tagView);
	}

	private TagManipulator mTagManipulator;

	public void setTagManipulator(TagManipulator manipulator) {
		mTagManipulator = manipulator;
	}

	public TagCloudView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TagCloudView(Context context) {
		super(context);
		init();
	}

	private void init() {
		if (!isInEditMode()) {
			setClipChildren(false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int eventX = (int) event.getX();
		int eventY = (int) event.getY();
		// Offset from the press point saved on the last ACTION_DOWN.
		int moveX = eventX - x;
		int moveY = eventY - y;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			tagView = null;
			x = eventX;
			y = eventY;
			currentTimeMillis = System.currentTimeMillis();
			if (CheckClickChild(eventX, eventY)) {
				tagViewLeft = tagView.getLeft();
				tagViewTop = tagView.getTop();
				// If the finger stays within 10 px for 1300 ms, ClickTagRunnable opens the tag's
				// menu.
				mHandler.postDelayed(clickTagRunnable, 1300);
			}
			break;

		case MotionEvent.ACTION_UP:

			// Cancels a pending long press; a null token removes every callback and message on
			// this handler.
			mHandler.removeCallbacksAndMessages(null);
			// Counts as a tap only when both offsets are under 10 px; e.g. an offset of (4, 12)
			// falls through to the move case and moves the tag to the release point.
			if (Math.abs(moveX) < 10 && Math.abs(moveY) < 10) {
				if (tagView == null) {
					onClickBlankArea(eventX, eventY);
				} else {
					long t = System.currentTimeMillis() - currentTimeMillis;
					// A 900 ms hold does nothing; after 1300 ms the menu has already opened and
					// cleared tagView.
					if (t < 800) {
						onClickTag();
					}
					tagView = null;
				}
				break;
			}
			// a release away from the press point is handled like a move

		case MotionEvent.ACTION_MOVE:
			// Only offsets over 10 px cancel the long press, while the tag follows every move.
			if (Math.abs(moveX) > 10 || Math.abs(moveY) > 10) {
				mHandler.removeCallbacksAndMessages(null);
			}

			moveTo(eventX, eventY);
			break;

		default:
			// Other actions, such as cancel, drop the tag, so a pending long press finds tagView
			// null and does nothing.
			tagView = null;
			break;
		}
		// Returns true so the view keeps getting the rest of the gesture.
		return true;
	}

	private void onClickBlankArea(int cx, int cy) {
		if (runnableStart) {
			runnableStart = false;
		} else if (mTagManipulator != null) {
			mTagManipulator.addNewTag(cx, cy);
		}
	}

	/**
	 * Runs from the delayed runnable when a press has been held long enough.
	 */
	private void onActionDown() {
		if (tagView != null) {
			if (mTagManipulator != null) {
				mTagManipulator.popTagViewMenu(tagView);
			}
			runnableStart = true;
			tagView = null;
		}
	}

	class ClickTagRunnable implements Runnable {

		final TagCloudView tagCloudView;

		ClickTagRunnable(TagCloudView tagCloudView) {
			this.tagCloudView = tagCloudView;
		}

		@Override
		public void run() {
			tagCloudView.onActionDown();
		}
	}

	private void onClickTag() {
		if (tagView != null) {
			int left = tagView.getLeft();
			// Holds the tag's width, not its right edge.
			int right = tagView.getWidth();
			int tw = tagView.getTextView().getWidth();
			Log.d(TAG, "tx: " + left + " tw: " + tw + " tagCloudW: " + getWidth());
			int dir = tagView.getDir();
			RelativeLayout.LayoutParams layoutPa = (RelativeLayout.LayoutParams) tagView.getLayoutParams();
			// Flips only when the text fits on the other side, and shifts by the text width; e.g.
			// with left 300 and tw 120, direction 0 flips and the margin becomes 180. Direction 1
			// needs left + width + tw below 1080.
			if (dir == 0) {
				if (left > tw) {
					tagView.changeDir();
					layoutPa.leftMargin = left - tw;
					tagView.setLayoutParams(layoutPa);
				}
			} else if (dir == 1) {
				if ((left + right + tw) < 1080) {
					tagView.changeDir();
					layoutPa.leftMargin = left + tw;
					tagView.setLayoutParams(layoutPa);
				}

			}
		}
	}

	public void removeTagView(TagView view) {
		if (view != null) {
			// Null views and views not in the list are ignored.
			int indexOf = arrayList.indexOf(view);
			if (indexOf != -1) {
				removeView(view);
				arrayList.remove(view);
			}
		}
	}

	private void moveTo(int eventX, int eventY) {
		if (tagView != null) {
			// Tag start position plus finger offset; e.g. press (100,200), tag (50,80), finger
			// (130,190) gives (80,70) before clamping.
			int newX = eventX - x + tagViewLeft;
			int newY = eventY - y + tagViewTop;
			final Point point = caluNewPosition(newX, newY);
			newX = point.x;
			newY = point.y;
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = newX;
			layoutParams.topMargin = newY;
			tagView.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Tags left of the middle face direction 0, with text limited to 3/4 of the space on their
	 * right. Others face direction 1, with text limited to 3/4 of x, and are shifted left by what
	 * caluInRightScrenn returns. The tag stays invisible until a caller shows it.
	 */
	public TagView newTag(int x, int y, String text, int left, int right) {
		final TagView newTagView = new TagView(getContext());
		arrayList.add(newTagView);
		Point anchorOffset = newTagView.getAnchorOffset();
		addView(newTagView);
		newTagView.setRippleViewResource(left, right);
		newTagView.setTextViewBackgroundResource(R.drawable.btg_bg_tag_left, R.drawable.btg_bg_tag_right);
		if (x < getWidth() * 0.5) {
			newTagView.setDir(0);
			x = x - anchorOffset.x;
			newTagView.caluInLeftScreen(text, (getWidth() - x) * 3 / 4);
		} else {
			newTagView.setDir(1);
			x = x - (newTagView.caluInRightScrenn(text, x * 3 / 4) + anchorOffset.x);
		}
		y = y - anchorOffset.y;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = x;
		layoutParams.topMargin = y;
		newTagView.setVisibility(View.INVISIBLE);
		newTagView.setLayoutParams(layoutParams);
		newTagView.setText(text);
		return newTagView;
	}

	/**
	 * Keeps the tag inside the view; e.g. view width 1000, tag 200, x 900 becomes 800. With no
	 * tag, it returns x and y unchanged.
	 */
	private Point caluNewPosition(int x, int y) {

		if (tagView != null) {
			int w = tagView.getMeasuredWidth(), h = tagView.getMeasuredHeight();
			int measuredWidth = getWidth();
			int measuredHeight = getHeight();
			if (x < 0) {
				x = 0;
			} else if (x > (measuredWidth - w)) {
				x = measuredWidth - w;
			}
			if (y < 0) {
				y = 0;
			} else if (y > (measuredHeight - h)) {
				y = measuredHeight - h;
			}
		}
		return new Point(x, y);
	}

	/**
	 * Returns the first tag in child order whose bounds hold the point, brings it to the front and
	 * stores it in tagView.
	 */
	private boolean CheckClickChild(int x, int y) {
		for (int i = 0, len = getChildCount(); i < len; i++) {
			final View childAt = getChildAt(i);
			final Rect rect = new Rect(childAt.getLeft(), childAt.getTop(), childAt.getRight(), childAt.getBottom());
			if (childAt instanceof TagView && rect.contains(x, y)) {
				TagView tagView = (TagView) childAt;
				this.tagView = tagView;
				tagView.bringToFront();
				return true;
			}
		}
		// 当手指点击时，赋值为null
		tagView = null;
		return false;
	}

	public List<TagView> getTagViews() {
		// Returns the live list, not a copy.
		return arrayList;
	}

}
