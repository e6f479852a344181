/*
 * GIF element type, parsed and scaled exactly as a plain ViewElement.
 */
package com.ixtavio.acs.splash.template;

@SuppressWarnings("unused")
public class GifButton extends ViewElement {

	public GifButton() {
		super();
	}

}
