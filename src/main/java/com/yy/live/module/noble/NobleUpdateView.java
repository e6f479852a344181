/*
 * Plays a one-shot animation for a noble level inside a RelativeLayout, then removes itself from
 * its parent. The constructor inflates one of two layouts, fills in the name, icon and word image,
 * and starts the animation at once. The icon pops in first. When it ends, the name, the gongxi
 * image and the word image fade and slide in, staggered by 100 ms. When the word animation ends,
 * king levels add a spinning light and the ending runnable is scheduled. destroy cancels the
 * pending ending and ends every animator set.
 */
package com.yy.live.module.noble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;

public class NobleUpdateView extends RelativeLayout
{
	private Activity mActivity;
	/**
	 * Public flag, true from the end of init until ending runs; destroy does not clear it.
	 */
	public boolean isRunning = false;
	private View animationLayout;
	private ImageView light;
	private ImageView nobleIcon;
	private TextView nameTxt;
	private ImageView gongxi;
	private ImageView nobleWord;
	/**
	 * lv 1 and 2 count as king. They use noble_layout_king, slide in vertically by 20 px and get
	 * the rotating light. Every other value uses noble_layout_other with a 50 px horizontal slide.
	 */
	private int lv = 0;
	private boolean isKing = false;

	private AnimatorSet animatorSet1;
	private AnimatorSet animatorSet2;
	private AnimatorSet animatorSet3;
	private AnimatorSet animatorSet4;
	private AnimatorSet animatorSet5;

