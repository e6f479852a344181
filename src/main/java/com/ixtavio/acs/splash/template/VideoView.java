/*
 * Video element type, parsed and scaled exactly as a plain ViewElement.
 */
package com.ixtavio.acs.splash.template;

@SuppressWarnings("unused")
public class VideoView extends ViewElement {

	public VideoView() {
		super();
	}

}
