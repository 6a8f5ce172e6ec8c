/*
 * Adapts the varargs invoke to a typed callback: args[0] is the sender and args[1] must be a
 * DirectionState, or the cast throws.
 */
package com.fennorix.engine.ui.control;

import com.fennorix.core.event.EventDelegate;

/**
 * 方向改变触发事件基类。
 */
public abstract class DirectionListener implements EventDelegate {

	public abstract void onDirectionChanged(Object sender, DirectionState e);

	@Override
	public final void invoke(Object... args) {
		this.onDirectionChanged(args[0], (DirectionState) args[1]);
	}

}
