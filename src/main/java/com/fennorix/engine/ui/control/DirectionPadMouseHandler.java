/*
 * Feeds mouse types 0 and 2 to updateDirection at the event position, and on type 1 recenters the
 * pad with reset set.
 */
package com.fennorix.engine.ui.control;

import com.fennorix.core.ui.MouseEventArgs;
import com.fennorix.core.ui.MouseEventHandler;

/**
 * 方向盘鼠标事件处理器。
 */
final class DirectionPadMouseHandler extends MouseEventHandler {

	final DirectionPad directionPad;

	DirectionPadMouseHandler(DirectionPad directionPad) {
		this.directionPad = directionPad;
	}

	@Override
	public void onMouseEvent(Object sender, MouseEventArgs e) {
		switch (e.getMouseType()) {
		case 0:
			directionPad.updateDirection(e.getX(), e.getY(), false);
			break;
		case 1:
			// The center gives zero offsets, so no clamping happens and the touch point returns to
			// the middle.
			directionPad.updateDirection(directionPad.getWidth() >> 1, directionPad.getHeight() >> 1, true);
			break;
		case 2:
			directionPad.updateDirection(e.getX(), e.getY(), false);
			break;
		}
	}

}
