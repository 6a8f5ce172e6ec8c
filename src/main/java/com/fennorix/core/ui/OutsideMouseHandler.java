/*
 * Turns the varargs delegate call into onOutsideMouse; a second argument of another type throws
 * ClassCastException.
 */
package com.fennorix.core.ui;

import com.fennorix.core.event.EventDelegate;

/** 窗体外鼠标事件处理器基类。*/
public abstract class OutsideMouseHandler implements EventDelegate {

	public abstract void onOutsideMouse(Object sender, MouseEventArgs e);

	@Override
	public final void invoke(Object... args) {
		this.onOutsideMouse(args[0], (MouseEventArgs) args[1]);
	}

}
