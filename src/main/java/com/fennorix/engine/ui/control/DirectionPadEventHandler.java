/*
 * Looks only at the event's action type, ignoring sender and point; drags (type 2) and any other
 * type fall through the switch and leave the pad's state as it was.
 */
package com.fennorix.engine.ui.control;

import com.fennorix.core.ui.MouseEventArgs;
import com.fennorix.core.ui.MouseEventHandler;

/**
 * 方向盘按下状态处理器，按下时显示状态3，释放时显示状态1。
 */
final class DirectionPadEventHandler extends MouseEventHandler {

	final DirectionPad directionPad;

	DirectionPadEventHandler(DirectionPad directionPad) {
		this.directionPad = directionPad;
	}

	@Override
	public void onMouseEvent(Object sender, MouseEventArgs e) {
		switch (e.getMouseType()) {
		case 0:
			directionPad.setNumState((byte) 3);
			break;
		case 1:
			directionPad.setNumState((byte) 1);
			break;
		}
	}

}
