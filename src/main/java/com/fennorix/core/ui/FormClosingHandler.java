/*
 * Turns the varargs delegate call into onFormClosing; a second argument of another type throws
 * ClassCastException.
 */
package com.fennorix.core.ui;

import com.fennorix.core.event.EventDelegate;

/** 窗口关闭事件处理器基类。*/
public abstract class FormClosingHandler implements EventDelegate {

	public abstract void onFormClosing(Object sender, FormClosingEventArgs e);

	@Override
	public final void invoke(Object... args) {
		this.onFormClosing(args[0], (FormClosingEventArgs) args[1]);
	}

}
