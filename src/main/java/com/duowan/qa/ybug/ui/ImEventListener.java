package com.duowan.qa.ybug.ui;

/**
 * Helper of a KFragment: hands its stack, toast and keyboard calls on to the KFragmentActivity
 * that hosts the fragment.
 */
public class ImEventListener {

	private final KFragment fragment;

	public ImEventListener(KFragment fragment) {
		this.fragment = fragment;
	}

	private KFragmentActivity activity() {
		return fragment.getKFragmentActivity();
	}

	public KFragment pushFragmentToPushStack(Class<?> cls, android.os.Bundle bundle, Boolean addHistory, int code) {
		return activity().pushFragmentToPushStack(cls, bundle, addHistory, code);
	}

	public void popTopFragment() {
		activity().popTopFragment();
	}

	public void popTopFragment(LifeCyclePacket packet) {
		activity().popTopFragment(packet);
	}

	public void showToast(int textId) {
		activity().showToast(textId);
	}

	public void hideKeyboardForCurrentFocus() {
		activity().hideKeyboardForCurrentFocus();
	}
}
