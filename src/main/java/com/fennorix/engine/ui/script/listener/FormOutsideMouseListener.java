/*
 * Passes the sender and outside-pointer event unchanged to the script function named at
 * construction, through FormManager's shared engine; a script failure surfaces as
 * IllegalStateException.
 */
package com.fennorix.engine.ui.script.listener;

import com.fennorix.core.ui.MouseEventArgs;
import com.fennorix.core.ui.OutsideMouseHandler;
import com.fennorix.engine.ui.control.FormManager;

/** 窗体外鼠标脚本响应器，调用游戏脚本中的同名函数。*/
public final class FormOutsideMouseListener extends OutsideMouseHandler {

	private final String funcName;

	public FormOutsideMouseListener(String funcName) {
		this.funcName = funcName;
	}

	@Override
	public void onOutsideMouse(Object sender, MouseEventArgs e) {
		FormManager.getInstance().callFunction(this.funcName, sender, e);
	}

}
