/*
 * Carries the action type and a point; the point can be moved in place with setLocation, while the
 * type stays fixed once constructed.
 */
package com.fennorix.core.ui;

/** 鼠标触碰事件参数。*/
public final class MouseEventArgs extends EventArgs {

	private final int mouseType;
	private int x, y;

	/**
	 * @param mouseType 0按下，1释放，2拖拽。
	 * @param x 水平坐标。
	 * @param y 垂直坐标。
	 */
	public MouseEventArgs(int mouseType, int x, int y) {
		this.mouseType = mouseType;
		this.x = x;
		this.y = y;
	}

	public final int getMouseType() {
		return this.mouseType;
	}

	public final int getX() {
		return this.x;
	}

	public final int getY() {
		return this.y;
	}

	public final void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}

}
