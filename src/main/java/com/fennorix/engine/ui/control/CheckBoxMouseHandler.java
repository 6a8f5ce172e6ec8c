/*
 * Toggles its CheckBox on mouse type 1 and ignores every other type.
 */
package com.fennorix.engine.ui.control;

import com.fennorix.core.ui.MouseEventArgs;
import com.fennorix.core.ui.MouseEventHandler;

/**
 * 复选框鼠标事件处理器。
 */
final class CheckBoxMouseHandler extends MouseEventHandler {

	final CheckBox checkBox;

	CheckBoxMouseHandler(CheckBox checkBox) {
		this.checkBox = checkBox;
	}

	@Override
	public void onMouseEvent(Object sender, MouseEventArgs e) {
		switch (e.getMouseType()) {
		case 1:
			// Goes through setChecked rather than the field, so the numeric state and the event
			// follow the flag.
			checkBox.setChecked(!checkBox.checked);
			break;
		}
	}

}
