/*
 * Turns the varargs delegate call into onMouseEvent; a second argument of another type throws
 * ClassCastException.
 */
package com.fennorix.core.ui;

import com.fennorix.core.event.EventDelegate;

/** 鼠标事件处理器基类。*/
public abstract class MouseEventHandler implements EventDelegate {

	public abstract void onMouseEvent(Object sender, MouseEventArgs e);

	@Override
	public final void invoke(Object... args) {
		this.onMouseEvent(args[0], (MouseEventArgs) args[1]);
	}

}
