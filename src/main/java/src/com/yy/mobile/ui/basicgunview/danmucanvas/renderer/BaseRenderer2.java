/*
 * Abstract base for Renderer2 implementations that adds no members.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.renderer;

public abstract class BaseRenderer2 implements Renderer2 {

}
