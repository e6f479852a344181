/*
 * Keeps a process-wide registry of players and shifts their display views aside when one player
 * asks for it. getInstance yields one shared manager. setContext must come first, since moveView
 * returns early without a context. moveView pushes every other player's view right by a left
 * margin taken from that player's initial size, and restoreView sets the margin back to 0.
 * resetMoveState only clears the isMove marks. Views are touched only for players whose state is 3
 * to 8.
 */
package com.sohu.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class PlayerManager2 {
	private static final String TAG = "TeaPlayerManager";
	/**
	 * volatile, so the double-checked locking in getInstance publishes a fully built instance.
	 */
	private static volatile PlayerManager2 instance;
	private Context context;

	private ArrayList<SohuMediaPlayer> players = new ArrayList<SohuMediaPlayer>();

	public void setContext(Context context) {
		this.context = context;
		if (this.context != null) {
			// Forwards the package name and native library directory; a null context is stored but
			// forwards nothing.
			NativeClassRegistry.setPackageName(context.getPackageName());
			NativeClassRegistry.setNativeLibraryDir(context.getApplicationInfo().nativeLibraryDir);
		}
	}

	public Context getContext() {
		return context;
	}

	public static PlayerManager2 getInstance() {
		if (instance == null) {
			synchronized (PlayerManager2.class) {
				if (instance == null) {
					DebugLog.v(TAG, "TeaPlayerManager: new instance");
					instance = new PlayerManager2();
				}
			}
		}
		return instance;
	}

	protected int getPlayerCount() {
		return players.size();
	}

	/**
	 * Returns the live list itself, so a caller's changes affect this manager.
	 */
	protected ArrayList<SohuMediaPlayer> getPlayerList() {
		return players;
	}

	/**
	 * Duplicates are allowed; removePlayer takes out one occurrence per call.
	 */
	public void addPlayer(SohuMediaPlayer player) {
		if (players != null) {
			players.add(player);
		}
	}

	public void removePlayer(SohuMediaPlayer player) {
		if (players != null && players.contains(player)) {
			players.remove(player);
		}
	}

	public void moveView(SohuMediaPlayer player) {
		if (context == null) {
			return;
		}
		if (player.playerItem == null) {
			return;
		}
		// Nothing moves unless the requesting player has an item whose moveOtherViewsFlag is
		// nonzero.
		if (0 == player.playerItem.moveOtherViewsFlag) {
			return;
		}
		for (int i = 0; i < players.size(); i++) {
			SohuMediaPlayer tmpPlayer = players.get(i);
			if (tmpPlayer == player) {
				continue;
			}
			DebugLog.v(TAG, "moveView " + player.GetPlayerHander());
			// Meeting a player already marked as moved ends the whole loop, so players later in
			// the list are skipped. Each player is marked before its state check, so players
			// skipped by the state check still count as moved.
			if (tmpPlayer.isMove == 1) {
				return;
			}
			tmpPlayer.isMove = 1;
			int state = tmpPlayer.getPlayerState();
			if (state < 3 || state > 8) {
				continue;
			}
			// Portrait uses the initial width and any other orientation the initial height; for
			// example, mInitWidth 720 in portrait gives leftMargin 719.
			int width = tmpPlayer.mInitWidth;
			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				DebugLog.v(TAG, "orientation == Configuration.ORIENTATION_PORTRAIT");
			} else {
				DebugLog.v(TAG, "orientation != Configuration.ORIENTATION_PORTRAIT");
				width = tmpPlayer.mInitHeight;
			}
			DebugLog.v(TAG, "moveView: width = " + width);
			// 调整tmpPlayer的对应view的位置
			ViewGroup.LayoutParams layoutParams;
			// getDisplayView is used when non-null; otherwise getDisplayTextureView is used.
			if (tmpPlayer.getDisplayView() == null) {
				layoutParams = tmpPlayer.getDisplayTextureView().getLayoutParams();
			} else {
				layoutParams = tmpPlayer.getDisplayView().getLayoutParams();
			}

			// Only these three layout param types get a new margin; params of any other type are
			// set back unchanged.
			if (layoutParams instanceof LinearLayout.LayoutParams) {
				LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
				int dpwidth = 0;
				linearParams.leftMargin = dpwidth + width - 1;
				DebugLog.v(TAG, "moveView: LinearLayout linearParams.leftMargin = " + linearParams.leftMargin);
			} else if (layoutParams instanceof FrameLayout.LayoutParams) {
				FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) layoutParams;
				int dpwidth = 0;
				linearParams.leftMargin = dpwidth + width - 1;
				DebugLog.v(TAG, "moveView: FrameLayout linearParams.leftMargin = " + linearParams.leftMargin);
			} else if (layoutParams instanceof RelativeLayout.LayoutParams) {
				RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) layoutParams;
				int dpwidth = 0;
				linearParams.leftMargin = dpwidth + width - 1;
				DebugLog.v(TAG, "moveView: RelativeLayout linearParams.leftMargin = " + linearParams.leftMargin);
			}
			// Setting the params again and requesting layout makes the margin change take effect.
			if (tmpPlayer.getDisplayView() == null) {
				tmpPlayer.getDisplayTextureView().setLayoutParams(layoutParams);
				tmpPlayer.getDisplayTextureView().requestLayout();
			} else {
				tmpPlayer.getDisplayView().setLayoutParams(layoutParams);
				tmpPlayer.getDisplayView().requestLayout();
			}
		}
	}
	
	/**
	 * Clears isMove on every other player without touching views or margins.
	 */
	public void resetMoveState(SohuMediaPlayer player) {
		for (int i = 0; i < players.size(); i++) {
			SohuMediaPlayer tmpPlayer = players.get(i);
			if (tmpPlayer == player) {
				continue;
			}
			DebugLog.v(TAG, "resetMoveState " + player.GetPlayerHander());
			tmpPlayer.isMove = 0;
		}
	}

	/**
	 * Unlike moveView, this needs no context and does not stop at players already marked as moved.
	 * Every other player is unmarked, and those in states 3 to 8 get leftMargin 0.
	 */
	public void restoreView(SohuMediaPlayer player) {
		if (player.playerItem == null) {
			return;
		}
		if (0 == player.playerItem.moveOtherViewsFlag) {
			return;
		}
		for (int i = 0; i < players.size(); i++) {
			SohuMediaPlayer tmpPlayer = players.get(i);
			if (tmpPlayer == player) {
				continue;
			}
			DebugLog.v(TAG, "restoreView " + player.GetPlayerHander());
			tmpPlayer.isMove = 0;
			int state = tmpPlayer.getPlayerState();
			if (state < 3 || state > 8) {
				continue;
			}
			
			ViewGroup.LayoutParams layoutParams;
			if (tmpPlayer.getDisplayView() == null) {
				layoutParams = tmpPlayer.getDisplayTextureView().getLayoutParams();
			} else {
				layoutParams = tmpPlayer.getDisplayView().getLayoutParams();
			}

			if (layoutParams instanceof LinearLayout.LayoutParams) {
				LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
				int dpwidth = 0;
				linearParams.leftMargin = dpwidth;
			} else if (layoutParams instanceof FrameLayout.LayoutParams) {
				FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) layoutParams;
				int dpwidth = 0;
				linearParams.leftMargin = dpwidth;
			} else if (layoutParams instanceof RelativeLayout.LayoutParams) {
				RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) layoutParams;
				int dpwidth = 0;
				linearParams.leftMargin = dpwidth;
			}
			if (tmpPlayer.getDisplayView() == null) {
				tmpPlayer.getDisplayTextureView().setLayoutParams(layoutParams);
				tmpPlayer.getDisplayTextureView().requestLayout();
			} else {
				tmpPlayer.getDisplayView().setLayoutParams(layoutParams);
				tmpPlayer.getDisplayView().requestLayout();
			}
		}
	}
}