	/**
	 * Bound to the main looper, so ending runs on the UI thread, where views may be removed.
	 */
	private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper());

	/**
	 * Clears isRunning and detaches the view. removeCallbacks drops any other pending post of this
	 * same runnable.
	 */
	private Runnable ending = new Runnable() {
		@Override
		public void run() {
			isRunning = false;
			handler.removeCallbacks(this);
			removeAll();
			if(MLog.isLogLevelAboveDebug())
				MLog.debug("NobleUpdate", "isRunning=false");
		}
	};

	public NobleUpdateView(Activity activity, String name, int lv) {
		super(activity);
		this.lv = lv;
		init(activity, name, lv);
	}

	private void init(Activity activity, String name, int lv) {
		mActivity = activity;
		if(lv == 1 || lv ==2)
			isKing = true;

		if(isKing)
			LayoutInflater.from(mActivity).inflate(R.layout.noble_layout_king,this,true);
		else
			LayoutInflater.from(mActivity).inflate(R.layout.noble_layout_other,this,true);

		setFocusable(false);
		if(MLog.isLogLevelAboveDebug())
			MLog.debug("NobleUpdate","NobleAnimationView init");

		animationLayout = findViewById(R.id.animation_layout);
		light = (ImageView) findViewById(R.id.light);
		nobleIcon = (ImageView) findViewById(R.id.noble_icon);
		nameTxt = (TextView) findViewById(R.id.name_txt);
		gongxi = (ImageView) findViewById(R.id.gongxi);
		nobleWord = (ImageView) findViewById(R.id.noble_word);

		if(name != null)
			nameTxt.setText(name);
		nobleIcon.setImageResource(NobleResolver.getIconResId(lv,120));
		// Values 1 to 7 each pick their own word image. Any other value, such as 0 or 8, reuses
		// the level 7 image.
		switch (lv){
			case 1:
				nobleWord.setImageResource(R.drawable.test_guowang);
				break;
			case 2:
				nobleWord.setImageResource(R.drawable.test_gongjue);
				break;
			case 3:
				nobleWord.setImageResource(R.drawable.test_houjue);
				break;
			case 4:
				nobleWord.setImageResource(R.drawable.test_bojue);
				break;
			case 5:
				nobleWord.setImageResource(R.drawable.test_zijue);
				break;
			case 6:
				nobleWord.setImageResource(R.drawable.test_nanjue);
				break;
			case 7:
				nobleWord.setImageResource(R.drawable.test_xunjue);
				break;
			default:
				nobleWord.setImageResource(R.drawable.test_xunjue);
				break;
		}
		isRunning = true;
		if(MLog.isLogLevelAboveDebug())
			MLog.debug("NobleUpdate", "isRunning=true");
		playIconAnimation();
	}

	private void playIconAnimation() {
		ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(nobleIcon, "alpha", 0f, 1f);
		objectAnimator1.setDuration(300);

		DecelerateInterpolator animatorInterpolator = new DecelerateInterpolator();
		ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(nobleIcon, "scaleX", 0f, 1f);
		objectAnimator2.setInterpolator(animatorInterpolator);
		objectAnimator2.setStartDelay(0);
		objectAnimator2.setDuration(300);

		ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(nobleIcon, "scaleY", 0f, 1f);
		objectAnimator3.setInterpolator(animatorInterpolator);
		objectAnimator3.setStartDelay(0);
		objectAnimator3.setDuration(300);

		animatorSet1 = new AnimatorSet();
		animatorSet1.playTogether(objectAnimator1, objectAnimator2, objectAnimator3);
		animatorSet1.start();
		// The listener is added after start() but still fires, because the set ends on a later
		// animation frame. The three follow-ups start together here and differ only by start
		// delay: 0, 100 and 200 ms.
		animatorSet1.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				playNameBgAnimation();
				playGongXiAnimation();
				playWordAnimation();

			}
		});
	}

	private void playNameBgAnimation(){
		ObjectAnimator oaMove = null;
		ObjectAnimator oaMove2 = null;
		ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(nameTxt, "alpha", 0f, 1f);
		objectAnimator1.setDuration(300);
		AccelerateInterpolator animatorInterpolator = new AccelerateInterpolator();
		if(isKing){
			oaMove = ObjectAnimator.ofFloat(nameTxt, "translationY", -20f, 0f);
			oaMove.setInterpolator(animatorInterpolator);
			oaMove.setStartDelay(0);
			oaMove.setDuration(300);
		}else{
			oaMove2 = ObjectAnimator.ofFloat(nameTxt, "translationX", -50f, 0f);
			oaMove2.setInterpolator(animatorInterpolator);
			oaMove2.setStartDelay(0);
			oaMove2.setDuration(300);
		}
		animatorSet2 = new AnimatorSet();
		// Only one of oaMove and oaMove2 is set, and the same isKing test picks it, so
		// playTogether never gets null.
		animatorSet2.playTogether(objectAnimator1,isKing?oaMove:oaMove2);
		animatorSet2.start();
	}

	private void playGongXiAnimation(){
		ObjectAnimator oaMove = null;
		ObjectAnimator oaMove2 = null;
		ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(gongxi, "alpha", 0f, 1f);
		objectAnimator1.setDuration(300);
		AccelerateInterpolator animatorInterpolator = new AccelerateInterpolator();
		if(isKing){
			oaMove = ObjectAnimator.ofFloat(gongxi, "translationY", -20f, 0f);
			oaMove.setInterpolator(animatorInterpolator);
			oaMove.setStartDelay(0);
			oaMove.setDuration(300);
		}else{
			oaMove2 = ObjectAnimator.ofFloat(gongxi, "translationX", -50f, 0f);
			oaMove2.setInterpolator(animatorInterpolator);
			oaMove2.setStartDelay(0);
			oaMove2.setDuration(300);
		}
		animatorSet3 = new AnimatorSet();
		animatorSet3.playTogether(objectAnimator1,isKing?oaMove:oaMove2);
		animatorSet3.setStartDelay(100);
		animatorSet3.start();
	}

	private void playWordAnimation(){
		ObjectAnimator oaMove = null;
		ObjectAnimator oaMove2 = null;
		ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(nobleWord, "alpha", 0f, 1f);
		objectAnimator1.setDuration(300);
		AccelerateInterpolator animatorInterpolator = new AccelerateInterpolator();
		if(isKing){
			oaMove = ObjectAnimator.ofFloat(nobleWord, "translationY", -20f, 0f);
			oaMove.setInterpolator(animatorInterpolator);
			oaMove.setStartDelay(0);
			oaMove.setDuration(300);
		}else{
			oaMove2 = ObjectAnimator.ofFloat(nobleWord, "translationX", -50f, 0f);
			oaMove2.setInterpolator(animatorInterpolator);
			oaMove2.setStartDelay(0);
			oaMove2.setDuration(300);
		}
		animatorSet4 = new AnimatorSet();
		animatorSet4.playTogether(objectAnimator1,isKing?oaMove:oaMove2);
		animatorSet4.setStartDelay(200);
		animatorSet4.start();
		animatorSet4.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if(isKing)
					playLightAnimation();

				// how long the view stays on screen depends on the noble level
				handler.removeCallbacks(ending);
				// Timeline for lv 1: the icon takes 300 ms and the word set takes a 200 ms delay
				// plus 300 ms. ending then fires 14000 ms later, so the view leaves about 14.8 s
				// after construction. lv 0 or 7 falls through to 3000 ms.
				if(lv == 6 || lv == 5)
					handler.postDelayed(ending, 4000);
				else if(lv == 4 || lv == 3)
					handler.postDelayed(ending, 7000);
				else if(lv == 2)
					handler.postDelayed(ending, 9000);
				else if(lv == 1)
					handler.postDelayed(ending, 14000);
				else
					handler.postDelayed(ending, 3000);
			}
		});
	}

	private void playLightAnimation() {
		ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(light, "alpha", 0f, 1f);
		objectAnimator1.setDuration(500);
		ObjectAnimator oaRotate = ObjectAnimator.ofFloat(light, "rotation", 0f, 360f );
		// With an infinite repeat, animatorSet5 never finishes on its own. Only destroy ends it,
		// since the ending runnable just removes the view.
		oaRotate.setRepeatCount( ObjectAnimator.INFINITE );
		oaRotate.setDuration(5000);
		oaRotate.setInterpolator( new LinearInterpolator() );
		animatorSet5 = new AnimatorSet();
		animatorSet5.playTogether(objectAnimator1,oaRotate);
		animatorSet5.start();
	}


	/**
	 * Does nothing when the view has no ViewGroup parent, for example once it has already been
	 * detached. Otherwise the children are cleared before the view leaves its parent.
	 */
	private  void removeAll(){
		ViewParent mParentView= getParent();
		if(mParentView instanceof ViewGroup) {
			this.removeAllViews();
			((ViewGroup)mParentView).removeView(this);
		}
	}
	/**
	 * Removes the pending ending first so that it cannot run later. The null checks cover sets not
	 * yet created; for example, a destroy during the icon phase finds animatorSet2 to 5 null.
	 * end() jumps each running set to its final values.
	 */
	public void destroy() {
		handler.removeCallbacks(ending);
		if(animatorSet1 != null)
			animatorSet1.end();
		if(animatorSet2 != null)
			animatorSet2.end();
		if(animatorSet3 != null)
			animatorSet3.end();
		if(animatorSet4 != null)
			animatorSet4.end();
		if(animatorSet5 != null)
			animatorSet5.end();

		removeAll();
	}
}
