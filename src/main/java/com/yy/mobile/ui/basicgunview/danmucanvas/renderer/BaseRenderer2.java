/*
 * Abstract base for renderers that adds nothing to Renderer2 itself.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.renderer;

public abstract class BaseRenderer2 implements Renderer2 {
}
