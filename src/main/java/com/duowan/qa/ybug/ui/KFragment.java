package com.duowan.qa.ybug.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base fragment whose root view absorbs all touch events.
 */
public abstract class KFragment extends Fragment {

	protected ViewGroup viewGroup; // top view; use the root view pass in as parameter carefully.
	protected Bundle bundle;
	protected int code;
	protected ImEventListener fragmentHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.fragmentHelper = new ImEventListener(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the XML root's layout params are not applied; a null result
		// gets MATCH_PARENT both ways.
		viewGroup = (ViewGroup) inflater.inflate(getLayoutId(), null);
		if (viewGroup.getLayoutParams() == null) {
			viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// Fragments are added on top of each other in one container, so the root eats every touch
		// to keep taps from reaching fragments beneath.
		TouchBlocker touchBlocker = new TouchBlocker(this);
		viewGroup.setOnTouchListener(touchBlocker);
		// Subclasses get the root only after its params and touch blocker are set.
		onCreateView(viewGroup, savedInstanceState);
		return viewGroup;
	}

	protected abstract int getLayoutId();

	protected abstract void onCreateView(ViewGroup root, Bundle savedInstanceState);

	/**
	 * return false if you want to intercept to deal the back pressure event
	 *
	 * @return whether KFragmentActivity#onBackPressed goes on with the default back handling
	 */
	public boolean onBackPressed() {
		// Default lets KFragmentActivity pop the back stack.
		return true;
	}

	public void onAdd(LifeCyclePacket packet) {
	}

	public void onPop(LifeCyclePacket packet) {
	}

	public KFragmentActivity getKFragmentActivity() {
		return (KFragmentActivity) getActivity();
	}

	class TouchBlocker implements View.OnTouchListener {

		final KFragment fragment;

		TouchBlocker(KFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning true consumes the event, including the DOWN that would start a click
			// below.
			return true;
		}
	}

	/**
	 * Called by addTo before the fragment is committed, so bundle and code are set before
	 * onCreate.
	 */
	public void setBundleAndCode(LifeCyclePacket packet) {
		this.bundle = packet.bundle;
		this.code = packet.code;
	}
}
